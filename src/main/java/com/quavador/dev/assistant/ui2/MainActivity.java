/*
 * Runs the main screen: a four-page tabbed view of home, music, skill and profile fragments, plus
 * startup work. onCreate injects settings, starts an upgrade check, wires the pager and tabs, sets
 * up navigation from stored settings, may open the guide, may call the WeChat notification
 * listener toggle and binds the foreground service; onDestroy undoes the binding and calls the
 * navigation helper's teardown. Each resume sends the user to the login route while the auth
 * manager reports no login. Back presses go first to the fragment on the current page.
 */
package com.quavador.dev.assistant.ui2;

import ai.dui.xiaoting.pbsv.auth.Api;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.service.ForegroundService;
import com.quavador.dev.assistant.service.upgrade.UpgradeManager;
import com.quavador.dev.assistant.service.wechat.WeChatNotificationService;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.assistant.ui.FloatDlgActivity;
import com.quavador.dev.assistant.ui.guide.GuideActivity;
import com.quavador.dev.assistant.ui.widget.ScrollableViewPager;
import com.quavador.dev.assistant.ui2.entertainment.MusicFragment;
import com.quavador.dev.assistant.ui2.home.HomeFragment;
import com.quavador.dev.assistant.ui2.profile.ProfileFragment;
import com.quavador.dev.assistant.ui2.skill.SkillFragment;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.quavador.dev.speech.skill.navi.NaviConfig;
import com.quavador.dev.speech.skill.navi.NaviHelper;
import com.alibaba.android.arouter.launcher.ARouter;

import dagger.android.AndroidInjection;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends FloatDlgActivity {
    private static final String TAG = MainActivity.class.getSimpleName();
    private static final boolean DEBUG = false;
    public static final String EXTRA_VOICE_COMMAND = "extra_voice_command";
    /**
     * Set by AndroidInjection at the start of onCreate; null before that.
     */
    @Inject
    AppSettings appSettings;
    @BindView(R.id.viewpager)
    ScrollableViewPager viewPager;
    @BindView(R.id.tabLayout)
    TabLayout tableLayout;
    /**
     * The same list the adapter pages over, so a pager position indexes both.
     */
    private List<AppBaseFragment> fragments;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Runs before super.onCreate and before any later step here reads appSettings.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        UpgradeManager.get().check(false);
        setContentView(R.layout.activity_main_2);
        ButterKnife.bind(this);
        fragments = initFragments();
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        viewPager.setScrollable(false);
        // With four pages, a limit of 3 keeps every other page alive: from page 0, pages 1 to 3
        // stay created, so no fragment is torn down when tabs change.
        viewPager.setOffscreenPageLimit(3);
        // Must follow setAdapter, since the tabs are created from the adapter's pages.
        initTabLayout(adapter);
        initNavi();
        // setAppLaunched is called only when isAppFirstLaunch reports true.
        if (appSettings.isAppFirstLaunch()) {
            appSettings.setAppLaunched();
        }

        // The guide opens on top of this activity; onCreate carries on regardless.
        if (appSettings.needShowGuide()) {
            startActivity(new Intent(this, GuideActivity.class));
        }

        WechatManager manager = new WechatManager(getApplication());
        // Both conditions are needed, the receive setting and an enabled listener; otherwise the
        // listener service is not touched.
        if (appSettings.isReceiveWechatMsg() && manager.isNotificationListenerEnabled()) {
            manager.toggleNotificationListenerService(WeChatNotificationService.class);
        }
        // Paired with unbindForegroundSvc in onDestroy.
        bindForegroundSvc();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, including a return from the login screen, so the user is sent
        // there again while still not logged in.
        if (!Api.get().getAuthManager().isLogin()) {
            ARouter.getInstance().build("/main/activity/login").navigation();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void onBackPressed() {
        // The fragment returns true when it handled back itself; only false falls through to the
        // default, which closes the activity.
        if (!fragments.get(viewPager.getCurrentItem()).onBackPressed())
            super.onBackPressed();
    }

    /**
     * Copies five stored settings into NaviConfig; the FeedBack callbacks write common-address and
     * first-navi changes reported by NaviHelper back into appSettings, so the next launch starts
     * from them.
     */
    private void initNavi() {
        NaviConfig config = new NaviConfig();
        config.setMapType(appSettings.getMapType());
        config.setNaviType(appSettings.getMapNaviType());
        config.setNaviStyle(appSettings.getMapNaviStyle());
        config.setCommon(appSettings.getCommonAddr());
        config.setFirstNavi(appSettings.isFirstNavi());
        NaviHelper.getInstance().init(this, config, new NaviHelper.FeedBack() {
            @Override
            public void setCommonAddr(String address) {
                appSettings.setCommonAddr(address);
            }

            @Override
            public void setFirstNavi(boolean isFirst) {
                appSettings.setFirstNavi(isFirst);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the bindService call in onCreate.
        unbindForegroundSvc();
        NaviHelper.getInstance().onDestory();
    }

    /**
     * This order fixes tab order and page positions: 0 home, 1 music, 2 skill, 3 profile.
     */
    private List<AppBaseFragment> initFragments() {
        List<AppBaseFragment> fragments = new ArrayList<>();
        fragments.add(HomeFragment.newInstance());
        fragments.add(MusicFragment.newInstance());
        fragments.add(SkillFragment.newInstance());
        fragments.add(ProfileFragment.newInstance());
        return fragments;
    }

    private void initTabLayout(FragmentAdapter adapter) {
        // Creates one tab per adapter page, four here; the loop then gives each tab a custom view
        // built from its fragment's title and icon.
        tableLayout.setupWithViewPager(viewPager);
        LayoutInflater inflater = LayoutInflater.from(this);
        int count = tableLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            //noinspection ConstantConditions
            tableLayout.getTabAt(i).setCustomView(adapter.getTabView(inflater, tableLayout, i));
        }
    }

    /**
     * Only logs; the binding itself keeps the service created while this activity lives.
     */
    private ServiceConnection foregroundConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            Log.d(TAG, "Foreground service connected");
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            Log.d(TAG, "Foreground service disconnected");
        }
    };

    private void bindForegroundSvc() {
        Intent intent = new Intent(this, ForegroundService.class);
        // BIND_AUTO_CREATE creates the service if it isn't running and keeps it while bound.
        bindService(intent, foregroundConnection, BIND_AUTO_CREATE);
    }

    private void unbindForegroundSvc() {
        unbindService(foregroundConnection);
    }

    /**
     * Pages over a list handed in by the activity; fragments are returned as stored, not created
     * on demand.
     */
    private static class FragmentAdapter extends FragmentPagerAdapter {
        private List<AppBaseFragment> fragments;

        public FragmentAdapter(FragmentManager fm, List<AppBaseFragment> fragments) {
            super(fm);
            this.fragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            // A null list counts as zero pages.
            return fragments == null ? 0 : fragments.size();
        }

        public View getTabView(LayoutInflater inflater, ViewGroup root, int position) {
            // attachToRoot is false, so root only supplies layout params; tab_item must have a
            // TextView root or the cast fails.
            TextView tab = (TextView) inflater.inflate(R.layout.tab_item, root, false);
            AppBaseFragment fragment = fragments.get(position);
            tab.setText(fragment.getTitleResource());
            // The zeros mean no drawable on those sides, so the icon sits above the text only.
            tab.setCompoundDrawablesWithIntrinsicBounds(0, fragment.getIconDrawableResource(), 0, 0);
            return tab;
        }
    }

}
