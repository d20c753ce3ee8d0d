/*
 * Shows a full-width popup below an anchor view with the name, type, connection state and battery
 * level of a connected Bluetooth device. The content view is inflated once in the constructor, and
 * show refills its text and image views each time. OnLifeCallback hears when the popup appears
 * and, through the PopupWindow dismiss listener, when it closes. OnClickCallback hears taps on the
 * connect-new and device-settings entries, each of which first closes the popup.
 */
package com.quavador.dev.assistant.ui2.home;

import android.bluetooth.BluetoothDevice;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.squareup.picasso.Picasso;

/**
 * 已连接设备信息弹窗
 */
public class DeviceInfoWindow implements PopupWindow.OnDismissListener, View.OnClickListener {

    private PopupWindow window;
    private OnLifeCallback callback;
    private OnClickCallback clickCallback;

    private TextView tvTitle;
    private TextView tvSubTitle;
    private TextView tvStatus;
    private TextView tvBattery;
    private TextView tvDevSettings;
    private ImageView ivIcon;

    /**
     * 构造方法
     *
     * @param inflater {@link LayoutInflater}
     */
    public DeviceInfoWindow(LayoutInflater inflater) {
        View contentView = inflater.inflate(R.layout.popup_device_info, null);
        // The final false makes the popup non-focusable; width matches the parent and height wraps
        // the content.
        window = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // Outside touches are not set to close the popup, so it is closed from code through
        // dismiss() or onClick.
        window.setOutsideTouchable(false);
        // Routes each close, including the one in onClick, to onDismiss so the life callback is
        // told.
        window.setOnDismissListener(this);

        contentView.findViewById(R.id.tv_connect_new).setOnClickListener(this);
        tvDevSettings = contentView.findViewById(R.id.tv_device_settings);
        tvDevSettings.setOnClickListener(this);
        ivIcon = contentView.findViewById(R.id.iv_icon);
        tvTitle = contentView.findViewById(R.id.tv_name);
        tvSubTitle = contentView.findViewById(R.id.tv_subTitle);
        tvStatus = contentView.findViewById(R.id.tv_status);
        tvBattery = contentView.findViewById(R.id.tv_battery);
    }

    public void setOnLifeCallback(OnLifeCallback callback) {
        this.callback = callback;
    }

    public void setOnClickCallback(OnClickCallback callback) {
        clickCallback = callback;
    }

    /**
     * With a null device the views are not updated and keep what they last showed, but the popup
     * still opens.
     */
    public void show(View anchor, BluetoothDevice device, String icon, int battery) {
        if (device != null) {
            tvTitle.setText(device.getName());
            tvStatus.setText(R.string.headset_state_connected);

            // An empty or null icon URL means another type of device: default image, other-type
            // label, and settings disabled.
            if (TextUtils.isEmpty(icon)) {
                Picasso.get().load(R.drawable.img_connect01).into(ivIcon);
                tvSubTitle.setText(R.string.headset_type_other);

                tvDevSettings.setEnabled(false);
            } else {
                tvDevSettings.setEnabled(true);
                tvSubTitle.setText(R.string.headset_type_quavador);

                // Remote icon loaded by Picasso; the default image is used if loading fails.
                Picasso.get().load(icon).error(R.drawable.img_connect01).into(ivIcon);
            }

            // Zero or a negative level counts as unknown; 80, for example, shows as "80%".
            if (battery > 0) {
                tvBattery.setText(battery + "%");
            } else {
                tvBattery.setText(R.string.text_unknown);
            }
        }

        // onShow is called right after the popup is asked to show.
        window.showAsDropDown(anchor);
        if (callback != null) {
            callback.onShow();
        }
    }

    public boolean isShowing() {
        return window.isShowing();
    }

    public void dismiss() {
        window.dismiss();
    }

    @Override
    public void onDismiss() {
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Closed before dispatch, so the popup closes even when no click callback is set.
        window.dismiss();
        if (clickCallback == null) {
            return;
        }

        // Only the two views registered in the constructor reach here; any other id does nothing.
        switch (v.getId()) {
            case R.id.tv_connect_new:
                clickCallback.onConnectNewClicked();
                break;
            case R.id.tv_device_settings:
                clickCallback.onSettingsClicked();
                break;
        }
    }

    /**
     * Told when the popup is shown and when it is dismissed.
     */
    public interface OnLifeCallback {

        void onShow();

        void onDismiss();
    }

    /**
     * Told which of the two popup entries was tapped.
     */
    public interface OnClickCallback {

        void onConnectNewClicked();

        void onSettingsClicked();

    }

}
