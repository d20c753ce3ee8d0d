/*
 * Bottom-sheet dialog that walks through finding and picking a Bluetooth device for the
 * EarSelectItem passed to newInstance. It moves through three view states. The start screen shows
 * the item's name, message and picture. The scanning screen asks the host OnDeviceConnectListener
 * to scan into the list adapter. The list screen is entered through showList and settled by
 * stopRefresh. The adapter's filter follows the item's filter method, a chosen device goes to the
 * host's connectDevice, and destroying the view calls finishConnect.
 */
package com.quavador.dev.assistant.ui.ear.dialog;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.entry.EarSelectItem;
import com.quavador.dev.assistant.ui.adapter.DevicesListAdapter;
import com.quavador.dev.assistant.ui.ear.OnDeviceConnectListener;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.squareup.picasso.Picasso;

public class ConnectDialog extends TransparentBgBottomSheetDialogFragment implements DevicesListAdapter.IDevicesListAdapterListener {

    public static final String TAG = "ConnectDialog";

    private static final String ARG_EAR = "arg_ear";

    /**
     * The item travels in the arguments Bundle so it survives fragment re-creation; onCreateView
     * reads it back.
     */
    public static ConnectDialog newInstance(EarSelectItem earSelectItem) {

        ConnectDialog fragment = new ConnectDialog();
        Bundle args = new Bundle();
        args.putParcelable(ARG_EAR, earSelectItem);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.device_title_tv)
    TextView tvTitle;
    @BindView(R.id.device_sub_tv)
    TextView tvSub;
    @BindView(R.id.device_headset_icon_iv)
    ImageView ivHeadsetIcon;
    @BindView(R.id.group_no_devices)
    Group tvNoDevice;
    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout refreshLayout;
    @BindView(R.id.rv_devices_list)
    RecyclerView recyclerView;
    @BindView(R.id.start_scan_group)
    Group scanGroup;

    @BindView(R.id.list_content)
    Group listGroup;
    @BindView(R.id.btn_start)
    Button btnStart;
    @BindView(R.id.progress_group)
    Group progressGroup;

    private DevicesListAdapter mDeviceListAdapter;

    private Unbinder unbinder;

    private OnDeviceConnectListener mListener;
    private EarSelectItem earSelectItem;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.dialog_ear_connect, container, false);
        unbinder = ButterKnife.bind(this, v);
        // The swipe gesture starts disabled; showList turns the refresh indicator on from code
        // instead.
        refreshLayout.setEnabled(false);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh clears the found devices and the empty hint, then scans again with the
                // item's find method.
                mDeviceListAdapter.reset();
                tvNoDevice.setVisibility(View.GONE);

                mListener.startScan(mDeviceListAdapter, earSelectItem.getFindMethod());
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setHasFixedSize(true);
        Bundle arg = getArguments();
        if (null != arg) {
            earSelectItem = arg.getParcelable(ARG_EAR);
        }

        if (earSelectItem != null) {
            // Filter method 1 picks filterProductId, 2 picks filterNameIn, 3 picks filterPrefix,
            // and any other value picks filterNone; each adapter also gets the item's small
            // picture.
            int which = earSelectItem.getFilterMethod();
            if (1 == which) {
                mDeviceListAdapter = DevicesListAdapter.filterProductId(this, earSelectItem.getProductId(), earSelectItem.getSmallPicture());
            } else if (2 == which) {
                mDeviceListAdapter = DevicesListAdapter.filterNameIn(this, earSelectItem.getNameIn(), earSelectItem.getSmallPicture());
            } else if (3 == which) {
                mDeviceListAdapter = DevicesListAdapter.filterPrefix(this, earSelectItem.getPrefix(), earSelectItem.getSmallPicture());
            } else {
                mDeviceListAdapter = DevicesListAdapter.filterNone(this, earSelectItem.getSmallPicture());
            }
        } else {
            // Without an item the adapter uses no filter and no picture.
            mDeviceListAdapter = DevicesListAdapter.filterNone(this, null);
        }
        recyclerView.setAdapter(mDeviceListAdapter);

        return v;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Looks up the sheet container inside the dialog window to set its collapsed height.
        BottomSheetBehavior<View> behavior = BottomSheetBehavior.from(getDialog().getWindow().findViewById(R.id.design_bottom_sheet));
        behavior.setPeekHeight(getResources().getDimensionPixelSize(R.dimen.connect_ear_bottom_sheet_min_height));

        // Every newly created view starts on the start screen.
        showStart();
    }

    @OnClick(R.id.btn_start)
    void onStartClicked() {
        showScan();
    }

    @OnClick(R.id.tv_rescan)
    void onRescanClicked() {
        // Rescanning drops earlier results before starting a new scan.
        mDeviceListAdapter.reset();
        showScan();
    }

    @OnClick(R.id.btn_close)
    void onCloseClicked() {
        dismiss();
    }

    @Override
    public void onItemSelected(boolean selected) {
        // Only a selection with a device behind it reaches the host; deselection is ignored.
        if (selected) {
            BluetoothDevice selectedItem = mDeviceListAdapter.getSelectedItem();
            if (selectedItem != null) {
                if (mListener != null)
                    mListener.connectDevice(selectedItem);
            }
        }
    }

    /**
     * Start state: the scan group and start button are shown, and the list, empty hint and
     * progress are hidden. An empty connect message falls back to the default subtitle. An empty
     * picture link shows the bundled image, which also replaces a link that fails to load.
     */
    private void showStart() {
        listGroup.setVisibility(View.GONE);
        tvNoDevice.setVisibility(View.GONE);
        scanGroup.setVisibility(View.VISIBLE);
        progressGroup.setVisibility(View.GONE);
        btnStart.setVisibility(View.VISIBLE);

        tvTitle.setText(earSelectItem.getName());
        tvSub.setVisibility(View.VISIBLE);
        String connect_message = earSelectItem.getConnectMessage();
        if (TextUtils.isEmpty(connect_message)) {
            connect_message = getString(R.string.device_connect_scan_subtitle);
        }
        tvSub.setText(connect_message);
        String link = earSelectItem.getConnectPicture();

        if (TextUtils.isEmpty(link))
            Picasso.get().load(R.drawable.img_connect02).into(ivHeadsetIcon);
        else
            Picasso.get().load(link).error(R.drawable.img_connect02).into(ivHeadsetIcon);

    }

    /**
     * Scan state: progress shows and the start button hides. The host is asked to scan into the
     * adapter, so mListener must be attached.
     */
    private void showScan() {
        listGroup.setVisibility(View.GONE);
        tvNoDevice.setVisibility(View.GONE);
        scanGroup.setVisibility(View.VISIBLE);
        progressGroup.setVisibility(View.VISIBLE);
        btnStart.setVisibility(View.GONE);

        tvSub.setVisibility(View.VISIBLE);
        tvTitle.setText(R.string.device_connect_scan_title);
        mListener.startScan(mDeviceListAdapter, earSelectItem.getFindMethod());
    }

    /**
     * List state: hides the scan and progress groups, shows the list and turns the refresh
     * indicator on until stopRefresh turns it off.
     */
    public void showList() {
        scanGroup.setVisibility(View.GONE);
        progressGroup.setVisibility(View.GONE);

        tvTitle.setText(R.string.device_connect_list_title);
        tvSub.setText(R.string.device_connect_list_subtitle);
        listGroup.setVisibility(View.VISIBLE);
        refreshLayout.setRefreshing(true);
    }

    public void stopRefresh() {
        // Does nothing once unbind has nulled the views.
        if (refreshLayout == null || tvNoDevice == null) return;
        refreshLayout.setRefreshing(false);
        // The empty hint appears only when the adapter ends up with no items.
        tvNoDevice.setVisibility(mDeviceListAdapter.getItemCount() == 0 ? View.VISIBLE : View.GONE);

        scanGroup.setVisibility(View.GONE);
        progressGroup.setVisibility(View.GONE);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding nulls the bound views first; the host is then told the connect flow is over.
        unbinder.unbind();

        mListener.finishConnect();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // Unlike BluetoothOffDialog, this dialog rejects a host without the listener interface at
        // attach time.
        if (context instanceof OnDeviceConnectListener) {
            mListener = (OnDeviceConnectListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnListFragmentInteractionListener");
        }
    }


    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

}
