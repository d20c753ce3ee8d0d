package com.quavador.dev.assistant.ui.adapter;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.dev.core.common.DpUtils;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 * The devices found by a scan that pass the chosen filter (product id, one of some names, a name
 * prefix, or none), one row each with the product's small picture and the device name. Tapping a
 * row selects it (tapping it again clears the selection) and tells the listener.
 */
public class DevicesListAdapter extends RecyclerView.Adapter<DevicesListAdapter.DeviceViewHolder> {

    public interface IDevicesListAdapterListener {
        void onItemSelected(boolean selected);
    }

    private interface Filter {
        boolean accept(BluetoothDevice device, String productId);
    }

    private final IDevicesListAdapterListener listener;
    private final Filter filter;
    private final String smallPicture;
    private final List<BluetoothDevice> devices = new ArrayList<>();
    private int selected = RecyclerView.NO_POSITION;

    private DevicesListAdapter(IDevicesListAdapterListener listener, Filter filter, String smallPicture) {
        this.listener = listener;
        this.filter = filter;
        this.smallPicture = smallPicture;
    }

    /** Devices whose advertised product id is the one given. */
    public static DevicesListAdapter filterProductId(IDevicesListAdapterListener listener,
                                                     String productId, String smallPicture) {
        return new DevicesListAdapter(listener, (device, id) -> TextUtils.equals(productId, id), smallPicture);
    }

    /** Devices whose name is one of the names given. */
    public static DevicesListAdapter filterNameIn(IDevicesListAdapterListener listener,
                                                  List<String> names, String smallPicture) {
        return new DevicesListAdapter(listener,
                (device, id) -> names != null && names.contains(device.getName()), smallPicture);
    }

    /** Devices whose name starts with the prefix given. */
    public static DevicesListAdapter filterPrefix(IDevicesListAdapterListener listener,
                                                  String prefix, String smallPicture) {
        return new DevicesListAdapter(listener,
                (device, id) -> prefix != null && device.getName() != null && device.getName().startsWith(prefix),
                smallPicture);
    }

    /** Every device. */
    public static DevicesListAdapter filterNone(IDevicesListAdapterListener listener, String smallPicture) {
        return new DevicesListAdapter(listener, (device, id) -> true, smallPicture);
    }

    /**
     * Adds a found device if it passes the filter and is not listed yet; true when it was added.
     */
    public boolean add(BluetoothDevice device, int rssi, String productId) {
        if (!filter.accept(device, productId)) {
            return false;
        }
        for (BluetoothDevice listed : devices) {
            if (listed.getAddress().equals(device.getAddress())) {
                return false;
            }
        }
        devices.add(device);
        notifyItemInserted(devices.size() - 1);
        return true;
    }

    /** Empties the list and the selection, for a new scan. */
    public void reset() {
        devices.clear();
        selected = RecyclerView.NO_POSITION;
        notifyDataSetChanged();
    }

    /** The selected device, or null. */
    public BluetoothDevice getSelectedItem() {
        return selected == RecyclerView.NO_POSITION ? null : devices.get(selected);
    }

    @Override
    public int getItemCount() {
        return devices.size();
    }

    @NonNull
    @Override
    public DeviceViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new DeviceViewHolder(parent.getContext());
    }

    @Override
    public void onBindViewHolder(@NonNull DeviceViewHolder holder, int position) {
        BluetoothDevice device = devices.get(position);
        holder.name.setText(device.getName());
        holder.check.setChecked(position == selected);
        if (!TextUtils.isEmpty(smallPicture)) {
            Picasso.get().load(smallPicture).into(holder.icon);
        }
        holder.itemView.setOnClickListener(v -> {
            int pos = holder.getAdapterPosition();
            if (pos == RecyclerView.NO_POSITION) {
                return;
            }
            int previous = selected;
            selected = pos == selected ? RecyclerView.NO_POSITION : pos;
            if (previous != RecyclerView.NO_POSITION) {
                notifyItemChanged(previous);
            }
            notifyItemChanged(pos);
            if (listener != null) {
                listener.onItemSelected(selected != RecyclerView.NO_POSITION);
            }
        });
    }

    static class DeviceViewHolder extends RecyclerView.ViewHolder {
        final ImageView icon;
        final TextView name;
        final RadioButton check;

        DeviceViewHolder(Context context) {
            super(new LinearLayout(context));
            LinearLayout row = (LinearLayout) itemView;
            int padding = DpUtils.dp2px(context, 12);
            row.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER_VERTICAL);
            row.setPadding(padding, padding, padding, padding);
            icon = new ImageView(context);
            row.addView(icon, new LinearLayout.LayoutParams(padding * 3, padding * 3));
            name = new TextView(context);
            name.setTextColor(Color.BLACK);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setPadding(padding, 0, padding, 0);
            row.addView(name, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            check = new RadioButton(context);
            check.setClickable(false);
            row.addView(check, new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
    }
}
