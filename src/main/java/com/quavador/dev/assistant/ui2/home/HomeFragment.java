/*
 * Runs the home screen. It shows a Tangram list of skill cards loaded from a bundled JSON asset, a
 * header with the connected earphone, an unread-message badge and a music button. Device state
 * comes from a bound EarPhoneService, whose connected-device LiveData calls onDeviceConnect. Play
 * state comes from a MusicClient query in onStart and from EventBus events between onStart and
 * onStop, and both end in onPlayStateChanged. Clicking a skill card sends its message text to the
 * voice console. Views, engine, service binding and popups are set up in onCreateView and
 * onActivityCreated and released in onDestroyView, with unbind last because the earlier steps
 * still use bound views.
 */
package com.quavador.dev.assistant.ui2.home;

import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;
import ai.dui.sma.dds.DdsClient;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.provider.CallLog;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.service.DDSConsole;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.wechat.SpeakService;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.dialog.DDSBottomSheetDialogFragment;
import com.quavador.dev.assistant.ui.ear.EarSettingsFragment;
import com.quavador.dev.assistant.ui.music.PlayRotateImageHelper;
import com.quavador.dev.assistant.ui2.component.SimpleHeaderView;
import com.quavador.dev.assistant.ui2.component.SkillCardView;
import com.quavador.dev.core.common.FileUtils;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;
import com.yanzhenjie.permission.AndPermission;

import dagger.android.support.AndroidSupportInjection;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFragment extends AppBaseFragment {

    private static final String TAG = "HomeFragment";
    private static final boolean DEBUG = false;

    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @BindView(R.id.group_message)
    Group gpMessage;

    @Inject
    WechatRepository wechatRepo;
    @BindView(R.id.tv_msg_count)
    TextView tvMsgCount;
    @BindView(R.id.btn_playing)
    ImageButton btnPlaying;

    @BindView(R.id.vg_alarm)
    FrameLayout vgTips;
    @BindView(R.id.tv_alarm)
    TextView tvTips;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.background)
    View background;

    @BindColor(R.color.color_tip_error)
    int colorError;

    @BindColor(R.color.color_tip_normal)
    int colorNormal;

    @BindDimen(R.dimen.home_tip_width)
    int tipWidth;


    /**
     * Last unread-message count seen by the repository observer. onCreateView uses it to restore
     * the badge on a new view without waiting for the next emission.
     */
    private int msgCount;

    private SharedPreferences preferences;
    private Unbinder unbinder;
    private TangramEngine engine;

    /**
     * Null whenever no help tip is on screen, so dismissHelpTip can be called any number of times.
     */
    PopupWindow helpPopupWindow;
    /**
     * Non-null only between showDeviceInfo and dismissDeviceInfo. The picture-path observer checks
     * it so that a window dismissed before the path arrives is not shown.
     */
    DeviceInfoWindow deviceInfoWindow;

    /**
     * Device reported by the earphone service, or null when none is connected. It decides whether
     * a tap on the device name opens device selection or toggles the info popup.
     */
    private BluetoothDevice currBtDevice;


    /**
     * Package-private so EarPhoneServiceConnection can set it on connect and clear it on
     * disconnect. It is null until the binding completes.
     */
    EarPhoneService earPhoneService;
    /**
     * Preference flag that is saved before the help tip is first shown.
     */
    private static final String KEY_HELP_TIPS_SHOWED = "key.help.tips.showed";
    /**
     * Column order matters: getRecentCall reads NAME at index 0 and TYPE at index 1.
     */
    private static final String[] PROJECTION = new String[]{
            CallLog.Calls.NAME,
            CallLog.Calls.TYPE,
    };

    public static HomeFragment newInstance() {
        return new HomeFragment();
    }

    public HomeFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must happen before the engine is attached to recyclerView. The returned Unbinder
        // is released last in onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        // These type strings must match the cell types in home.json; the click handler also checks
        // SkillCardView.TYPE.
        builder.registerCell("header", SimpleHeaderView.class);
        builder.registerCell(SkillCardView.TYPE, SkillCardView.class);
        engine = builder.build();
        engine.bindView(recyclerView);
        simpleClickSupport.setOptimizedMode(true);
        engine.addSimpleClickSupport(simpleClickSupport);
        // The listener is removed in onDestroyView before engine is set to null, so no scroll
        // reaches a null engine.
        recyclerView.addOnScrollListener(onScrollListener);
        loadSkillData();

        // Restores the badge from the cached count when the view is recreated. Counts above 9
        // display as 9, so a count of 23 shows "9".
        if (msgCount > 0) {
            gpMessage.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(msgCount > 9 ? 9 : msgCount));
        } else {
            gpMessage.setVisibility(View.GONE);
        }
        // Binds once per view; onDestroyView unbinds with the same connection object.
        bindEarPhoneService();
        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The observer follows the fragment's lifecycle, not the view's, so it lasts across view
        // recreation. It updates both the badge and msgCount, with the same cap of 9; a null or
        // zero count hides the badge and resets msgCount to 0.
        wechatRepo.queryUnreadMessageCount().observe(this, (count) -> {
            Log.d(TAG, "Query unread message count: " + count);
            if (count != null && count > 0) {
                gpMessage.setVisibility(View.VISIBLE);
                tvMsgCount.setText(String.valueOf(count > 9 ? 9 : count));
                msgCount = count;
            } else {
                gpMessage.setVisibility(View.GONE);
                msgCount = 0;
            }
        });

        preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // showHelpTip runs 600 ms later through the device-name view's handler.
        tvDeviceName.postDelayed(this::showHelpTip, 600);
        PlayRotateImageHelper.getInstance()
                .getRotateImageLiveData()
                .observe(this, (degree) -> {
                    if (btnPlaying != null && degree != null) {
                        // Rotation is three times the emitted value, so 40 becomes 120. The null
                        // check skips emissions that arrive after the views are unbound.
                        btnPlaying.setRotation(degree * 3);
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Hides the first-run help tip as soon as the fragment is no longer the visible page.
        if (!isVisibleToUser) {
            dismissHelpTip();
        }
    }

    @Override
    public int getIconDrawableResource() {
        return R.drawable.ico_frag_home;
    }


    @Override
    public int getTitleResource() {
        return R.string.fragment_home;
    }


    @Override
    public boolean onBackPressed() {
        // Consumes the back press only when it actually closed a showing device-info popup.
        if (dismissDeviceInfo()) {
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregister in onStop, so PlayStateEvents arrive only while the fragment is
        // started.
        EventBus.getDefault().register(this);

        // Queries the current state once per start so the play button is right before any event
        // arrives. PlayStateCallback applies the answer or falls back to idle.
        MusicClient.get()
                .newCall(new Request.Builder().newQuery().type("state").build())
                .queue(new PlayStateCallback(this));
    }



    /**
     * Posts to the UI thread, so PlayStateCallback can call it from any thread.
     */
    final void setPlayStateIdle() {
        runOnUiThread(() -> onPlayStateChanged(PlayState.IDLE));
    }


    /**
     * Shows the play button for PAUSE and PLAYING and hides it for IDLE. Any other state leaves
     * its visibility unchanged.
     */
    void onPlayStateChanged(PlayState state) {
        if (state == PlayState.PAUSE || state == PlayState.PLAYING) {
            btnPlaying.setVisibility(View.VISIBLE);
        } else if (state == PlayState.IDLE) {
            btnPlaying.setVisibility(View.GONE);
        }
    }

    /**
     * EventBus delivers this on the main thread, so views can be touched directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChanged(PlayStateEvent event) {
        onPlayStateChanged(event.state);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Drops the action silently when the fragment has no activity, for example after detach.
     */
    final void runOnUiThread(Runnable action) {
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(action);
        }
    }

    private void loadSkillData() {
        // Reads the whole asset and decodes it with the platform default charset.
        String s = new String(FileUtils.getAssertsFile(getContext(), "home.json"));
        try {
            JSONArray data = new JSONArray(s);
            String name = getRecentCall();
            // When a recent outgoing call exists, item 6 of section 1 gets its "message" replaced
            // by a call prefix joined directly to the name, with no space. Tapping that card later
            // sends this text to the voice console.
            if (!TextUtils.isEmpty(name)) {
                JSONArray items = data.getJSONObject(1).getJSONArray("items");
                JSONObject item = items.getJSONObject(6);
                item.put("message", "呼叫" + name);
            }
            engine.setData(data);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns the cached name of the newest outgoing call. It returns null when the call-log
     * permission is missing, there is no context, the query gives no cursor, or no row has both a
     * name and the outgoing type.
     */
    private String getRecentCall() {
        if (AndPermission.hasPermissions(this, Manifest.permission.READ_CALL_LOG)) {
            Context context = getContext();
            if (context != null) {
                // Sorted newest first, so the loop's first match is the latest qualifying call.
                Cursor cursor = context.getContentResolver()
                        .query(
                                CallLog.Calls.CONTENT_URI,
                                PROJECTION,
                                null, null, CallLog.Calls.DATE + " DESC");
                if (cursor != null) {
                    try {
                        while (cursor.moveToNext()) {
                            String name = cursor.getString(0);
                            int type = cursor.getInt(1);
                            if (!TextUtils.isEmpty(name)
                                    && type == CallLog.Calls.OUTGOING_TYPE) {
                                return name;
                            }
                        }
                    } finally {
                        // The finally block closes the cursor on the early return as well.
                        cursor.close();
                    }
                }
            }
        }
        return null;
    }

    /**
     * Called by the connected-device LiveData. Null resets the header to a connect prompt with an
     * add icon and shows the no-connection tip; a device shows its name with a down arrow and
     * hides the tip. Any open info popup is closed because it describes the previous state.
     */
    final void onDeviceConnect(BluetoothDevice device) {
        this.currBtDevice = device;
        if (device == null) {
            tvDeviceName.setText(R.string.connect_device);
            tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nav_add, 0);
            vgTips.setVisibility(View.VISIBLE);
            tvTips.setText(R.string.headset_tip_no_connect);
        } else {
            tvDeviceName.setText(device.getName());
            tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_arrow_down, 0);
            vgTips.setVisibility(View.GONE);
        }
        dismissDeviceInfo();
    }

    @OnClick(R.id.btn_message)
    public void onMsgBtnClicked() {
        // Opens the dialog bottom sheet and starts the speak service in the same tap.
        DDSBottomSheetDialogFragment.show(getActivity());
        SpeakService.startSpeak(getActivity());
    }

    @OnClick(R.id.tv_device_name)
    public void onDeviceNameClicked() {
        // With no device a tap goes to device selection; with a device it toggles the info popup.
        if (currBtDevice == null) {
            gotoConnectDevice();
        } else {
            if (isDeviceInfoShown()) {
                dismissDeviceInfo();
            } else {
                showDeviceInfo();
            }
        }
    }

    @OnClick(R.id.btn_playing)
    public void onPlayBtnClicked() {
        Intent playIntent = new Intent(Intent.ACTION_VIEW);
        // Builds a view intent whose URI is made from the app's package name. Any failure to start
        // it, such as no matching handler, is printed and ignored.
        playIntent.setData(Uri.parse("xiaoting://" + getContext().getPackageName() + ".music.session.ui"));

        try {
            startActivity(playIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoConnectDevice() {
        ARouter.getInstance()
                .build("/main/activity/ear-select")
                .navigation(getActivity());
    }

    private void gotoDeviceSettings() {
        // Passes the current device's address and name to the settings screen; does nothing when
        // no device is connected.
        if (currBtDevice != null) {
            Bundle bundle = new Bundle();
            bundle.putString("address", currBtDevice.getAddress());
            bundle.putString("name", currBtDevice.getName());
            ActionBarActivity.showFragment(getContext(), EarSettingsFragment.class, bundle);
        }
    }

    @Override
    public void onDestroyView() {
        // Popups are dismissed, the scroll listener removed and the service unbound before
        // engine.destroy and unbinder.unbind, because those steps still use the bound views and
        // the engine.
        super.onDestroyView();
        dismissHelpTip();
        dismissDeviceInfo();
        recyclerView.removeOnScrollListener(onScrollListener);
        unbindEarPhoneService();
        engine.destroy();
        engine = null;
        unbinder.unbind();
    }

    @Override
    public void onAttach(Context context) {
        // Injection must come before super.onAttach and before onCreate, which reads wechatRepo.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    private void showHelpTip() {
        // Shown once per saved preference. The flag is written before display, so a tip that is
        // never acknowledged is still not shown again.
        if (preferences.getBoolean(KEY_HELP_TIPS_SHOWED, false)) {
            return;
        }
        preferences.edit().putBoolean(KEY_HELP_TIPS_SHOWED, true).apply();
        View tipView = LayoutInflater.from(getContext()).inflate(R.layout.tip_home_connect, null);
        tipView.findViewById(R.id.btn_known).setOnClickListener(v -> dismissHelpTip());
        // Creates a non-focusable full-width popup. Showing is posted to the anchor view so it
        // runs on the UI thread after pending layout.
        helpPopupWindow = new PopupWindow(tipView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, false);
        tvDeviceName.post(() -> {
            helpPopupWindow.showAsDropDown(tvDeviceName, 0, -20);
        });
    }

    private void dismissHelpTip() {
        if (helpPopupWindow != null) {
            helpPopupWindow.dismiss();
            helpPopupWindow = null;
        }
    }


    private boolean isDeviceInfoShown() {
        return deviceInfoWindow != null && deviceInfoWindow.isShowing();
    }


    /**
     * Builds a fresh window on each call. The window appears only once queryDevicePicture emits a
     * path, and it then shows the current device, that path and the service's battery level.
     */
    private void showDeviceInfo() {
        deviceInfoWindow = new DeviceInfoWindow(LayoutInflater.from(getContext()));
        deviceInfoWindow.setOnLifeCallback(new DeviceInfoWindow.OnLifeCallback() {
            @Override
            public void onShow() {
                // The full-screen background stays visible while the popup is open; tapping it
                // goes to onBackgroundClick and closes the popup.
                background.setVisibility(View.VISIBLE);
                tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nav_arrow_up, 0);
            }

            @Override
            public void onDismiss() {
                background.setVisibility(View.GONE);
                tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nav_arrow_down, 0);
            }
        });
        deviceInfoWindow.setOnClickCallback(new DeviceInfoWindow.OnClickCallback() {
            @Override
            public void onSettingsClicked() {
                gotoDeviceSettings();
            }

            @Override
            public void onConnectNewClicked() {
                gotoConnectDevice();
            }
        });
        earPhoneService.queryDevicePicture().observe(this, (path) -> {
            if (deviceInfoWindow != null) {
                deviceInfoWindow.show(tvDeviceName, currBtDevice, path, earPhoneService.getBatteryLevel());
            }
        });
    }

    /**
     * Returns true only when a showing window was actually closed. onBackPressed relies on this to
     * decide whether to consume the press.
     */
    private boolean dismissDeviceInfo() {
        if (deviceInfoWindow != null && deviceInfoWindow.isShowing()) {
            deviceInfoWindow.dismiss();
            deviceInfoWindow = null;
            return true;
        }
        return false;
    }


    @OnClick(R.id.background)
    public void onBackgroundClick() {
        dismissDeviceInfo();
    }


    /**
     * A single instance lets bind and unbind pass the same object, which unbindService requires.
     */
    private ServiceConnection serviceConnection = new EarPhoneServiceConnection(this);

    private void bindEarPhoneService() {
        Activity activity = getActivity();
        if (activity != null) {
            Intent intent = new Intent(activity, EarPhoneService.class);
            // BIND_AUTO_CREATE creates the service if it is not running. The result arrives in
            // EarPhoneServiceConnection.onServiceConnected.
            activity.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE);
        }
    }

    private void unbindEarPhoneService() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.unbindService(serviceConnection);
        }
    }


    /**
     * Only skill cards with a non-empty message react. When the voice client is ready, the message
     * is shown in the bottom sheet and sent to the console as text; otherwise a short toast says
     * the voice engine is still initializing. Cells of other types are ignored.
     */
    private SimpleClickSupport simpleClickSupport = new SimpleClickSupport() {

        @Override
        public void defaultClick(View target, BaseCell cell, int type) {
            if (SkillCardView.TYPE.equals(cell.stringType)) {
                String message = cell.optStringParam("message");
                if (!TextUtils.isEmpty(message)) {
                    if (DdsClient.get().isReady()) {
                        DDSBottomSheetDialogFragment.show(getContext(), message);
                        DDSConsole.getConsole().sendText(message);
                    } else {
                        Toast.makeText(getActivity(), "语音引擎正在初始化,请稍后再试", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
    };

    private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
            // Forwards every scroll to the engine.
            engine.onScrolled();
        }
    };

}
