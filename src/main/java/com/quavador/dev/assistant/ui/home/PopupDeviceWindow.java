/*
 * Shows a drop-down of connected devices under an anchor view. It reports button and item choices
 * through OnClickCallback, and the moments it is shown and dismissed through OnLifeCallback. show
 * stores the two LiveData sources, attaches observers that feed the adapter, then starts a private
 * lifecycle; dismissal stops that lifecycle and removes those observers. The LiveData fields are
 * shared between show and onDismiss, so onDismiss expects show to have run first.
 */
package com.quavador.dev.assistant.ui.home;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.PopupWindow;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;

import java.util.List;

/**
 * Drop-down popup listing connected devices, with "connect new" and "device settings" entries.
 * Its LiveData observers only receive updates while it is shown.
 */
public class PopupDeviceWindow implements
        PopupWindow.OnDismissListener,
        View.OnClickListener,
        AdapterView.OnItemClickListener {

    private PopupWindow window;
    private OnClickCallback clickCallback;
    private OnLifeCallback callback;

    private PopupDeviceListAdapter adapter;
    private ListView listView;

    private PopupLifeOwner lifeOwner = new PopupLifeOwner();
    private LiveData<List<IptDevice>> connectedDevices;
    private LiveData<IptDevice> selectedDevice;

    public PopupDeviceWindow(LayoutInflater inflater) {
        View v = inflater.inflate(R.layout.popup_device_info, null);
        window = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        // The window is full width, wraps its content's height and is not focusable, and touches
        // outside it are not used to close it, so it closes through dismiss or a button click.
        window.setOutsideTouchable(false);
        window.setOnDismissListener(this);

        v.findViewById(R.id.tv_connect_new).setOnClickListener(this);
        v.findViewById(R.id.tv_device_settings).setOnClickListener(this);

        listView = v.findViewById(R.id.list_view);
        adapter = new PopupDeviceListAdapter(inflater);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
    }

    public void setOnLifeCallback(OnLifeCallback callback) {
        this.callback = callback;
    }

    public void setOnClickCallback(OnClickCallback callback) {
        this.clickCallback = callback;
    }

    public void show(View anchor, LiveData<List<IptDevice>> connectedDevices,
                     LiveData<IptDevice> selectedDevice) {
        this.connectedDevices = connectedDevices;
        this.selectedDevice = selectedDevice;
        connectedDevices.observe(lifeOwner, new Observer<List<IptDevice>>() {
            @Override
            public void onChanged(List<IptDevice> iptDevices) {
                adapter.setConnectedDevices(iptDevices);
            }
        });
        selectedDevice.observe(lifeOwner, new Observer<IptDevice>() {
            @Override
            public void onChanged(IptDevice item) {
                adapter.setSelectedDevice(item);
            }
        });
        // The window appears before the lifecycle is started, so the observers receive the latest
        // LiveData values only once the popup is on screen.
        window.showAsDropDown(anchor);
        lifeOwner.onShow();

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
        // ON_STOP makes the observers inactive, and they are removed, so the adapter stops
        // receiving updates while hidden.
        lifeOwner.onDismiss();
        // Removing the observers here means the next show registers a fresh pair instead of adding
        // a second set.
        connectedDevices.removeObservers(lifeOwner);
        selectedDevice.removeObservers(lifeOwner);
        if (callback != null) {
            callback.onDismiss();
        }
    }

    @Override
    public void onClick(View v) {
        // Either button closes the window even when no callback is set, and closing runs onDismiss
        // through the dismiss listener.
        window.dismiss();
        if (clickCallback == null) {
            return;
        }
        if (v.getId() == R.id.tv_connect_new) {
            clickCallback.onConnectNewClicked();
        } else if (v.getId() == R.id.tv_device_settings) {
            clickCallback.onSettingsClicked();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Choosing a list item does not close the popup, unlike the two buttons; closing is left
        // to the caller.
        if (clickCallback != null) {
            clickCallback.onSelectDevice(adapter.getItem(position));
        }
    }

    public interface OnClickCallback {

        void onConnectNewClicked();

        void onSelectDevice(IptDevice item);

        void onSettingsClicked();
    }

    public interface OnLifeCallback {

        void onShow();

        void onDismiss();
    }

    // Lifecycle that is started while the popup is shown, so the observers only get updates then.
    private static class PopupLifeOwner implements LifecycleOwner {

        /**
         * The registry starts at INITIALIZED, so observers added before the first onShow stay
         * inactive until ON_START.
         */
        private LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);

        void onShow() {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START);
        }

        void onDismiss() {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return lifecycleRegistry;
        }
    }
}
