/*
 * Shows four device details (version, MAC, name and authorization time) read from the fragment's
 * argument Bundle under the KEY_* constants. onCreateView inflates the layout and binds the four
 * SettingsItemLayout fields through ButterKnife. onActivityCreated fills them, and onDestroyView
 * releases the binding, so the fields hold views only between view creation and view destruction.
 * A missing or empty value shows the unknown-text resource instead of a blank.
 */
package com.quavador.dev.assistant.ui.ear;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.core.ui.AppBaseFragment;

public class DeviceInformationFragment extends AppBaseFragment {

    /**
     * Argument keys; the caller building this fragment's Bundle must store string values under
     * them.
     */
    public static final String KEY_NAME = "key_name";

    public static final String KEY_VERSION = "key_version";

    public static final String KEY_MAC = "key_mac";

    public static final String KEY_AUTH_TIME = "key_auth_time";

    private Unbinder unbinder;

    @BindView(R.id.id_version)
    SettingsItemLayout itemVersion;

    @BindView(R.id.id_mac)
    SettingsItemLayout itemMac;

    @BindView(R.id.id_name)
    SettingsItemLayout itemName;

    @BindView(R.id.id_auth_time)
    SettingsItemLayout itemAuthTime;

    @Override
    public int getTitleResource() {
        return R.string.ear_device_information;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_sma_device_information, container, false);

        unbinder = ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        Bundle data = getArguments();
        
        // With no arguments at all, the four items keep whatever the layout gives them.
        if (data!=null) {

            setEndMessage(itemVersion, data.getString(KEY_VERSION));
            setEndMessage(itemMac, data.getString(KEY_MAC));
            setEndMessage(itemName, data.getString(KEY_NAME));
            setEndMessage(itemAuthTime, data.getString(KEY_AUTH_TIME));
        }

    }
    
    /**
     * Falls back to R.string.text_unknown when text is null or empty; for example, a Bundle
     * without KEY_MAC yields null from getString and shows the unknown text.
     */
    private void setEndMessage(SettingsItemLayout item, String text) {
        if (TextUtils.isEmpty(text)) {
            item.setEndText(R.string.text_unknown);
        }
        else {
            item.setEndText(text);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Clears the bound fields, which stay null until the next onCreateView binds them again.
        unbinder.unbind();
    }
}
