package com.quavador.dev.assistant.ui;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.ui.du4w.export.DialogUiService;

import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import butterknife.BindColor;
import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.AvatarUtils;
import com.quavador.dev.assistant.dds.LocationManager;
import com.quavador.dev.assistant.dds.SysContactUpload;
import com.quavador.dev.assistant.repo.AccountUserInfo;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.DeviceRepository;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.service.ForegroundService;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;
import com.quavador.dev.assistant.service.upgrade.UpgradeManager;
import com.quavador.dev.assistant.service.wechat.WeChatNotificationService;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.assistant.service.wechat.WechatSpeakService;
import com.quavador.dev.assistant.ui.component.CircleTransform;
import com.quavador.dev.assistant.ui.discover.DiscoverFragment;
import com.quavador.dev.assistant.ui.discover.DiscoverTextClickHelper;
import com.quavador.dev.assistant.ui.ear.device.EarSettingsFragment;
import com.quavador.dev.assistant.ui.entertainment.MusicFragment;
import com.quavador.dev.assistant.ui.guide.GuideActivity;
import com.quavador.dev.assistant.ui.hifi.HifiFragment;
import com.quavador.dev.assistant.ui.home.PopupDeviceWindow;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.quavador.dev.assistant.ui.profile.ProfileFragment;
import com.quavador.dev.assistant.ui.widget.ScrollableViewPager;
import com.quavador.dev.assistant.ui.yousheng.YoushengFragment;
import com.quavador.dev.core.common.AppPermission;
import com.quavador.dev.core.common.DeviceUtils;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.core.ui.dialog.AlertDialogMaker;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.squareup.picasso.Picasso;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends FloatDlgActivity {
    private static final String TAG = "MainActivity";
    private static final boolean DEBUG = false;

    private static final String KEY_HELP_TIPS_SHOWED = "key.help.tips.showed";
    public static final String EXTRA_VOICE_COMMAND = "extra_voice_command";

    @Inject DeviceRepository deviceRepository;
    @Autowired DialogUiService duiDialogService;
    @Inject SysContactUpload upload;

    @BindView(R.id.viewpager) ScrollableViewPager viewPager;
    @BindView(R.id.tabLayout) TabLayout tableLayout;

    @BindView(R.id.tv_msg_count) TextView tvMsgCount;
    @BindView(R.id.group_message) Group gpMessage;

    @BindView(R.id.tv_device_name) TextView tvDeviceName;
    @BindView(R.id.tv_alarm) TextView tvTips;
    @BindView(R.id.vg_alarm) FrameLayout vgTips;
    @BindDimen(R.dimen.home_tip_width) int tipWidth;

    @BindColor(R.color.color_tip_error) int colorError;
    @BindColor(R.color.color_tip_normal) int colorNormal;

    @BindView(R.id.btn_playing) RotatedImageView btnPlaying;
    @BindView(R.id.background) View background;
    @BindView(R.id.avatar) ImageView avatar;

    PopupDeviceWindow popupDeviceWindow;
    PopupWindow helpPopupWindow;
    private BluetoothDevice currBtDevice;
    private SharedPreferences preferences;

    @Inject AppSettings appSettings;
    private int msgCount;

    private List<AppBaseFragment> fragments;

    EarPhoneService.LocalBinder earPhoneService;
    private ServiceConnection serviceConnection = new MainActivity$1(this);

    private ServiceConnection foregroundConnection = new ServiceConnection() {
        @Override public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Foreground service connected");
        }

        @Override public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Foreground service disconnected");
        }
    };

    @Inject WechatMessageDao wechatRepo;

    private String[] titles = new String[]{"发现", "音乐推荐", "有声", "QQ音乐"};

    @Override protected void onCreate(Bundle state) {
        AndroidInjection.inject(this);

        ARouter.getInstance().inject(this);

        super.onCreate(state);

        upload.registerPhoneContact();
        upload.upload();

        LocationManager.get(this).startOnce();

        DiscoverTextClickHelper.get().injectDialogUiService(duiDialogService);
        preferences = PreferenceManager.getDefaultSharedPreferences(this);

        UpgradeManager.get().check(false);

        setContentView(R.layout.activity_main_3);
        ButterKnife.bind(this);

        fragments = initFragments();
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setOffscreenPageLimit(3);
        initTabLayout(adapter);

        // show user guide
        if (appSettings.isAppFirstLaunch()) {
            appSettings.setAppLaunched();
        }
        if (appSettings.needShowGuide()) {
            startActivity(new Intent(this, GuideActivity.class));
        }
        // enable Notification Service
        WechatManager wechatManager = new WechatManager(getApplication());
        if (appSettings.isReceiveWechatMsg() && wechatManager.isNotificationListenerEnabled()) {
            wechatManager.toggleNotificationListenerService(WeChatNotificationService.class);
        }

        bindForegroundSvc();
        bindService(new Intent(this, EarPhoneService.class), serviceConnection,
                Context.BIND_AUTO_CREATE);

        showHelpTip();

        wechatRepo.getUnreadCount().observe(this, count -> {
            Log.d(TAG, "Query unread message count: " + count);
            if (count != null && count > 0) {
                gpMessage.setVisibility(View.VISIBLE);
                tvMsgCount.setText(count > 9 ? "⋯" : String.valueOf(count));
                msgCount = count;
            } else {
                gpMessage.setVisibility(View.GONE);
                msgCount = 0;
            }
        });

        if (msgCount > 0) {
            gpMessage.setVisibility(View.VISIBLE);
            tvMsgCount.setText(String.valueOf(msgCount));
        } else {
            gpMessage.setVisibility(View.GONE);
        }

        AccountUserInfo.fetchUserInfo().observe(this, userInfo -> {
            String avatarUrl = userInfo == null ? null : userInfo.getAvatar();
            if (TextUtils.isEmpty(avatarUrl)) {
                Picasso.get().load(R.drawable.nav_avatar).into(avatar);
            } else {
                Picasso.get()
                        .load(avatarUrl)
                        .placeholder(R.drawable.nav_avatar)
                        .stableKey(AvatarUtils.storeKey(userInfo))
                        .error(R.drawable.nav_avatar)
                        .transform(new CircleTransform())
                        .into(avatar);
            }
        });

        btnPlaying.register(this);

        // On Xiaomi devices check the background start activity app op (10021);
        // elsewhere check the overlay permission.
        if (DeviceUtils.isXiaomi()) {
            if (!AppPermission.checkOpPermission(this, 10021)) {
                AlertDialogMaker.show(this, true,
                        R.string.prompt, R.string.permission_background_start_activity,
                        R.string.go_open, R.string.button_negative,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent =
                                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                startActivity(intent);
                            }
                        });
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (!Settings.canDrawOverlays(this)) {
                AlertDialogMaker.show(this, true,
                        R.string.prompt, R.string.permission_background_overlay,
                        R.string.go_open, R.string.button_negative,
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
                                intent.setData(Uri.fromParts("package", getPackageName(), null));
                                try {
                                    startActivity(intent);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
            }
        }
    }

    @Override protected void onStart() {
        super.onStart();
    }

    @Override protected void onResume() {
        super.onResume();
        if(!Api.get().getAuthManager().isLogin()){
            ARouter.getInstance().build("/main/activity/login").navigation();
        }
    }

    @Override protected void onPause() {
        super.onPause();
    }

    @Override protected void onStop() {
        super.onStop();
    }

    @Override public void onBackPressed() {
        if (!fragments.get(viewPager.getCurrentItem()).onBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override protected void onDestroy() {
        super.onDestroy();
        btnPlaying.unregister(this);
        if (helpPopupWindow != null) {
            helpPopupWindow.dismiss();
        }
        dismissDeviceInfo();
        unbindForegroundSvc();
        unbindService(serviceConnection);
    }

    final void onDeviceConnect(BluetoothDevice device) {
        currBtDevice = device;
        if (device == null) {
            tvDeviceName.setText(R.string.connect_device);
            tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nav_add, 0);
            vgTips.setVisibility(View.VISIBLE);
            tvTips.setText(R.string.headset_tip_no_connect);
        } else {
            tvDeviceName.setText(device.getName());
            tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.btn_arrow_down,
                    0);
            vgTips.setVisibility(View.GONE);
        }

        dismissDeviceInfo();
    }

    @OnClick(R.id.btn_wechat) public void onMsgBtnClicked() {
        WechatSpeakService.startSpeak(this);
    }

    @OnClick(R.id.tv_device_name) public void onDeviceNameClicked() {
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

    @OnClick(R.id.btn_playing) public void onPlayBtnClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("xiaoting://" + getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void gotoConnectDevice() {
        ARouter.getInstance().build("/main/activity/ear-select").navigation(this);
    }

    private void showHelpTip() {
        boolean showed = preferences.getBoolean(KEY_HELP_TIPS_SHOWED, false);
        if (showed) return;

        preferences.edit().putBoolean(KEY_HELP_TIPS_SHOWED, true).apply();

        View view = LayoutInflater.from(this).inflate(R.layout.tip_home_connect, null);
        view.findViewById(R.id.btn_known).setOnClickListener(v -> dismissHelpTip());
        helpPopupWindow = new PopupWindow(view, -1, -2, false);
        tvDeviceName.post(()->helpPopupWindow.showAsDropDown(tvDeviceName, 0, -20));
    }

    private void dismissHelpTip() {
        if (helpPopupWindow != null) {
            helpPopupWindow.dismiss();
            helpPopupWindow = null;
        }
    }

    private boolean isDeviceInfoShown() {
        return popupDeviceWindow != null && popupDeviceWindow.isShowing();
    }

    private void showDeviceInfo() {
        popupDeviceWindow = new PopupDeviceWindow(LayoutInflater.from(this));
        popupDeviceWindow.setOnLifeCallback(new PopupDeviceWindow.OnLifeCallback() {
            @Override
            public void onShow() {
                background.setVisibility(View.VISIBLE);
                tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.nav_arrow_up,
                        0);
            }

            @Override
            public void onDismiss() {
                background.setVisibility(View.GONE);
                tvDeviceName.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                        R.drawable.nav_arrow_down, 0);
            }
        });

        popupDeviceWindow.setOnClickCallback(new PopupDeviceWindow.OnClickCallback() {
            @Override public void onConnectNewClicked() {
                gotoConnectDevice();
            }

            @Override public void onSelectDevice(IptDevice device) {
                boolean changed = earPhoneService.selectInputDevice(device);
                if (changed) {
                    Toast.makeText(MainActivity.this, R.string.ear_selected_tips, Toast.LENGTH_SHORT)
                            .show();
                }
            }

            @Override public void onSettingsClicked() {
                ActionBarActivity.showFragment(MainActivity.this, EarSettingsFragment.class);
            }
        });
        popupDeviceWindow.show(tvDeviceName, earPhoneService.getConnectedDevices(),
                earPhoneService.getSelectedDevice());
    }

    private boolean dismissDeviceInfo() {
        if (popupDeviceWindow != null && popupDeviceWindow.isShowing()) {
            popupDeviceWindow.dismiss();
            popupDeviceWindow = null;

            return true;
        }

        return false;
    }

    @OnClick(R.id.background) public void onBackgroundClick() {
        dismissDeviceInfo();
    }

    private List<AppBaseFragment> initFragments() {
        List<AppBaseFragment> fragments = new ArrayList<>();
        fragments.add(DiscoverFragment.newInstance());
        fragments.add(HifiFragment.newInstance());
        fragments.add(YoushengFragment.newInstance());
        fragments.add(MusicFragment.newInstance());
        return fragments;
    }

    private void initTabLayout(FragmentAdapter adapter) {
        tableLayout.setupWithViewPager(viewPager);
        int count = tableLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tableLayout.getTabAt(i);
            tab.setText(titles[i]);
        }
    }

    public void selectTab(int pos) {
        tableLayout.getTabAt(pos).select();
    }

    private static class FragmentAdapter extends FragmentPagerAdapter {
        private List<AppBaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<AppBaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override public Object instantiateItem(ViewGroup container, int position) {
            Object item = super.instantiateItem(container, position);
            if (item instanceof AppBaseFragment) {
                fragments.set(position, (AppBaseFragment) item);
            }
            return item;
        }

        @Override public int getCount() {
            return fragments == null ? 0 : fragments.size();
        }

        public View getTabView(LayoutInflater inflater, ViewGroup parent, int position) {
            TextView tvTab =
                    (TextView) inflater.inflate(R.layout.tab_item, parent, false);//获取TabLayout View
            AppBaseFragment fragment = fragments.get(position);
            tvTab.setText(fragment.getTitleResource());
            tvTab.setCompoundDrawablesWithIntrinsicBounds(0, fragment.getIconDrawableResource(), 0,
                    0);
            return tvTab;
        }
    }

    private void bindForegroundSvc() {
        bindService(new Intent(this, ForegroundService.class), foregroundConnection,
                Context.BIND_AUTO_CREATE);
    }

    private void unbindForegroundSvc() {
        unbindService(foregroundConnection);
    }

    @OnClick(R.id.avatar) void clickAvatar() {
        ActionBarActivity.showFragment(this, ProfileFragment.class);
    }
}
