/*
 * Lists each component type that can receive members injection through dagger-android: every
 * abstract method returning an activity, service, fragment or other component type yields a
 * subcomponent for that type plus a map entry binding its factory under the type's class. When
 * such an instance requests injection, the dispatching injector finds the entry for its exact
 * runtime class, creates a fresh subcomponent seeded with the instance, and fills its @Inject
 * members. The ActivityBuilder_-prefixed modules in this package show that shape, one per
 * contributing method.
 */
package com.quavador.dev.assistant.di;

import com.quavador.bt.assistant.wxapi.WXEntryActivity;
import com.quavador.dev.assistant.service.ForegroundService;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.wechat.WeChatNotificationService;
import com.quavador.dev.assistant.service.wechat.WechatAccessibilityReceiver;
import com.quavador.dev.assistant.service.wechat.WechatSpeakService;
import com.quavador.dev.assistant.ui.BindPhoneActivity;
import com.quavador.dev.assistant.ui.LoginActivity;
import com.quavador.dev.assistant.ui.MainActivity;
import com.quavador.dev.assistant.ui.SplashActivity;
import com.quavador.dev.assistant.ui.ear.EarSelectFragment;
import com.quavador.dev.assistant.ui.ear.command.QuickCmdSettingsFragment;
import com.quavador.dev.assistant.ui.ear.device.EarSettingsFragment;
import com.quavador.dev.assistant.ui.guide.GuideActivity;
import com.quavador.dev.assistant.ui.ota.OtaActivity;
import com.quavador.dev.assistant.ui.profile.ProfileFragment;
import com.quavador.dev.assistant.ui.profile.UserInfoFragment;
import com.quavador.dev.assistant.ui.profile.dialog.VoiceSkillsFragment;
import com.quavador.dev.assistant.ui.profile.feedback.AppFeedBackFragment;
import com.quavador.dev.assistant.ui.profile.navi.AddrSettingsFragment;
import com.quavador.dev.assistant.ui.profile.navi.MapSettingsFragment;
import com.quavador.dev.assistant.ui.profile.wechat.WechatContactFragment;
import com.quavador.dev.assistant.ui.settings.music.MusicSettingsFragment;
import com.quavador.dev.assistant.ui.settings.wechat.WechatFragment;
import com.quavador.dev.assistant.ui.settings.wechat.WechatFriendListFragment;
import com.quavador.dev.assistant.ui.settings.wechat.WechatListFragment;
import com.quavador.dev.assistant.ui2.profile.lsr.LsrCreateActivity;
import com.quavador.dev.assistant.ui2.profile.lsr.LsrListActivity;
import com.quavador.dev.assistant.ui2.profile.lsr.LsrReadActivity;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

/**
 * Package-private and abstract with no state: it matters only inside a component that includes it,
 * and a type left off this list fails when its injection is requested rather than when the graph
 * is built.
 */
@Module
abstract class ActivityBuilder {

    /**
     * Empty parentheses give the new subcomponent no modules of its own and no scope, so it
     * resolves only bindings visible from its parent.
     */
    @ContributesAndroidInjector()
    abstract SplashActivity splashActivityInjector();

    /**
     * Listing the same return type twice would put two entries under one class key, which Dagger
     * rejects as duplicate map keys.
     */
    @ContributesAndroidInjector()
    abstract LoginActivity loginActivityInjector();

    @ContributesAndroidInjector()
    abstract BindPhoneActivity bindPhoneActivityInjector();

    @ContributesAndroidInjector()
    abstract MainActivity uiMainAcivityInjector();

    @ContributesAndroidInjector()
    abstract OtaActivity otaActivityInjector();

    /**
     * WXEntryActivity is imported from the com.quavador.bt package tree; lookup is by Class
     * object, so its package does not affect matching.
     */
    @ContributesAndroidInjector()
    abstract WXEntryActivity buildWXEntryActivityInjector();

    /**
     * Services go into their own class-keyed map, separate from the activity map, and are looked
     * up when a service instance requests injection.
     */
    @ContributesAndroidInjector()
    abstract ForegroundService foregroundServiceInjector();

    @ContributesAndroidInjector()
    abstract EarPhoneService earPhoneServiceInjector();

    @ContributesAndroidInjector()
    abstract GuideActivity guideActivityInjector();

    @ContributesAndroidInjector()
    abstract LsrListActivity lsrListActivityInjector();

    @ContributesAndroidInjector()
    abstract LsrReadActivity lsrReadActivityInjector();

    @ContributesAndroidInjector()
    abstract LsrCreateActivity lsrCreateActivityInjector();

    /**
     * From here the return types are androidx fragments, whose injectors are searched through the
     * fragment's parent fragments, then its hosting activity, then the application.
     */
    @ContributesAndroidInjector()
    abstract EarSelectFragment earSelectFragmentInjector();

    @ContributesAndroidInjector()
    abstract ProfileFragment profileFragmentInjector();

    @ContributesAndroidInjector()
    abstract AppFeedBackFragment feedBackFragmentInjector();

    @ContributesAndroidInjector()
    abstract MapSettingsFragment mapSettingsFragmentInjector();

    @ContributesAndroidInjector()
    abstract AddrSettingsFragment addrSettingsFragmentInjector();

    @ContributesAndroidInjector()
    abstract VoiceSkillsFragment voiceSkillsFragmentInjector();

    @ContributesAndroidInjector()
    abstract QuickCmdSettingsFragment quickCmdSettingsFragmentInjector();

    @ContributesAndroidInjector()
    abstract EarSettingsFragment earSettingsFragmentInjector();

    @ContributesAndroidInjector()
    abstract UserInfoFragment userInfoFragmentInjector();

    @ContributesAndroidInjector()
    abstract WechatContactFragment wechatContactFragmentInjector();

    @ContributesAndroidInjector()
    abstract MusicSettingsFragment musicSettingsFragmentInjector();

    @ContributesAndroidInjector()
    abstract WechatFragment wechatFragmentInjector();

    @ContributesAndroidInjector()
    abstract WechatFriendListFragment wechatFriendListFragmentInjector();

    @ContributesAndroidInjector()
    abstract WechatListFragment wechatListFragmentInjector();

    @ContributesAndroidInjector()
    abstract WeChatNotificationService weChatNotificationServiceInjector();

    @ContributesAndroidInjector()
    abstract WechatSpeakService wechatSpeakServiceInjector();

    @ContributesAndroidInjector()
    abstract WechatAccessibilityReceiver wechatAccessibilityReceiverInjector();
}
