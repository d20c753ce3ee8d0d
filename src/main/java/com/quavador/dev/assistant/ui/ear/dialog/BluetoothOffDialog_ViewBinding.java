/*
 * Wires the close and enable views of BluetoothOffDialog to its click methods, and undoes that
 * wiring on unbind. The constructor looks up both views by id, failing if either is missing, and
 * attaches debounced listeners; unbind clears the listeners and the target.
 */
package com.quavador.dev.assistant.ui.ear.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class BluetoothOffDialog_ViewBinding implements Unbinder {
    private BluetoothOffDialog target;

    private View closeView;
    private View enableBtView;

    @UiThread
    public BluetoothOffDialog_ViewBinding(final BluetoothOffDialog target, View source) {
        this.target = target;

        // findRequiredView throws with this description when the id is absent from the layout.
        closeView = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
        enableBtView = Utils.findRequiredView(source, R.id.button2, "method 'onEnableBt'");
        enableBtView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onEnableBt();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // A second unbind is rejected, so each bind must be matched by exactly one unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Removing the listeners stops clicks from reaching the dialog after its view is gone.
        closeView.setOnClickListener(null);
        closeView = null;
        enableBtView.setOnClickListener(null);
        enableBtView = null;
    }
}
