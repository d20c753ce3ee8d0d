/*
 * Shows a list of auto power-off times for one Bluetooth device and writes the chosen time to that
 * device. The device comes from the "key_device" argument. Once the activity exists, the fragment
 * binds to EarPhoneService. On connection it finds the matching connected IptDevice by address,
 * then fills the list from EarPhoneService.SHUTDOWN_TIME with the device's current time selected.
 * Selecting a row sets the new time on that IptDevice, and the service is unbound in
 * onDestroyView.
 */
package com.quavador.dev.assistant.ui.ear;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;
import com.quavador.dev.assistant.ui.ear.commen.SelectedItem;
import com.quavador.dev.assistant.ui.ear.commen.SelectedListAdapter;
import com.quavador.dev.core.ui.AppBaseFragment;

import java.util.ArrayList;
import java.util.List;

public class TimedShutdownFragment extends AppBaseFragment implements SelectedListAdapter.ItemSelectedListener {
    private static final String TAG = "TimedShutdownFragment";
    private SelectedListAdapter listAdapter;
    private List<ShutDownTimer> shutDownTimers = new ArrayList<>();
    /**
     * The connection callback fills the list, so it relies on listAdapter created in onCreateView.
     * Binding starts in onActivityCreated, after the view exists.
     */
    private ServiceConnection earServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            EarPhoneService.LocalBinder binder = (EarPhoneService.LocalBinder) service;
            List<IptDevice> devices = binder.getConnectedDevices().getValue();
            if (devices != null) {
                for (IptDevice dev :
                        devices) {
                    // Matching compares address strings rather than object identity.
                    if (device.getAddress().equals(dev.getBluetoothDevice().getAddress())) {
                        inputDevice = dev;
                        break;
                    }
                }
            }

            // If no connected device matches, the list stays empty and selections are ignored.
            if (inputDevice != null) {
                fillShutdownTime(EarPhoneService.SHUTDOWN_TIME, inputDevice.getAutoPowerOffTime().getValue());
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // With the device cleared, onItemSelected does nothing until onServiceConnected finds
            // a device again.
            inputDevice = null;
        }
    };
    private IptDevice inputDevice;
    private Unbinder unbinder;
    private BluetoothDevice device;

    @BindView(R.id.recycleview)
    RecyclerView recyclerView;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Bundle bundle = getArguments();
        if (bundle != null) {
            device = bundle.getParcelable("key_device");
        }

        if (device == null) {
            Log.e(TAG, "no set device");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_timed_shutdown, container, false);
        unbinder = ButterKnife.bind(this, view);

        listAdapter = new SelectedListAdapter(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);

        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // BIND_AUTO_CREATE creates the service if it is not already running.
        bindEarService(true);
    }

    /**
     * Rebuilds the rows from the option array and selects the one equal to the current value. The
     * current value must be one of the options: otherwise this throws after rebuilding
     * shutDownTimers but before the adapter is updated. If the value appears more than once, the
     * last match wins. For options such as {0, 300, 600} and a current value of 600, three rows
     * are built and index 2 is selected.
     */
    private void fillShutdownTime(int[] shutdown, int curShutdown) {
        int idx = -1;
        shutDownTimers.clear();
        for (int i = 0; i < shutdown.length; i++) {
            if (shutdown[i] == curShutdown) {
                idx = i;
            }
            shutDownTimers.add(new ShutDownTimer(shutdown[i]));
        }

        if (idx == -1) {
            throw new RuntimeException("current shutdown time: " + curShutdown);
        }

        // The list is set before the index so the index refers to the new rows.
        listAdapter.setList(shutDownTimers);
        listAdapter.setSelectedIndex(idx);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        bindEarService(false);
        unbinder.unbind();
    }

    @Override
    public void onItemSelected(SelectedItem item) {
        // The cast holds because in this fragment the adapter's list is only ever set from
        // shutDownTimers.
        ShutDownTimer shutDownTimer = (ShutDownTimer) item;
        if (inputDevice != null) {
            inputDevice.setAutoPowerOffTime(shutDownTimer.getTime());
        }
    }


    @Override
    public int getTitleResource() {
        return R.string.ear_timed_shutdown;
    }

    private void bindEarService(boolean bind) {
        // Without an attached activity there is nothing to bind or unbind against, so both
        // directions return silently.
        if (getActivity() == null) {
            return;
        }

        if (bind) {
            Intent service = new Intent(getActivity(), EarPhoneService.class);
            getActivity().bindService(service, earServiceConnection, Context.BIND_AUTO_CREATE);
        } else {
            getActivity().unbindService(earServiceConnection);
        }
    }

    /**
     * Adapts one power-off time to the SelectedItem row the adapter displays.
     */
    private static class ShutDownTimer implements SelectedItem {
        private int time;

        ShutDownTimer(int time) {
            this.time = time;
        }

        public int getTime() {
            return time;
        }

        @Override
        public String getTitle() {
            // The time is treated as seconds. Zero gets its own fixed label; any other value shows
            // whole minutes by integer division, so 300 gives 5 and 90 gives 1.
            if (time == 0) {
                return "从不";
            } else {
                return time / 60 + "分钟";
            }
        }

        @Override
        public String getSubTitle() {
            return null;
        }
    }
}
