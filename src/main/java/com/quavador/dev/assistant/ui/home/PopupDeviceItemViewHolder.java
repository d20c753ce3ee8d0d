/*
 * Fills one row of the device popup list from an IptDevice, showing its name, voice-assistant
 * status with a matching icon, a headset image loaded by Picasso, and battery text. The
 * constructor looks up the row's views once, so bind can be called again whenever the row is
 * reused.
 */
package com.quavador.dev.assistant.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.HeadsetUtils;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;
import com.squareup.picasso.Picasso;

public class PopupDeviceItemViewHolder {
    private TextView tvTitle;
    private TextView tvStatus;
    private TextView tvBattery;
    private ImageView ivIcon;

    public PopupDeviceItemViewHolder(View itemView) {
        ivIcon = itemView.findViewById(R.id.iv_icon);
        tvTitle = itemView.findViewById(R.id.tv_name);
        tvStatus = itemView.findViewById(R.id.tv_status);
        tvBattery = itemView.findViewById(R.id.tv_battery);
    }

    /**
     * A null selected leaves the status text and icon as they were, so a reused row keeps whatever
     * status it showed before.
     */
    public void bind(IptDevice item, Boolean selected) {
        tvTitle.setText(item.getBluetoothDevice().getName());
        if (selected != null) {
            if (selected) {
                tvStatus.setText(R.string.voice_assistant_valid);
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_connected, 0, 0, 0);
            } else {
                tvStatus.setText(R.string.voice_assistant_invalid);
                tvStatus.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ico_disconnected, 0, 0, 0);
            }
        }
        String productId = item.getProductId();
        // The image comes from the product id via HeadsetUtils; if loading fails, Picasso shows
        // img_connect01 instead.
        Picasso.get().load(HeadsetUtils.getHeadsetIcon(productId)).error(R.drawable.img_connect01).into(ivIcon);
        int batteryLevel = item.getBatteryLevel();
        // Only a positive level is shown as a percentage, e.g. 85 becomes "85%"; 0 or a negative
        // value shows the unknown text.
        if (batteryLevel > 0) {
            tvBattery.setText(batteryLevel + "%");
        } else {
            tvBattery.setText(R.string.text_unknown);
        }
    }
}
