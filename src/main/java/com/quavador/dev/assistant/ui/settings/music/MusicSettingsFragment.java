package com.quavador.dev.assistant.ui.settings.music;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.core.ui.AppBaseFragment;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

/**
 * Music settings, opened from the profile hub: whether QQ Music (QPlay) is connected
 * automatically, and playing over the mobile network.
 */
public class MusicSettingsFragment extends AppBaseFragment {

    @Inject
    AppSettings mAppSettings;

    @BindView(R.id.sw_using_4g)
    SettingsItemLayout swUsing4G;

    @BindView(R.id.sw_auto_connect)
    SettingsItemLayout swAutoConnect;

    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_music_settings, container, false);
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        swUsing4G.setEndSwitchChecked(mAppSettings.isMusicUsing4G());
        swUsing4G.setEndSwitchnCheckedChangeListener(
                (buttonView, isChecked) -> mAppSettings.setMusicUsing4G(isChecked));
        swAutoConnect.setEndSwitchChecked(mAppSettings.isAutoConnectQplay());
        swAutoConnect.setEndSwitchnCheckedChangeListener(
                (buttonView, isChecked) -> mAppSettings.setAutoConnectQplay(isChecked));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
