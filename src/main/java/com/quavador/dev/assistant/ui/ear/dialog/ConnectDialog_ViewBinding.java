/*
 * Fills the bound view fields of ConnectDialog from the inflated layout, and wires its start,
 * rescan and close clicks. The constructor looks up each id and fails with a message naming the
 * field or method if a view is missing or has the wrong type. unbind nulls those fields, removes
 * the listeners and forbids a second call.
 */
package com.quavador.dev.assistant.ui.ear.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class ConnectDialog_ViewBinding implements Unbinder {
    private ConnectDialog target;

    /**
     * These views are kept only so that unbind can remove their listeners.
     */
    private View startButtonView;
    private View rescanView;
    private View closeView;

    @UiThread
    public ConnectDialog_ViewBinding(final ConnectDialog target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.device_title_tv, "field 'tvTitle'", TextView.class);
        target.tvSub = Utils.findRequiredViewAsType(source, R.id.device_sub_tv, "field 'tvSub'", TextView.class);
        target.ivHeadsetIcon = Utils.findRequiredViewAsType(source, R.id.device_headset_icon_iv, "field 'ivHeadsetIcon'", ImageView.class);
        target.tvNoDevice = Utils.findRequiredViewAsType(source, R.id.group_no_devices, "field 'tvNoDevice'", Group.class);
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SwipeRefreshLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.rv_devices_list, "field 'recyclerView'", RecyclerView.class);
        target.scanGroup = Utils.findRequiredViewAsType(source, R.id.start_scan_group, "field 'scanGroup'", Group.class);
        target.listGroup = Utils.findRequiredViewAsType(source, R.id.list_content, "field 'listGroup'", Group.class);
        // btn_start is both a field and a click target. It is found once as a plain View, cast to
        // Button for the field, and kept for unbind.
        View startView = Utils.findRequiredView(source, R.id.btn_start, "field 'btnStart' and method 'onStartClicked'");
        target.btnStart = Utils.castView(startView, R.id.btn_start, "field 'btnStart'", Button.class);
        startButtonView = startView;
        // A debounced listener ignores a repeat click that arrives too soon after the previous
        // one, so a double tap does not start two scans.
        startView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onStartClicked();
            }
        });
        target.progressGroup = Utils.findRequiredViewAsType(source, R.id.progress_group, "field 'progressGroup'", Group.class);
        // tv_rescan and btn_close are click targets only and have no field in the dialog.
        rescanView = Utils.findRequiredView(source, R.id.tv_rescan, "method 'onRescanClicked'");
        rescanView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onRescanClicked();
            }
        });
        closeView = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
        closeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onCloseClicked();
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        // Copies the target locally so the field can be cleared before the views are released.
        ConnectDialog target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these fields is what lets stopRefresh detect an unbound dialog through its null
        // checks.
        target.tvTitle = null;
        target.tvSub = null;
        target.ivHeadsetIcon = null;
        target.tvNoDevice = null;
        target.refreshLayout = null;
        target.recyclerView = null;
        target.scanGroup = null;
        target.listGroup = null;
        target.btnStart = null;
        target.progressGroup = null;

        // Detaching the listeners stops late clicks from reaching a dialog whose fields are
        // already null.
        startButtonView.setOnClickListener(null);
        startButtonView = null;
        rescanView.setOnClickListener(null);
        rescanView = null;
        closeView.setOnClickListener(null);
        closeView = null;
    }
}
