/*
 * Bottom-sheet dialog with a close button and a button that asks the host to show Bluetooth
 * enabling. onAttach keeps the host only if it implements ConnectUiInteraction. The enable button
 * forwards to the host before dismissing, and the view bindings made in onCreateView are released
 * in onDestroyView.
 */
package com.quavador.dev.assistant.ui.ear.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.ear.ConnectUiInteraction;

public class BluetoothOffDialog extends TransparentBgBottomSheetDialogFragment {
    public static final String TAG = "BluetoothOffDialog";

    Unbinder unbinder;

    private ConnectUiInteraction uiInteraction;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // A host without the interface is accepted; the enable button then only dismisses the
        // dialog.
        if (context instanceof ConnectUiInteraction) {
            uiInteraction = (ConnectUiInteraction) context;
        }

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated without a parent, so layout params from the container are not
        // applied.
        View v = inflater.inflate(R.layout.dialog_ear_bluetooth_off, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.btn_close)
    void onCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.button2)
    void onEnableBt() {
        if (uiInteraction != null) {
            uiInteraction.showBtEnable();
        }
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the bindings made in onCreateView; the binding rejects a second unbind.
        unbinder.unbind();
    }
}
