/*
 * Connects the close and acknowledge buttons of a ConnectOtherDialog's view to its onCloseClicked
 * and onIKnownClicked handlers, and detaches them again. The constructor finds each required view,
 * keeps it in a field for later cleanup and installs a debouncing click listener. unbind must
 * follow construction and may run only once.
 */
package com.quavador.dev.assistant.ui.ear.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class ConnectOtherDialog_ViewBinding implements Unbinder {
    @UiThread
    public ConnectOtherDialog_ViewBinding(ConnectOtherDialog target, View source) {
        this.target = target;

        View view;
        // A missing btn_close id fails here with an exception that names the handler method.
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
        closeBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onCloseClicked();
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_i_known, "method 'onIKnownClicked'");
        iKnownBtnView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onIKnownClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ConnectOtherDialog target = this.target;
        // Because the first unbind nulls target, a second call throws here instead of reaching the
        // already cleared button fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        closeBtnView.setOnClickListener(null);
        closeBtnView = null;
        iKnownBtnView.setOnClickListener(null);
        iKnownBtnView = null;
    }

    private ConnectOtherDialog target;

    private View closeBtnView;
    private View iKnownBtnView;
}
