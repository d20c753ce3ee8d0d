package com.quavador.dev.assistant.ui.ear.dialog;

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

/**
 * Bottom sheet shown for an earphone of another maker (no manufacturer id): it cannot be paired
 * from here. Both buttons close it.
 */
public class ConnectOtherDialog extends TransparentBgBottomSheetDialogFragment {

    Unbinder unbinder;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_ear_connect_other, null);
        unbinder = ButterKnife.bind(this, v);
        return v;
    }

    @OnClick(R.id.btn_close)
    void onCloseClicked() {
        dismiss();
    }

    @OnClick(R.id.btn_i_known)
    void onIKnownClicked() {
        dismiss();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }
}
