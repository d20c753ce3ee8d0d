/*
 * Feeds IptDevice cards to the grace view pager and marks the one matching the selected device.
 * setData refills the device list and setSelected records the selection; both trigger a redraw.
 * bindItemView compares each card's Bluetooth address with the selected device's to choose its
 * selected state.
 */
package com.quavador.dev.assistant.ui.ear.device;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;
import com.quavador.dev.assistant.ui.home.PopupDeviceItemViewHolder;
import com.lancewu.graceviewpager.GracePagerAdapter;

import java.util.List;

public class CardGracePagerAdapter extends GracePagerAdapter<IptDevice> {
    /**
     * The same list object the constructor received; setData changes it in place rather than
     * replacing it.
     */
    private List<IptDevice> mDeviceList;
    private LayoutInflater inflater;
    private IptDevice selectedDevice;

    public CardGracePagerAdapter(LayoutInflater inflater, List<IptDevice> listData) {
        super(listData);
        mDeviceList = listData;
        this.inflater = inflater;
    }

    public void setData(List<IptDevice> list) {
        // Clearing and refilling the caller's list means the fragment's connectedDevices is
        // changed as well; a null list just empties it.
        mDeviceList.clear();
        if (list != null)
            mDeviceList.addAll(list);
        notifyDataSetChanged();
    }

    /**
     * Null clears the mark on all cards.
     */
    public void setSelected(IptDevice selected) {
        this.selectedDevice = selected;
        notifyDataSetChanged();
    }

    @Override
    protected @NonNull
    View instantiateItemView(@NonNull ViewGroup container, IptDevice item, int itemPosition) {
        return inflater.inflate(R.layout.layout_card_pager_adapter, null);
    }

    @Override
    protected void bindItemView(@NonNull View itemView, IptDevice item, int itemPosition, boolean isCurrentItem) {
        // A new holder is created on each bind, so nothing is cached between calls.
        PopupDeviceItemViewHolder viewHolder = new PopupDeviceItemViewHolder(itemView);

        boolean isSelected;
        // Any missing device or BluetoothDevice counts as not selected. Otherwise the two
        // addresses are compared as strings.
        if (selectedDevice == null || selectedDevice.getBluetoothDevice() == null || item.getBluetoothDevice() == null)
            isSelected = false;
        else {
            isSelected = TextUtils.equals(selectedDevice.getBluetoothDevice().getAddress(),
                    item.getBluetoothDevice().getAddress());
        }
        viewHolder.bind(item, isSelected);
    }
}
