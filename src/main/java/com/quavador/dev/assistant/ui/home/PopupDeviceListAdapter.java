/*
 * Backs the popup's ListView with a copy of the connected devices and marks one position as
 * selected. The list and the selected index are set by separate calls, and each call refreshes the
 * view. getView builds or reuses a row holder and binds it with whether that row's position equals
 * the selected index.
 */
package com.quavador.dev.assistant.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;

import java.util.ArrayList;
import java.util.List;

class PopupDeviceListAdapter extends BaseAdapter {

    private LayoutInflater inflater;

    private List<IptDevice> connectedList = new ArrayList<>();
    /**
     * -1 means no selection; the value is a list position, not a device, so replacing the list
     * keeps the same position marked.
     */
    private int selectedIndex = -1;

    public PopupDeviceListAdapter(LayoutInflater inflater) {
        this.inflater = inflater;
    }

    public void setConnectedDevices(List<IptDevice> devices) {
        connectedList.clear();
        if (devices != null) {
            connectedList.addAll(devices);
        }
        notifyDataSetChanged();
    }

    public void setSelectedDevice(IptDevice device) {
        if (device != null) {
            // Devices are matched by Bluetooth address, scanning from the end so the last match
            // wins; if no entry matches, the previous index stays unchanged.
            for (int i = connectedList.size() - 1; i >= 0; i--) {
                if (connectedList.get(i).getBluetoothDevice().getAddress()
                        .equals(device.getBluetoothDevice().getAddress())) {
                    selectedIndex = i;
                    break;
                }
            }
        } else {
            selectedIndex = -1;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return connectedList.size();
    }

    @Override
    public IptDevice getItem(int position) {
        return connectedList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        PopupDeviceItemViewHolder holder;
        // On first use the row is inflated and its holder stored as the tag; recycled views reuse
        // that holder instead of looking up their views again.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_popup_device_info, null);
            holder = new PopupDeviceItemViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (PopupDeviceItemViewHolder) convertView.getTag();
        }
        holder.bind(getItem(position), selectedIndex == position);
        return convertView;
    }
}
