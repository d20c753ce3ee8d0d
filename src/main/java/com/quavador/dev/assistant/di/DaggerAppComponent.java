/*
 * Builds the application's dependency graph and supplies objects to the app and to its activities,
 * services, broadcast receiver and androidx fragments. A static Builder takes the SmaApplication
 * instance, creates both modules and constructs the component. The constructor then wires every
 * provider in dependency order, and DoubleCheck-wrapped providers keep one instance per component:
 * the HTTP client, Retrofit, settings, both databases, repositories, executor, contact upload and
 * the two nodes. inject(SmaApplication) gives the application dispatching injectors backed by
 * class-keyed maps of per-type builder providers. When a registered Android object is injected
 * through them, its builder is seeded and built, and the matching inner SubcomponentImpl sets its
 * members from the shared providers.
 */
package com.quavador.dev.assistant.di;

import android.app.Activity;
import android.app.Application;
import android.app.Fragment;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.ContentProvider;

import androidx.lifecycle.ViewModel;

import com.quavador.bt.assistant.wxapi.WXEntryActivity;
import com.quavador.bt.assistant.wxapi.WXEntryActivity_MembersInjector;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.SmaApplication_MembersInjector;
import com.quavador.dev.assistant.dds.SysContactUpload;
import com.quavador.dev.assistant.dds.SysContactUpload_Factory;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.AppSettings_Factory;
import com.quavador.dev.assistant.repo.DeviceRepository;
import com.quavador.dev.assistant.repo.DeviceRepository_Factory;
import com.quavador.dev.assistant.repo.SkillIntroRepository_Factory;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.WechatRepository_Factory;
import com.quavador.dev.assistant.repo.source.local.AppDatabase;
import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;
import com.quavador.dev.assistant.service.ForegroundService;
import com.quavador.dev.assistant.service.ForegroundService_MembersInjector;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService_MembersInjector;
import com.quavador.dev.assistant.service.dialog.DdsNode;
import com.quavador.dev.assistant.service.dialog.DdsNode_Factory;
import com.quavador.dev.assistant.service.music.ControllerNode;
import com.quavador.dev.assistant.service.music.ControllerNode_Factory;
import com.quavador.dev.assistant.service.wechat.WeChatNotificationService;
import com.quavador.dev.assistant.service.wechat.WeChatNotificationService_MembersInjector;
import com.quavador.dev.assistant.service.wechat.WechatAccessibilityReceiver;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.assistant.service.wechat.WechatSpeakService;
import com.quavador.dev.assistant.service.wechat.WechatSpeakService_MembersInjector;
import com.quavador.dev.assistant.ui.BindPhoneActivity;
import com.quavador.dev.assistant.ui.BindPhoneActivity_MembersInjector;
import com.quavador.dev.assistant.ui.LoginActivity;
import com.quavador.dev.assistant.ui.LoginActivity_MembersInjector;
import com.quavador.dev.assistant.ui.MainActivity;
import com.quavador.dev.assistant.ui.MainActivity_MembersInjector;
import com.quavador.dev.assistant.ui.SplashActivity;
import com.quavador.dev.assistant.ui.SplashActivity_MembersInjector;
import com.quavador.dev.assistant.ui.ear.EarSelectFragment;
import com.quavador.dev.assistant.ui.ear.EarSelectFragment_MembersInjector;
import com.quavador.dev.assistant.ui.ear.EarSelectViewModel;
import com.quavador.dev.assistant.ui.ear.EarSelectViewModel_Factory;
import com.quavador.dev.assistant.ui.ear.command.QuickCmdSettingsFragment;
import com.quavador.dev.assistant.ui.ear.command.QuickCmdSettingsFragment_MembersInjector;
import com.quavador.dev.assistant.ui.ear.device.EarSettingsFragment;
import com.quavador.dev.assistant.ui.ear.device.EarSettingsFragment_MembersInjector;
import com.quavador.dev.assistant.ui.guide.GuideActivity;
import com.quavador.dev.assistant.ui.guide.GuideActivity_MembersInjector;
import com.quavador.dev.assistant.ui.ota.OtaActivity;
import com.quavador.dev.assistant.ui.ota.OtaActivity_MembersInjector;
import com.quavador.dev.assistant.ui.profile.ProfileFragment;
import com.quavador.dev.assistant.ui.profile.ProfileFragment_MembersInjector;
import com.quavador.dev.assistant.ui.profile.UserInfoFragment;
import com.quavador.dev.assistant.ui.profile.UserInfoFragment_MembersInjector;
import com.quavador.dev.assistant.ui.profile.dialog.VoiceSkillsFragment;
import com.quavador.dev.assistant.ui.profile.dialog.VoiceSkillsFragment_MembersInjector;
import com.quavador.dev.assistant.ui.profile.dialog.VoiceSkillsViewModel;
import com.quavador.dev.assistant.ui.profile.dialog.VoiceSkillsViewModel_Factory;
import com.quavador.dev.assistant.ui.profile.feedback.AppFeedBackFragment;
import com.quavador.dev.assistant.ui.profile.feedback.AppFeedBackFragment_MembersInjector;
import com.quavador.dev.assistant.ui.profile.navi.AddrSettingsFragment;
import com.quavador.dev.assistant.ui.profile.navi.AddrSettingsFragment_MembersInjector;
import com.quavador.dev.assistant.ui.profile.navi.MapSettingsFragment;
import com.quavador.dev.assistant.ui.profile.navi.MapSettingsFragment_MembersInjector;
import com.quavador.dev.assistant.ui.profile.wechat.WechatContactFragment;
import com.quavador.dev.assistant.ui.profile.wechat.WechatContactFragment_MembersInjector;
import com.quavador.dev.assistant.ui.settings.music.MusicSettingsFragment;
import com.quavador.dev.assistant.ui.settings.music.MusicSettingsFragment_MembersInjector;
import com.quavador.dev.assistant.ui2.profile.lsr.LsrCreateActivity;
import com.quavador.dev.assistant.ui2.profile.lsr.LsrCreateActivity_MembersInjector;
import com.quavador.dev.assistant.ui2.profile.lsr.LsrListActivity;
import com.quavador.dev.assistant.ui2.profile.lsr.LsrListActivity_MembersInjector;
import com.quavador.dev.assistant.ui2.profile.lsr.LsrReadActivity;
import com.quavador.dev.assistant.ui2.profile.lsr.LsrReadActivity_MembersInjector;

import dagger.android.AndroidInjector;
import dagger.android.DaggerApplication_MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.Executor;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent, and builder() is the only way to get one because the constructor is
 * private. Every field is assigned once during construction and is only read afterwards. The inner
 * subcomponent classes are non-static, so they read these providers straight from the enclosing
 * component instead of receiving copies.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * One builder provider per injectable Android type, 26 in all: ten activities, one receiver,
   * four services and eleven androidx fragments. Each field is read only by the map-building
   * method for its kind, so a new type needs a field, a provider in initialize and a put in the
   * right map.
   */
  private Provider<ActivityBuilder_SplashActivityInjector.SplashActivitySubcomponent.Builder> splashActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_GuideActivityInjector.GuideActivitySubcomponent.Builder> guideActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_UiMainAcivityInjector.MainActivitySubcomponent.Builder> mainActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_LoginActivityInjector.LoginActivitySubcomponent.Builder> loginActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_OtaActivityInjector.OtaActivitySubcomponent.Builder> otaActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.Builder> bindPhoneActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_BuildWXEntryActivityInjector.WXEntryActivitySubcomponent.Builder> wXEntryActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_WechatAccessibilityReceiverInjector.WechatAccessibilityReceiverSubcomponent.Builder> wechatAccessibilityReceiverSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_WeChatNotificationServiceInjector.WeChatNotificationServiceSubcomponent.Builder> weChatNotificationServiceSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ForegroundServiceInjector.ForegroundServiceSubcomponent.Builder> foregroundServiceSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_EarPhoneServiceInjector.EarPhoneServiceSubcomponent.Builder> earPhoneServiceSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_WechatSpeakServiceInjector.WechatSpeakServiceSubcomponent.Builder> wechatSpeakServiceSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_MapSettingsFragmentInjector.MapSettingsFragmentSubcomponent.Builder> mapSettingsFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_EarSelectFragmentInjector.EarSelectFragmentSubcomponent.Builder> earSelectFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_VoiceSkillsFragmentInjector.VoiceSkillsFragmentSubcomponent.Builder> voiceSkillsFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_QuickCmdSettingsFragmentInjector.QuickCmdSettingsFragmentSubcomponent.Builder> quickCmdSettingsFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_EarSettingsFragmentInjector.EarSettingsFragmentSubcomponent.Builder> earSettingsFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_ProfileFragmentInjector.ProfileFragmentSubcomponent.Builder> profileFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_FeedBackFragmentInjector.AppFeedBackFragmentSubcomponent.Builder> appFeedBackFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_UserInfoFragmentInjector.UserInfoFragmentSubcomponent.Builder> userInfoFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_AddrSettingsFragmentInjector.AddrSettingsFragmentSubcomponent.Builder> addrSettingsFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_WechatContactFragmentInjector.WechatContactFragmentSubcomponent.Builder> wechatContactFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_MusicSettingsFragmentInjector.MusicSettingsFragmentSubcomponent.Builder> musicSettingsFragmentSubcomponentBuilderProvider;

  private Provider<ActivityBuilder_LsrListActivityInjector.LsrListActivitySubcomponent.Builder> lsrListActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_LsrReadActivityInjector.LsrReadActivitySubcomponent.Builder> lsrReadActivitySubcomponentBuilderProvider;

  private Provider<ActivityBuilder_LsrCreateActivityInjector.LsrCreateActivitySubcomponent.Builder> lsrCreateActivitySubcomponentBuilderProvider;

  /**
   * Assigned at the end of initialize and read only by getApplication, which runs during
   * injection, after construction has finished.
   */
  private AppModule appModule;

  /**
   * Wraps the application seed so that factories which expect a Provider<SmaApplication> can be
   * given it; every get() yields that same object.
   */
  private Provider<SmaApplication> seedInstanceProvider;

  /**
   * Not wrapped in DoubleCheck, so nothing in this component caches what its get() returns. It is
   * kept as the concrete factory type because it is passed straight into other factories.
   */
  private AppModule_ProvideApplicationFactory provideApplicationProvider;

  /**
   * Scoped through DoubleCheck in initialize. The first get() calls the module to build the
   * client, and every later get() on the same component returns that stored client.
   */
  private Provider<OkHttpClient> provideHttpClientProvider;

  /**
   * Built from the single HTTP client. The application, OtaActivity, EarPhoneService,
   * EarSettingsFragment, the device repository and the ear-select view model all receive this one
   * Retrofit.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  /**
   * The most widely shared object here. It goes to the application, the DdsNode factory and 16 of
   * the 26 subcomponents, and all of them see the same instance within one component.
   */
  private Provider<AppSettings> appSettingsProvider;

  /**
   * Kept as a field because the DAO getters below call the module's proxy methods directly at
   * injection time, instead of going through a provider.
   */
  private DatabaseModule databaseModule;

  /**
   * The database behind the message, contact and message-group DAOs. Because it is scoped, every
   * chat DAO lookup in this component is made against the same database object.
   */
  private Provider<BaseAppDatabase> provideDatabaseProvider;

  /**
   * The voice-note database, apart from BaseAppDatabase.
   */
  private Provider<AppDatabase> provideAppDatabaseProvider;

  private Provider<DeviceRepository> deviceRepositoryProvider;

  /**
   * One executor per component, shared by contact upload, the chat repository, the skill-intro
   * repository, the OTA, feedback and voice-note screens and the notification service.
   */
  private Provider<Executor> provideExecutorProvider;

  /**
   * The DAO factories stay unscoped, but each get() goes through the scoped database provider, so
   * the chat database is created at most once however often a DAO is asked for.
   */
  private DatabaseModule_ProviderWechatFriendDaoFactory providerWechatFriendDaoProvider;

  private DatabaseModule_ProvideWechatMessageGroupDaoFactory provideWechatMessageGroupDaoProvider;

  /**
   * Scoped. It depends on the application, the executor and two DAO factories, so those fields
   * must already hold values when initialize creates it.
   */
  private Provider<SysContactUpload> sysContactUploadProvider;

  private DatabaseModule_ProvideWechatMsgDaoFactory provideWechatMsgDaoProvider;

  /**
   * A scoped node built from three chat DAO factories, the scoped contact upload and the settings.
   * ForegroundService is its only injection point in this component.
   */
  private Provider<DdsNode> ddsNodeProvider;

  /**
   * Scoped and built with no inputs; ForegroundService is the only class that receives it.
   */
  private Provider<ControllerNode> controllerNodeProvider;

  /**
   * Scoped, and built from the same three DAO factories and the executor. WechatSpeakService and
   * WechatContactFragment share this one instance.
   */
  private Provider<WechatRepository> wechatRepositoryProvider;

  /**
   * Unlike most graph objects here, the view-model factories are not wrapped in DoubleCheck. They
   * reach their users only as entries in the ViewModel map.
   */
  private EarSelectViewModel_Factory earSelectViewModelProvider;

  /**
   * Unscoped; its only consumer here is the VoiceSkillsViewModel factory.
   */
  private SkillIntroRepository_Factory skillIntroRepositoryProvider;

  private VoiceSkillsViewModel_Factory voiceSkillsViewModelProvider;

  /**
   * Provider of a two-entry map from ViewModel class to provider. Its keys are EarSelectViewModel
   * and VoiceSkillsViewModel, and its only consumer is the DiViewModelFactory factory.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  /**
   * Scoped, so EarSelectFragment, VoiceSkillsFragment and ProfileFragment all receive the same
   * factory object and therefore the same view-model map.
   */
  private Provider<DiViewModelFactory> diViewModelFactoryProvider;

  /**
   * The SmaApplication given to the builder. Only getApplication reads it, when a WechatManager is
   * constructed.
   */
  private SmaApplication seedInstance;

  /**
   * Only Builder.build calls this, after it has filled in both modules and confirmed the seed is
   * set. All wiring is delegated to initialize, so the object is fully usable once the constructor
   * returns.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * The returned builder needs seedInstance to be called before build, or build throws
   * IllegalStateException. Each call returns an independent builder.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new map on every call, and inject(SmaApplication) triggers it once through the
   * activity dispatcher. MapBuilder.put replaces an existing key silently, so registering the same
   * activity twice would keep only the later provider rather than fail.
   */
  private Map<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>> getMapOfClassOfAndProviderOfFactoryOf() {
    // The expected size 10 matches the ten put calls; keep them in step when adding an activity.
    // The raw Provider casts are unchecked. Each subcomponent builder is a factory for its own
    // activity type, and Java generics cannot convert that to a factory for "? extends Activity".
    return MapBuilder.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>newMapBuilder(10).put(SplashActivity.class, ((Provider) splashActivitySubcomponentBuilderProvider)).put(GuideActivity.class, ((Provider) guideActivitySubcomponentBuilderProvider)).put(MainActivity.class, ((Provider) mainActivitySubcomponentBuilderProvider)).put(LoginActivity.class, ((Provider) loginActivitySubcomponentBuilderProvider)).put(OtaActivity.class, ((Provider) otaActivitySubcomponentBuilderProvider)).put(BindPhoneActivity.class, ((Provider) bindPhoneActivitySubcomponentBuilderProvider)).put(WXEntryActivity.class, ((Provider) wXEntryActivitySubcomponentBuilderProvider)).put(LsrListActivity.class, ((Provider) lsrListActivitySubcomponentBuilderProvider)).put(LsrReadActivity.class, ((Provider) lsrReadActivitySubcomponentBuilderProvider)).put(LsrCreateActivity.class, ((Provider) lsrCreateActivitySubcomponentBuilderProvider)).build();
  }

  /**
   * Of the four maps the dispatcher takes, only the third one, keyed by class, has entries; the
   * other three are empty. For example, for a LoginActivity the dispatcher finds
   * LoginActivity.class and the login builder provider, and an activity class missing from the map
   * gets no factory.
   */
  private DispatchingAndroidInjector<Activity> getDispatchingAndroidInjectorOfActivity() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Activity>, Provider<AndroidInjector.Factory<? extends Activity>>>emptyMap(), Collections.<String, Provider<AndroidInjector.Factory<? extends Activity>>>emptyMap(), getMapOfClassOfAndProviderOfFactoryOf(), Collections.<String, Provider<AndroidInjector.Factory<? extends Activity>>>emptyMap());
  }

  /**
   * Collections.singletonMap is fixed at exactly one entry, so a second receiver type cannot be
   * added here without switching to a map that accepts several entries.
   */
  private Map<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>> getMapOfClassOfAndProviderOfFactoryOf2() {
    return Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>singletonMap(WechatAccessibilityReceiver.class, ((Provider) wechatAccessibilityReceiverSubcomponentBuilderProvider));
  }

  /**
   * Same four-map layout as the activity dispatcher, with the one receiver entry in the
   * class-keyed slot and the other three maps empty.
   */
  private DispatchingAndroidInjector<BroadcastReceiver> getDispatchingAndroidInjectorOfBroadcastReceiver() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends BroadcastReceiver>, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap(), Collections.<String, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap(), getMapOfClassOfAndProviderOfFactoryOf2(), Collections.<String, Provider<AndroidInjector.Factory<? extends BroadcastReceiver>>>emptyMap());
  }

  /**
   * All four maps are empty, so no framework android.app.Fragment type can be dispatched from this
   * component. The androidx fragments are registered with the separate dispatcher built further
   * down.
   */
  private DispatchingAndroidInjector<Fragment> getDispatchingAndroidInjectorOfFragment() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap(), Collections.<String, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap(), Collections.<Class<? extends Fragment>, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap(), Collections.<String, Provider<AndroidInjector.Factory<? extends Fragment>>>emptyMap());
  }

  /**
   * Four service entries, matching the expected size of 4. For example, injecting an
   * EarPhoneService finds its builder provider here; create seeds and builds that builder, and the
   * resulting subcomponent sets Retrofit and the settings.
   */
  private Map<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>> getMapOfClassOfAndProviderOfFactoryOf3() {
    return MapBuilder.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>newMapBuilder(4).put(WeChatNotificationService.class, ((Provider) weChatNotificationServiceSubcomponentBuilderProvider)).put(ForegroundService.class, ((Provider) foregroundServiceSubcomponentBuilderProvider)).put(EarPhoneService.class, ((Provider) earPhoneServiceSubcomponentBuilderProvider)).put(WechatSpeakService.class, ((Provider) wechatSpeakServiceSubcomponentBuilderProvider)).build();
  }

  /**
   * Service dispatcher with the service map in the class-keyed slot and the other three maps
   * empty.
   */
  private DispatchingAndroidInjector<Service> getDispatchingAndroidInjectorOfService() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends Service>, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap(), Collections.<String, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap(), getMapOfClassOfAndProviderOfFactoryOf3(), Collections.<String, Provider<AndroidInjector.Factory<? extends Service>>>emptyMap());
  }

  /**
   * All maps are empty, so no content provider is registered with this component.
   */
  private DispatchingAndroidInjector<ContentProvider> getDispatchingAndroidInjectorOfContentProvider() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap(), Collections.<String, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap(), Collections.<Class<? extends ContentProvider>, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap(), Collections.<String, Provider<AndroidInjector.Factory<? extends ContentProvider>>>emptyMap());
  }

  /**
   * The keys are written as androidx.fragment.app.Fragment in full because the import of
   * android.app.Fragment already claims the short name for the framework class.
   */
  private Map<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>> getMapOfClassOfAndProviderOfFactoryOf4() {
    // Expected size 11 for the eleven androidx fragments registered here; keep it in step with the
    // put calls.
    return MapBuilder.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>newMapBuilder(11).put(MapSettingsFragment.class, ((Provider) mapSettingsFragmentSubcomponentBuilderProvider)).put(EarSelectFragment.class, ((Provider) earSelectFragmentSubcomponentBuilderProvider)).put(VoiceSkillsFragment.class, ((Provider) voiceSkillsFragmentSubcomponentBuilderProvider)).put(QuickCmdSettingsFragment.class, ((Provider) quickCmdSettingsFragmentSubcomponentBuilderProvider)).put(EarSettingsFragment.class, ((Provider) earSettingsFragmentSubcomponentBuilderProvider)).put(ProfileFragment.class, ((Provider) profileFragmentSubcomponentBuilderProvider)).put(AppFeedBackFragment.class, ((Provider) appFeedBackFragmentSubcomponentBuilderProvider)).put(UserInfoFragment.class, ((Provider) userInfoFragmentSubcomponentBuilderProvider)).put(AddrSettingsFragment.class, ((Provider) addrSettingsFragmentSubcomponentBuilderProvider)).put(WechatContactFragment.class, ((Provider) wechatContactFragmentSubcomponentBuilderProvider)).put(MusicSettingsFragment.class, ((Provider) musicSettingsFragmentSubcomponentBuilderProvider)).build();
  }

  /**
   * Backs the support-fragment injector that injectSmaApplication sets through the
   * dagger.android.support members injector, separate from the framework Fragment dispatcher.
   */
  private DispatchingAndroidInjector<androidx.fragment.app.Fragment> getDispatchingAndroidInjectorOfFragment2() {
    return DispatchingAndroidInjector_Factory.newDispatchingAndroidInjector(Collections.<Class<? extends androidx.fragment.app.Fragment>, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>emptyMap(), Collections.<String, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>emptyMap(), getMapOfClassOfAndProviderOfFactoryOf4(), Collections.<String, Provider<AndroidInjector.Factory<? extends androidx.fragment.app.Fragment>>>emptyMap());
  }

  /**
   * On each call, asks the module for a message DAO from the scoped chat database, so every
   * injection point reaches the same database. Nothing in this component caches the DAO object
   * itself.
   */
  private WechatMessageDao getWechatMessageDao() {
    return DatabaseModule_ProvideWechatMsgDaoFactory.proxyProvideWechatMsgDao(databaseModule, provideDatabaseProvider.get());
  }

  /**
   * Like the message DAO getter, it goes through the module and the one scoped chat database on
   * each call, and caches nothing here.
   */
  private WechatContactDao getWechatContactDao() {
    return DatabaseModule_ProviderWechatFriendDaoFactory.proxyProviderWechatFriendDao(databaseModule, provideDatabaseProvider.get());
  }

  /**
   * Each voice-note screen gets a DAO of the one voice-note database.
   */
  private VoiceNodeDao getVoiceNodeDao() {
    // Reads the second scoped database. Passing provideDatabaseProvider here instead would give
    // the chat database to the voice-note DAO method.
    return DatabaseModule_ProviderVoiceNodeDaoFactory.proxyProviderVoiceNodeDao(databaseModule, provideAppDatabaseProvider.get());
  }

  private WechatMessageGroupDao getWechatMessageGroupDao() {
    // Third of the chat-DAO getters, built the same way against the same scoped chat database.
    return DatabaseModule_ProvideWechatMessageGroupDaoFactory.proxyProvideWechatMessageGroupDao(databaseModule, provideDatabaseProvider.get());
  }

  /**
   * Safe to call only after initialize has returned, because appModule and seedInstance are
   * assigned as its last steps. Each call goes back to the module's application method.
   */
  private Application getApplication() {
    return AppModule_ProvideApplicationFactory.proxyProvideApplication(appModule, seedInstance);
  }

  /**
   * Assigns every provider field in dependency order. A factory's create receives the current
   * value of each field passed in, so any field used as an argument must already be set. For
   * example, the contact-upload line takes the friend-DAO and group-DAO factories assigned just
   * before it; if they came after it, the upload factory would hold null providers.
   */
  private void initialize(final Builder builder) {
    // The 26 anonymous providers capture no per-call state, so their order among themselves does
    // not matter. They only need to exist before inject(SmaApplication) builds the dispatch maps.
    this.splashActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_SplashActivityInjector.SplashActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_SplashActivityInjector.SplashActivitySubcomponent.Builder get() {
        // A new builder on every get(), so the seed set for one activity instance never lingers
        // into the next injection.
        return new SplashActivitySubcomponentBuilder();
      }
    };
    this.guideActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_GuideActivityInjector.GuideActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_GuideActivityInjector.GuideActivitySubcomponent.Builder get() {
        return new GuideActivitySubcomponentBuilder();
      }
    };
    this.mainActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_UiMainAcivityInjector.MainActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_UiMainAcivityInjector.MainActivitySubcomponent.Builder get() {
        return new MainActivitySubcomponentBuilder();
      }
    };
    this.loginActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_LoginActivityInjector.LoginActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_LoginActivityInjector.LoginActivitySubcomponent.Builder get() {
        return new LoginActivitySubcomponentBuilder();
      }
    };
    this.otaActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_OtaActivityInjector.OtaActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_OtaActivityInjector.OtaActivitySubcomponent.Builder get() {
        return new OtaActivitySubcomponentBuilder();
      }
    };
    this.bindPhoneActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.Builder get() {
        return new BindPhoneActivitySubcomponentBuilder();
      }
    };
    this.wXEntryActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_BuildWXEntryActivityInjector.WXEntryActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_BuildWXEntryActivityInjector.WXEntryActivitySubcomponent.Builder get() {
        return new WXEntryActivitySubcomponentBuilder();
      }
    };
    // Assigned alongside the activity providers, but it is registered in the BroadcastReceiver
    // map, not the activity map.
    this.wechatAccessibilityReceiverSubcomponentBuilderProvider = new Provider<ActivityBuilder_WechatAccessibilityReceiverInjector.WechatAccessibilityReceiverSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_WechatAccessibilityReceiverInjector.WechatAccessibilityReceiverSubcomponent.Builder get() {
        return new WechatAccessibilityReceiverSubcomponentBuilder();
      }
    };
    // The four service providers follow; each ends up in the service map.
    this.weChatNotificationServiceSubcomponentBuilderProvider = new Provider<ActivityBuilder_WeChatNotificationServiceInjector.WeChatNotificationServiceSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_WeChatNotificationServiceInjector.WeChatNotificationServiceSubcomponent.Builder get() {
        return new WeChatNotificationServiceSubcomponentBuilder();
      }
    };
    this.foregroundServiceSubcomponentBuilderProvider = new Provider<ActivityBuilder_ForegroundServiceInjector.ForegroundServiceSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_ForegroundServiceInjector.ForegroundServiceSubcomponent.Builder get() {
        return new ForegroundServiceSubcomponentBuilder();
      }
    };
    this.earPhoneServiceSubcomponentBuilderProvider = new Provider<ActivityBuilder_EarPhoneServiceInjector.EarPhoneServiceSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_EarPhoneServiceInjector.EarPhoneServiceSubcomponent.Builder get() {
        return new EarPhoneServiceSubcomponentBuilder();
      }
    };
    this.wechatSpeakServiceSubcomponentBuilderProvider = new Provider<ActivityBuilder_WechatSpeakServiceInjector.WechatSpeakServiceSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_WechatSpeakServiceInjector.WechatSpeakServiceSubcomponent.Builder get() {
        return new WechatSpeakServiceSubcomponentBuilder();
      }
    };
    // The androidx fragment providers start here, and all eleven feed
    // getMapOfClassOfAndProviderOfFactoryOf4.
    this.mapSettingsFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_MapSettingsFragmentInjector.MapSettingsFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_MapSettingsFragmentInjector.MapSettingsFragmentSubcomponent.Builder get() {
        return new MapSettingsFragmentSubcomponentBuilder();
      }
    };
    this.earSelectFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_EarSelectFragmentInjector.EarSelectFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_EarSelectFragmentInjector.EarSelectFragmentSubcomponent.Builder get() {
        return new EarSelectFragmentSubcomponentBuilder();
      }
    };
    this.voiceSkillsFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_VoiceSkillsFragmentInjector.VoiceSkillsFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_VoiceSkillsFragmentInjector.VoiceSkillsFragmentSubcomponent.Builder get() {
        return new VoiceSkillsFragmentSubcomponentBuilder();
      }
    };
    this.quickCmdSettingsFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_QuickCmdSettingsFragmentInjector.QuickCmdSettingsFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_QuickCmdSettingsFragmentInjector.QuickCmdSettingsFragmentSubcomponent.Builder get() {
        return new QuickCmdSettingsFragmentSubcomponentBuilder();
      }
    };
    this.earSettingsFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_EarSettingsFragmentInjector.EarSettingsFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_EarSettingsFragmentInjector.EarSettingsFragmentSubcomponent.Builder get() {
        return new EarSettingsFragmentSubcomponentBuilder();
      }
    };
    this.profileFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_ProfileFragmentInjector.ProfileFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_ProfileFragmentInjector.ProfileFragmentSubcomponent.Builder get() {
        return new ProfileFragmentSubcomponentBuilder();
      }
    };
    this.appFeedBackFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_FeedBackFragmentInjector.AppFeedBackFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_FeedBackFragmentInjector.AppFeedBackFragmentSubcomponent.Builder get() {
        return new AppFeedBackFragmentSubcomponentBuilder();
      }
    };
    this.userInfoFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_UserInfoFragmentInjector.UserInfoFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_UserInfoFragmentInjector.UserInfoFragmentSubcomponent.Builder get() {
        return new UserInfoFragmentSubcomponentBuilder();
      }
    };
    this.addrSettingsFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_AddrSettingsFragmentInjector.AddrSettingsFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_AddrSettingsFragmentInjector.AddrSettingsFragmentSubcomponent.Builder get() {
        return new AddrSettingsFragmentSubcomponentBuilder();
      }
    };
    this.wechatContactFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_WechatContactFragmentInjector.WechatContactFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_WechatContactFragmentInjector.WechatContactFragmentSubcomponent.Builder get() {
        return new WechatContactFragmentSubcomponentBuilder();
      }
    };
    this.musicSettingsFragmentSubcomponentBuilderProvider = new Provider<ActivityBuilder_MusicSettingsFragmentInjector.MusicSettingsFragmentSubcomponent.Builder>() {
      @Override
      public ActivityBuilder_MusicSettingsFragmentInjector.MusicSettingsFragmentSubcomponent.Builder get() {
        return new MusicSettingsFragmentSubcomponentBuilder();
      }
    };
    // The three voice-note activity providers come last in this sequence, yet they belong to the
    // activity map next to SplashActivity and the others.
    this.lsrListActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_LsrListActivityInjector.LsrListActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_LsrListActivityInjector.LsrListActivitySubcomponent.Builder get() {
        return new LsrListActivitySubcomponentBuilder();
      }
    };
    this.lsrReadActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_LsrReadActivityInjector.LsrReadActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_LsrReadActivityInjector.LsrReadActivitySubcomponent.Builder get() {
        return new LsrReadActivitySubcomponentBuilder();
      }
    };
    this.lsrCreateActivitySubcomponentBuilderProvider = new Provider<ActivityBuilder_LsrCreateActivityInjector.LsrCreateActivitySubcomponent.Builder>() {
      @Override
      public ActivityBuilder_LsrCreateActivityInjector.LsrCreateActivitySubcomponent.Builder get() {
        return new LsrCreateActivitySubcomponentBuilder();
      }
    };
    // builder.seedInstance cannot be null here, because Builder.build throws before calling the
    // constructor when it is missing.
    seedInstanceProvider = InstanceFactory.create(builder.seedInstance);
    // Everything that needs the Application goes through this one factory: the HTTP client,
    // settings, both databases, contact upload and two view-model factories. It therefore has to
    // be assigned before all of them.
    this.provideApplicationProvider = AppModule_ProvideApplicationFactory.create(builder.appModule, seedInstanceProvider);
    // Without DoubleCheck, each get() would call the module again and could produce a separate
    // client for each consumer.
    this.provideHttpClientProvider = DoubleCheck.provider(AppModule_ProvideHttpClientFactory.create(builder.appModule, provideApplicationProvider));
    // Retrofit depends on the client provider, so this line must stay after the client assignment.
    this.provideRetrofitProvider = DoubleCheck.provider(AppModule_ProvideRetrofitFactory.create(builder.appModule, provideHttpClientProvider));
    this.appSettingsProvider = DoubleCheck.provider(AppSettings_Factory.create(provideApplicationProvider));
    // Copied to the field now so the DAO getters can use it during later injections; the builder
    // itself is not kept by the component.
    this.databaseModule = builder.databaseModule;
    this.provideDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideDatabaseFactory.create(builder.databaseModule, provideApplicationProvider));
    // A second scoped database from the same module and application; the voice-note DAOs come only
    // from this one.
    this.provideAppDatabaseProvider = DoubleCheck.provider(DatabaseModule_ProvideAppDatabaseFactory.create(builder.databaseModule, provideApplicationProvider));
    // Needs only Retrofit. Because it is scoped, every MainActivity injection receives the same
    // repository.
    this.deviceRepositoryProvider = DoubleCheck.provider(DeviceRepository_Factory.create(provideRetrofitProvider));
    // The executor takes no graph inputs, only the module.
    this.provideExecutorProvider = DoubleCheck.provider(AppModule_ProvideExecutorFactory.create(builder.appModule));
    // The three DAO factories are unscoped and all read the scoped database provider assigned a
    // few lines above.
    this.providerWechatFriendDaoProvider = DatabaseModule_ProviderWechatFriendDaoFactory.create(builder.databaseModule, provideDatabaseProvider);
    this.provideWechatMessageGroupDaoProvider = DatabaseModule_ProvideWechatMessageGroupDaoFactory.create(builder.databaseModule, provideDatabaseProvider);
    // Uses the friend-DAO and group-DAO factories assigned just above. Moving this line above them
    // would hand SysContactUpload_Factory null providers.
    this.sysContactUploadProvider = DoubleCheck.provider(SysContactUpload_Factory.create(provideApplicationProvider, provideExecutorProvider, providerWechatFriendDaoProvider, provideWechatMessageGroupDaoProvider));
    // Nothing before this line uses it, but it must stay above the DdsNode and WechatRepository
    // lines, which do.
    this.provideWechatMsgDaoProvider = DatabaseModule_ProvideWechatMsgDaoFactory.create(builder.databaseModule, provideDatabaseProvider);
    // Five inputs: the message, group and friend DAO factories, the scoped upload and the
    // settings. All of them are assigned by this point.
    this.ddsNodeProvider = DoubleCheck.provider(DdsNode_Factory.create(provideWechatMsgDaoProvider, provideWechatMessageGroupDaoProvider, providerWechatFriendDaoProvider, sysContactUploadProvider, appSettingsProvider));
    this.controllerNodeProvider = DoubleCheck.provider(ControllerNode_Factory.create());
    // Built from the same three DAO factories as DdsNode, plus the shared executor.
    this.wechatRepositoryProvider = DoubleCheck.provider(WechatRepository_Factory.create(provideWechatMsgDaoProvider, providerWechatFriendDaoProvider, provideWechatMessageGroupDaoProvider, provideExecutorProvider));
    // Left unscoped, unlike the neighbouring graph objects, and reached only through the ViewModel
    // map.
    this.earSelectViewModelProvider = EarSelectViewModel_Factory.create(provideApplicationProvider, provideRetrofitProvider);
    this.skillIntroRepositoryProvider = SkillIntroRepository_Factory.create(provideApplicationProvider, provideExecutorProvider);
    // Needs skillIntroRepositoryProvider from the previous line.
    this.voiceSkillsViewModelProvider = VoiceSkillsViewModel_Factory.create(skillIntroRepositoryProvider);
    // The expected size of 2 matches the two put calls. The raw casts turn each typed view-model
    // factory into a Provider<ViewModel> so both fit one map type.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(2).put(EarSelectViewModel.class, ((Provider) earSelectViewModelProvider)).put(VoiceSkillsViewModel.class, ((Provider) voiceSkillsViewModelProvider)).build();
    // Must follow the map provider it wraps; DoubleCheck makes the factory one per component.
    this.diViewModelFactoryProvider = DoubleCheck.provider(DiViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
    // appModule and seedInstance are copied last. Only getApplication reads them, and it runs
    // during a WechatContactFragment injection, long after initialize has returned.
    this.appModule = builder.appModule;
    this.seedInstance = builder.seedInstance;
  }

  /**
   * The dispatching injectors are placed on the application here, so this must run before any
   * registered activity, service, receiver or fragment is dispatched through them.
   */
  @Override
  public void inject(SmaApplication application) {
    injectSmaApplication(application);
  }

  /**
   * Each call builds fresh dispatchers and maps but reuses the scoped Retrofit and settings. The
   * five framework injectors go in first, then the injected flag, then the support-fragment
   * injector and finally the application's own fields.
   */
  private SmaApplication injectSmaApplication(SmaApplication instance) {
    DaggerApplication_MembersInjector.injectActivityInjector(instance, getDispatchingAndroidInjectorOfActivity());
    DaggerApplication_MembersInjector.injectBroadcastReceiverInjector(instance, getDispatchingAndroidInjectorOfBroadcastReceiver());
    DaggerApplication_MembersInjector.injectFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment());
    DaggerApplication_MembersInjector.injectServiceInjector(instance, getDispatchingAndroidInjectorOfService());
    DaggerApplication_MembersInjector.injectContentProviderInjector(instance, getDispatchingAndroidInjectorOfContentProvider());
    // Marks the application as injected, once the five framework dispatchers have been set.
    DaggerApplication_MembersInjector.injectSetInjected(instance);
    // Written with its full package because the short name DaggerApplication_MembersInjector
    // already refers to the dagger.android class imported above; this one comes from
    // dagger.android.support.
    dagger.android.support.DaggerApplication_MembersInjector.injectSupportFragmentInjector(instance, getDispatchingAndroidInjectorOfFragment2());
    // Same scoped Retrofit that the activities, services and repositories receive.
    SmaApplication_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
    SmaApplication_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
    return instance;
  }

  /**
   * All 26 builders work alike. dagger.android's create calls seedInstance and then build.
   * seedInstance rejects null through Preconditions.checkNotNull, and build throws
   * IllegalStateException naming the class when no instance was seeded.
   */
  private final class SplashActivitySubcomponentBuilder extends ActivityBuilder_SplashActivityInjector.SplashActivitySubcomponent.Builder {
    private SplashActivity seedInstance;

    @Override
    public ActivityBuilder_SplashActivityInjector.SplashActivitySubcomponent build() {
      // Catches a direct call to build that skipped seedInstance; going through create always
      // seeds first.
      if (seedInstance == null) {
        throw new IllegalStateException(SplashActivity.class.getCanonicalName() + " must be set");
      }
      // The impl receives the builder but keeps nothing from it; injection uses the instance
      // passed to inject.
      return new SplashActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(SplashActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same seed-then-build contract as the splash builder; the product is keyed by
   * GuideActivity.class in the activity map.
   */
  private final class GuideActivitySubcomponentBuilder extends ActivityBuilder_GuideActivityInjector.GuideActivitySubcomponent.Builder {
    private GuideActivity seedInstance;

    @Override
    public ActivityBuilder_GuideActivityInjector.GuideActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(GuideActivity.class.getCanonicalName() + " must be set");
      }
      return new GuideActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(GuideActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Reached through ActivityBuilder_UiMainAcivityInjector, whose name differs from the activity,
   * but it is keyed by MainActivity.class in the activity map.
   */
  private final class MainActivitySubcomponentBuilder extends ActivityBuilder_UiMainAcivityInjector.MainActivitySubcomponent.Builder {
    private MainActivity seedInstance;

    @Override
    public ActivityBuilder_UiMainAcivityInjector.MainActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MainActivity.class.getCanonicalName() + " must be set");
      }
      return new MainActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MainActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract; the LoginActivity subcomponent it builds only sets the settings.
   */
  private final class LoginActivitySubcomponentBuilder extends ActivityBuilder_LoginActivityInjector.LoginActivitySubcomponent.Builder {
    private LoginActivity seedInstance;

    @Override
    public ActivityBuilder_LoginActivityInjector.LoginActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LoginActivity.class.getCanonicalName() + " must be set");
      }
      return new LoginActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LoginActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * The OTA subcomponent built here receives the executor and Retrofit rather than the settings.
   */
  private final class OtaActivitySubcomponentBuilder extends ActivityBuilder_OtaActivityInjector.OtaActivitySubcomponent.Builder {
    private OtaActivity seedInstance;

    @Override
    public ActivityBuilder_OtaActivityInjector.OtaActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(OtaActivity.class.getCanonicalName() + " must be set");
      }
      return new OtaActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(OtaActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Same contract; the product is keyed by BindPhoneActivity.class.
   */
  private final class BindPhoneActivitySubcomponentBuilder extends ActivityBuilder_BindPhoneActivityInjector.BindPhoneActivitySubcomponent.Builder {
    private BindPhoneActivity seedInstance;

    @Override
    public ActivityBuilder_BindPhoneActivityInjector.BindPhoneActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(BindPhoneActivity.class.getCanonicalName() + " must be set");
      }
      return new BindPhoneActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(BindPhoneActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * WXEntryActivity sits in a different package from the other activities, yet it shares this
   * component and its activity map.
   */
  private final class WXEntryActivitySubcomponentBuilder extends ActivityBuilder_BuildWXEntryActivityInjector.WXEntryActivitySubcomponent.Builder {
    private WXEntryActivity seedInstance;

    @Override
    public ActivityBuilder_BuildWXEntryActivityInjector.WXEntryActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WXEntryActivity.class.getCanonicalName() + " must be set");
      }
      return new WXEntryActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WXEntryActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  /**
   * Follows the activity builders' pattern with a receiver parameter, and is keyed in the receiver
   * map.
   */
  private final class WechatAccessibilityReceiverSubcomponentBuilder extends ActivityBuilder_WechatAccessibilityReceiverInjector.WechatAccessibilityReceiverSubcomponent.Builder {
    private WechatAccessibilityReceiver seedInstance;

    @Override
    public ActivityBuilder_WechatAccessibilityReceiverInjector.WechatAccessibilityReceiverSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WechatAccessibilityReceiver.class.getCanonicalName() + " must be set");
      }
      return new WechatAccessibilityReceiverSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WechatAccessibilityReceiver receiver) {
      this.seedInstance = Preconditions.checkNotNull(receiver);
    }
  }

  /**
   * First of the four service builders, all keyed in the map built by
   * getMapOfClassOfAndProviderOfFactoryOf3.
   */
  private final class WeChatNotificationServiceSubcomponentBuilder extends ActivityBuilder_WeChatNotificationServiceInjector.WeChatNotificationServiceSubcomponent.Builder {
    private WeChatNotificationService seedInstance;

    @Override
    public ActivityBuilder_WeChatNotificationServiceInjector.WeChatNotificationServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WeChatNotificationService.class.getCanonicalName() + " must be set");
      }
      return new WeChatNotificationServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WeChatNotificationService service) {
      this.seedInstance = Preconditions.checkNotNull(service);
    }
  }

  /**
   * The ForegroundService subcomponent built here is the only one that receives the two scoped
   * nodes.
   */
  private final class ForegroundServiceSubcomponentBuilder extends ActivityBuilder_ForegroundServiceInjector.ForegroundServiceSubcomponent.Builder {
    private ForegroundService seedInstance;

    @Override
    public ActivityBuilder_ForegroundServiceInjector.ForegroundServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ForegroundService.class.getCanonicalName() + " must be set");
      }
      return new ForegroundServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ForegroundService service) {
      this.seedInstance = Preconditions.checkNotNull(service);
    }
  }

  /**
   * Same contract; the product sets Retrofit and the settings on EarPhoneService.
   */
  private final class EarPhoneServiceSubcomponentBuilder extends ActivityBuilder_EarPhoneServiceInjector.EarPhoneServiceSubcomponent.Builder {
    private EarPhoneService seedInstance;

    @Override
    public ActivityBuilder_EarPhoneServiceInjector.EarPhoneServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EarPhoneService.class.getCanonicalName() + " must be set");
      }
      return new EarPhoneServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EarPhoneService service) {
      this.seedInstance = Preconditions.checkNotNull(service);
    }
  }

  /**
   * Same contract; the product receives all three chat DAOs and the chat repository.
   */
  private final class WechatSpeakServiceSubcomponentBuilder extends ActivityBuilder_WechatSpeakServiceInjector.WechatSpeakServiceSubcomponent.Builder {
    private WechatSpeakService seedInstance;

    @Override
    public ActivityBuilder_WechatSpeakServiceInjector.WechatSpeakServiceSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WechatSpeakService.class.getCanonicalName() + " must be set");
      }
      return new WechatSpeakServiceSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WechatSpeakService service) {
      this.seedInstance = Preconditions.checkNotNull(service);
    }
  }

  /**
   * First of the eleven androidx fragment builders. They are keyed in
   * getMapOfClassOfAndProviderOfFactoryOf4, not in the empty framework Fragment maps.
   */
  private final class MapSettingsFragmentSubcomponentBuilder extends ActivityBuilder_MapSettingsFragmentInjector.MapSettingsFragmentSubcomponent.Builder {
    private MapSettingsFragment seedInstance;

    @Override
    public ActivityBuilder_MapSettingsFragmentInjector.MapSettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MapSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new MapSettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MapSettingsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract; the product receives only the shared view-model factory.
   */
  private final class EarSelectFragmentSubcomponentBuilder extends ActivityBuilder_EarSelectFragmentInjector.EarSelectFragmentSubcomponent.Builder {
    private EarSelectFragment seedInstance;

    @Override
    public ActivityBuilder_EarSelectFragmentInjector.EarSelectFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EarSelectFragment.class.getCanonicalName() + " must be set");
      }
      return new EarSelectFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EarSelectFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract as EarSelectFragment, and its product receives the same view-model factory
   * object.
   */
  private final class VoiceSkillsFragmentSubcomponentBuilder extends ActivityBuilder_VoiceSkillsFragmentInjector.VoiceSkillsFragmentSubcomponent.Builder {
    private VoiceSkillsFragment seedInstance;

    @Override
    public ActivityBuilder_VoiceSkillsFragmentInjector.VoiceSkillsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(VoiceSkillsFragment.class.getCanonicalName() + " must be set");
      }
      return new VoiceSkillsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(VoiceSkillsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract; the product receives only the settings.
   */
  private final class QuickCmdSettingsFragmentSubcomponentBuilder extends ActivityBuilder_QuickCmdSettingsFragmentInjector.QuickCmdSettingsFragmentSubcomponent.Builder {
    private QuickCmdSettingsFragment seedInstance;

    @Override
    public ActivityBuilder_QuickCmdSettingsFragmentInjector.QuickCmdSettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(QuickCmdSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new QuickCmdSettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(QuickCmdSettingsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract; the product receives the settings and Retrofit.
   */
  private final class EarSettingsFragmentSubcomponentBuilder extends ActivityBuilder_EarSettingsFragmentInjector.EarSettingsFragmentSubcomponent.Builder {
    private EarSettingsFragment seedInstance;

    @Override
    public ActivityBuilder_EarSettingsFragmentInjector.EarSettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(EarSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new EarSettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(EarSettingsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract; the product receives the view-model factory and the settings.
   */
  private final class ProfileFragmentSubcomponentBuilder extends ActivityBuilder_ProfileFragmentInjector.ProfileFragmentSubcomponent.Builder {
    private ProfileFragment seedInstance;

    @Override
    public ActivityBuilder_ProfileFragmentInjector.ProfileFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(ProfileFragment.class.getCanonicalName() + " must be set");
      }
      return new ProfileFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(ProfileFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract; the product receives only the shared executor.
   */
  private final class AppFeedBackFragmentSubcomponentBuilder extends ActivityBuilder_FeedBackFragmentInjector.AppFeedBackFragmentSubcomponent.Builder {
    private AppFeedBackFragment seedInstance;

    @Override
    public ActivityBuilder_FeedBackFragmentInjector.AppFeedBackFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AppFeedBackFragment.class.getCanonicalName() + " must be set");
      }
      return new AppFeedBackFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AppFeedBackFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract; the product receives only the settings.
   */
  private final class UserInfoFragmentSubcomponentBuilder extends ActivityBuilder_UserInfoFragmentInjector.UserInfoFragmentSubcomponent.Builder {
    private UserInfoFragment seedInstance;

    @Override
    public ActivityBuilder_UserInfoFragmentInjector.UserInfoFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(UserInfoFragment.class.getCanonicalName() + " must be set");
      }
      return new UserInfoFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(UserInfoFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract; the product receives only the settings.
   */
  private final class AddrSettingsFragmentSubcomponentBuilder extends ActivityBuilder_AddrSettingsFragmentInjector.AddrSettingsFragmentSubcomponent.Builder {
    private AddrSettingsFragment seedInstance;

    @Override
    public ActivityBuilder_AddrSettingsFragmentInjector.AddrSettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(AddrSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new AddrSettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(AddrSettingsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * Same contract; its product is the only one that causes a WechatManager to be constructed.
   */
  private final class WechatContactFragmentSubcomponentBuilder extends ActivityBuilder_WechatContactFragmentInjector.WechatContactFragmentSubcomponent.Builder {
    private WechatContactFragment seedInstance;

    @Override
    public ActivityBuilder_WechatContactFragmentInjector.WechatContactFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(WechatContactFragment.class.getCanonicalName() + " must be set");
      }
      return new WechatContactFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(WechatContactFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  /**
   * An inner, non-static class, so it can read the enclosing component's appSettingsProvider. Its
   * constructor ignores the builder, so the impl holds no state of its own and several can coexist
   * without conflict.
   */
  private final class SplashActivitySubcomponentImpl implements ActivityBuilder_SplashActivityInjector.SplashActivitySubcomponent {
    private SplashActivitySubcomponentImpl(SplashActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(SplashActivity activity) {
      // Delegates to a helper that returns the instance; the return value is discarded here.
      injectSplashActivity(activity);
    }

    private SplashActivity injectSplashActivity(SplashActivity instance) {
      // Receives the component-wide settings, the same object the application received.
      SplashActivity_MembersInjector.injectSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class GuideActivitySubcomponentImpl implements ActivityBuilder_GuideActivityInjector.GuideActivitySubcomponent {
    private GuideActivitySubcomponentImpl(GuideActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(GuideActivity activity) {
      injectGuideActivity(activity);
    }

    private GuideActivity injectGuideActivity(GuideActivity instance) {
      // The same settings singleton goes to GuideActivity.
      GuideActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class MainActivitySubcomponentImpl implements ActivityBuilder_UiMainAcivityInjector.MainActivitySubcomponent {
    private MainActivitySubcomponentImpl(MainActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(MainActivity activity) {
      injectMainActivity(activity);
    }

    private MainActivity injectMainActivity(MainActivity instance) {
      // The member the injector calls wechatRepo receives a WechatMessageDao from
      // getWechatMessageDao, not the scoped WechatRepository.
      MainActivity_MembersInjector.injectWechatRepo(instance, getWechatMessageDao());
      MainActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      // The device repository and the contact upload are both scoped, so MainActivity shares them
      // with every other holder in this component, including DdsNode for the upload.
      MainActivity_MembersInjector.injectDeviceRepository(instance, deviceRepositoryProvider.get());
      MainActivity_MembersInjector.injectUpload(instance, sysContactUploadProvider.get());
      return instance;
    }
  }

  private final class LoginActivitySubcomponentImpl implements ActivityBuilder_LoginActivityInjector.LoginActivitySubcomponent {
    private LoginActivitySubcomponentImpl(LoginActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LoginActivity activity) {
      injectLoginActivity(activity);
    }

    private LoginActivity injectLoginActivity(LoginActivity instance) {
      // Settings only.
      LoginActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class OtaActivitySubcomponentImpl implements ActivityBuilder_OtaActivityInjector.OtaActivitySubcomponent {
    private OtaActivitySubcomponentImpl(OtaActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(OtaActivity activity) {
      injectOtaActivity(activity);
    }

    private OtaActivity injectOtaActivity(OtaActivity instance) {
      // The executor and Retrofit are both component-wide singletons.
      OtaActivity_MembersInjector.injectExecutor(instance, provideExecutorProvider.get());
      OtaActivity_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
      return instance;
    }
  }

  private final class BindPhoneActivitySubcomponentImpl implements ActivityBuilder_BindPhoneActivityInjector.BindPhoneActivitySubcomponent {
    private BindPhoneActivitySubcomponentImpl(BindPhoneActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(BindPhoneActivity activity) {
      injectBindPhoneActivity(activity);
    }

    private BindPhoneActivity injectBindPhoneActivity(BindPhoneActivity instance) {
      // Settings only.
      BindPhoneActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class WXEntryActivitySubcomponentImpl implements ActivityBuilder_BuildWXEntryActivityInjector.WXEntryActivitySubcomponent {
    private WXEntryActivitySubcomponentImpl(WXEntryActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(WXEntryActivity activity) {
      injectWXEntryActivity(activity);
    }

    private WXEntryActivity injectWXEntryActivity(WXEntryActivity instance) {
      // Settings only; the class lives outside the ui packages but is injected the same way.
      WXEntryActivity_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class WechatAccessibilityReceiverSubcomponentImpl implements ActivityBuilder_WechatAccessibilityReceiverInjector.WechatAccessibilityReceiverSubcomponent {
    private WechatAccessibilityReceiverSubcomponentImpl(WechatAccessibilityReceiverSubcomponentBuilder builder) {
    }

    @Override
    public void inject(WechatAccessibilityReceiver receiver) {
    }
  }

  private final class WeChatNotificationServiceSubcomponentImpl implements ActivityBuilder_WeChatNotificationServiceInjector.WeChatNotificationServiceSubcomponent {
    private WeChatNotificationServiceSubcomponentImpl(WeChatNotificationServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(WeChatNotificationService service) {
      injectWeChatNotificationService(service);
    }

    private WeChatNotificationService injectWeChatNotificationService(
        WeChatNotificationService instance) {
      // The three DAOs are asked of the module again for this injection, all backed by the one
      // chat database. The settings and executor are shared singletons.
      WeChatNotificationService_MembersInjector.injectMAppSettings(instance, appSettingsProvider.get());
      WeChatNotificationService_MembersInjector.injectContactDao(instance, getWechatContactDao());
      WeChatNotificationService_MembersInjector.injectGroupDao(instance, getWechatMessageGroupDao());
      WeChatNotificationService_MembersInjector.injectMessageDao(instance, getWechatMessageDao());
      WeChatNotificationService_MembersInjector.injectMExecutor(instance, provideExecutorProvider.get());
      return instance;
    }
  }

  private final class ForegroundServiceSubcomponentImpl implements ActivityBuilder_ForegroundServiceInjector.ForegroundServiceSubcomponent {
    private ForegroundServiceSubcomponentImpl(ForegroundServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ForegroundService service) {
      injectForegroundService(service);
    }

    private ForegroundService injectForegroundService(ForegroundService instance) {
      // DdsNode and ControllerNode are scoped and ForegroundService is their only injection point,
      // so the first ForegroundService injection creates them and later ones reuse them.
      ForegroundService_MembersInjector.injectDdsNode(instance, ddsNodeProvider.get());
      ForegroundService_MembersInjector.injectControllerNode(instance, controllerNodeProvider.get());
      ForegroundService_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      // As in MainActivity, the member named for a chat repo receives the message DAO.
      ForegroundService_MembersInjector.injectMWechatRepo(instance, getWechatMessageDao());
      return instance;
    }
  }

  private final class EarPhoneServiceSubcomponentImpl implements ActivityBuilder_EarPhoneServiceInjector.EarPhoneServiceSubcomponent {
    private EarPhoneServiceSubcomponentImpl(EarPhoneServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(EarPhoneService service) {
      injectEarPhoneService(service);
    }

    private EarPhoneService injectEarPhoneService(EarPhoneService instance) {
      // Retrofit and settings, both shared across the component.
      EarPhoneService_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
      EarPhoneService_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class WechatSpeakServiceSubcomponentImpl implements ActivityBuilder_WechatSpeakServiceInjector.WechatSpeakServiceSubcomponent {
    private WechatSpeakServiceSubcomponentImpl(WechatSpeakServiceSubcomponentBuilder builder) {
    }

    @Override
    public void inject(WechatSpeakService service) {
      injectWechatSpeakService(service);
    }

    private WechatSpeakService injectWechatSpeakService(WechatSpeakService instance) {
      // Receives the three chat DAOs and also the scoped WechatRepository, which was built from
      // the same DAO factories.
      WechatSpeakService_MembersInjector.injectGroupDao(instance, getWechatMessageGroupDao());
      WechatSpeakService_MembersInjector.injectMessageDao(instance, getWechatMessageDao());
      WechatSpeakService_MembersInjector.injectContactDao(instance, getWechatContactDao());
      WechatSpeakService_MembersInjector.injectWechatRepository(instance, wechatRepositoryProvider.get());
      return instance;
    }
  }

  private final class MapSettingsFragmentSubcomponentImpl implements ActivityBuilder_MapSettingsFragmentInjector.MapSettingsFragmentSubcomponent {
    private MapSettingsFragmentSubcomponentImpl(MapSettingsFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(MapSettingsFragment fragment) {
      injectMapSettingsFragment(fragment);
    }

    private MapSettingsFragment injectMapSettingsFragment(MapSettingsFragment instance) {
      // Settings only.
      MapSettingsFragment_MembersInjector.injectMAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class EarSelectFragmentSubcomponentImpl implements ActivityBuilder_EarSelectFragmentInjector.EarSelectFragmentSubcomponent {
    private EarSelectFragmentSubcomponentImpl(EarSelectFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(EarSelectFragment fragment) {
      injectEarSelectFragment(fragment);
    }

    private EarSelectFragment injectEarSelectFragment(EarSelectFragment instance) {
      // Receives the shared DiViewModelFactory; EarSelectViewModel is reached through that
      // factory's map, not injected directly.
      EarSelectFragment_MembersInjector.injectViewModelFactory(instance, diViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class VoiceSkillsFragmentSubcomponentImpl implements ActivityBuilder_VoiceSkillsFragmentInjector.VoiceSkillsFragmentSubcomponent {
    private VoiceSkillsFragmentSubcomponentImpl(VoiceSkillsFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(VoiceSkillsFragment fragment) {
      injectVoiceSkillsFragment(fragment);
    }

    private VoiceSkillsFragment injectVoiceSkillsFragment(VoiceSkillsFragment instance) {
      // Same factory object as EarSelectFragment, keyed for VoiceSkillsViewModel in the same map.
      VoiceSkillsFragment_MembersInjector.injectViewModelFactory(instance, diViewModelFactoryProvider.get());
      return instance;
    }
  }

  private final class QuickCmdSettingsFragmentSubcomponentImpl implements ActivityBuilder_QuickCmdSettingsFragmentInjector.QuickCmdSettingsFragmentSubcomponent {
    private QuickCmdSettingsFragmentSubcomponentImpl(
        QuickCmdSettingsFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(QuickCmdSettingsFragment fragment) {
      injectQuickCmdSettingsFragment(fragment);
    }

    private QuickCmdSettingsFragment injectQuickCmdSettingsFragment(QuickCmdSettingsFragment instance) {
      // Settings only.
      QuickCmdSettingsFragment_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class EarSettingsFragmentSubcomponentImpl implements ActivityBuilder_EarSettingsFragmentInjector.EarSettingsFragmentSubcomponent {
    private EarSettingsFragmentSubcomponentImpl(EarSettingsFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(EarSettingsFragment fragment) {
      injectEarSettingsFragment(fragment);
    }

    private EarSettingsFragment injectEarSettingsFragment(EarSettingsFragment instance) {
      // Settings and Retrofit, both scoped.
      EarSettingsFragment_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      EarSettingsFragment_MembersInjector.injectRetrofit(instance, provideRetrofitProvider.get());
      return instance;
    }
  }

  private final class ProfileFragmentSubcomponentImpl implements ActivityBuilder_ProfileFragmentInjector.ProfileFragmentSubcomponent {
    private ProfileFragmentSubcomponentImpl(ProfileFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(ProfileFragment fragment) {
      injectProfileFragment(fragment);
    }

    private ProfileFragment injectProfileFragment(ProfileFragment instance) {
      // ProfileFragment shares the same view-model factory, whose map holds only the ear-select
      // and voice-skills view models.
      ProfileFragment_MembersInjector.injectViewModelFactory(instance, diViewModelFactoryProvider.get());
      ProfileFragment_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class AppFeedBackFragmentSubcomponentImpl implements ActivityBuilder_FeedBackFragmentInjector.AppFeedBackFragmentSubcomponent {
    private AppFeedBackFragmentSubcomponentImpl(AppFeedBackFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AppFeedBackFragment fragment) {
      injectAppFeedBackFragment(fragment);
    }

    private AppFeedBackFragment injectAppFeedBackFragment(AppFeedBackFragment instance) {
      // Only the shared executor.
      AppFeedBackFragment_MembersInjector.injectMExecutor(instance, provideExecutorProvider.get());
      return instance;
    }
  }

  private final class UserInfoFragmentSubcomponentImpl implements ActivityBuilder_UserInfoFragmentInjector.UserInfoFragmentSubcomponent {
    private UserInfoFragmentSubcomponentImpl(UserInfoFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(UserInfoFragment fragment) {
      injectUserInfoFragment(fragment);
    }

    private UserInfoFragment injectUserInfoFragment(UserInfoFragment instance) {
      // Settings only.
      UserInfoFragment_MembersInjector.injectAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class AddrSettingsFragmentSubcomponentImpl implements ActivityBuilder_AddrSettingsFragmentInjector.AddrSettingsFragmentSubcomponent {
    private AddrSettingsFragmentSubcomponentImpl(AddrSettingsFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(AddrSettingsFragment fragment) {
      injectAddrSettingsFragment(fragment);
    }

    private AddrSettingsFragment injectAddrSettingsFragment(AddrSettingsFragment instance) {
      // Settings only.
      AddrSettingsFragment_MembersInjector.injectMAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  private final class WechatContactFragmentSubcomponentImpl implements ActivityBuilder_WechatContactFragmentInjector.WechatContactFragmentSubcomponent {
    private WechatContactFragmentSubcomponentImpl(WechatContactFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(WechatContactFragment fragment) {
      injectWechatContactFragment(fragment);
    }

    /**
     * Not scoped: every WechatContactFragment injection constructs a new WechatManager from the
     * Application returned by getApplication.
     */
    private WechatManager getWechatManager() {
      return new WechatManager(getApplication());
    }

    private WechatContactFragment injectWechatContactFragment(WechatContactFragment instance) {
      WechatContactFragment_MembersInjector.injectWechatManager(instance, getWechatManager());
      // The repository is the scoped one shared with WechatSpeakService, and the contact DAO comes
      // from the same chat database.
      WechatContactFragment_MembersInjector.injectRepository(instance, wechatRepositoryProvider.get());
      WechatContactFragment_MembersInjector.injectContactDao(instance, getWechatContactDao());
      return instance;
    }
  }

  /**
   * Declared after the impls but works like the other fragment builders; MusicSettingsFragment is
   * the eleventh entry in the androidx map.
   */
  private final class MusicSettingsFragmentSubcomponentBuilder extends ActivityBuilder_MusicSettingsFragmentInjector.MusicSettingsFragmentSubcomponent.Builder {
    private MusicSettingsFragment seedInstance;

    @Override
    public ActivityBuilder_MusicSettingsFragmentInjector.MusicSettingsFragmentSubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(MusicSettingsFragment.class.getCanonicalName() + " must be set");
      }
      return new MusicSettingsFragmentSubcomponentImpl(this);
    }

    @Override
    public void seedInstance(MusicSettingsFragment fragment) {
      this.seedInstance = Preconditions.checkNotNull(fragment);
    }
  }

  private final class MusicSettingsFragmentSubcomponentImpl implements ActivityBuilder_MusicSettingsFragmentInjector.MusicSettingsFragmentSubcomponent {
    private MusicSettingsFragmentSubcomponentImpl(MusicSettingsFragmentSubcomponentBuilder builder) {
    }

    @Override
    public void inject(MusicSettingsFragment fragment) {
      injectMusicSettingsFragment(fragment);
    }

    private MusicSettingsFragment injectMusicSettingsFragment(MusicSettingsFragment instance) {
      // Settings only.
      MusicSettingsFragment_MembersInjector.injectMAppSettings(instance, appSettingsProvider.get());
      return instance;
    }
  }

  /**
   * The three voice-note activity builders follow the same seed-then-build contract and are keyed
   * in the activity map.
   */
  private final class LsrListActivitySubcomponentBuilder extends ActivityBuilder_LsrListActivityInjector.LsrListActivitySubcomponent.Builder {
    private LsrListActivity seedInstance;

    @Override
    public ActivityBuilder_LsrListActivityInjector.LsrListActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LsrListActivity.class.getCanonicalName() + " must be set");
      }
      return new LsrListActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LsrListActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class LsrListActivitySubcomponentImpl implements ActivityBuilder_LsrListActivityInjector.LsrListActivitySubcomponent {
    private LsrListActivitySubcomponentImpl(LsrListActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LsrListActivity activity) {
      injectLsrListActivity(activity);
    }

    private LsrListActivity injectLsrListActivity(LsrListActivity instance) {
      // The voice-note DAO comes from the second database through getVoiceNodeDao, and the
      // executor is the shared one.
      LsrListActivity_MembersInjector.injectVoiceNodeDao(instance, getVoiceNodeDao());
      LsrListActivity_MembersInjector.injectExecutor(instance, provideExecutorProvider.get());
      return instance;
    }
  }

  private final class LsrReadActivitySubcomponentBuilder extends ActivityBuilder_LsrReadActivityInjector.LsrReadActivitySubcomponent.Builder {
    private LsrReadActivity seedInstance;

    @Override
    public ActivityBuilder_LsrReadActivityInjector.LsrReadActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LsrReadActivity.class.getCanonicalName() + " must be set");
      }
      return new LsrReadActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LsrReadActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class LsrReadActivitySubcomponentImpl implements ActivityBuilder_LsrReadActivityInjector.LsrReadActivitySubcomponent {
    private LsrReadActivitySubcomponentImpl(LsrReadActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LsrReadActivity activity) {
      injectLsrReadActivity(activity);
    }

    private LsrReadActivity injectLsrReadActivity(LsrReadActivity instance) {
      // Same pair of dependencies as the list screen: the voice-note DAO and the shared executor.
      LsrReadActivity_MembersInjector.injectVoiceNodeDao(instance, getVoiceNodeDao());
      LsrReadActivity_MembersInjector.injectExecutor(instance, provideExecutorProvider.get());
      return instance;
    }
  }

  private final class LsrCreateActivitySubcomponentBuilder extends ActivityBuilder_LsrCreateActivityInjector.LsrCreateActivitySubcomponent.Builder {
    private LsrCreateActivity seedInstance;

    @Override
    public ActivityBuilder_LsrCreateActivityInjector.LsrCreateActivitySubcomponent build() {
      if (seedInstance == null) {
        throw new IllegalStateException(LsrCreateActivity.class.getCanonicalName() + " must be set");
      }
      return new LsrCreateActivitySubcomponentImpl(this);
    }

    @Override
    public void seedInstance(LsrCreateActivity activity) {
      this.seedInstance = Preconditions.checkNotNull(activity);
    }
  }

  private final class LsrCreateActivitySubcomponentImpl implements ActivityBuilder_LsrCreateActivityInjector.LsrCreateActivitySubcomponent {
    private LsrCreateActivitySubcomponentImpl(LsrCreateActivitySubcomponentBuilder builder) {
    }

    @Override
    public void inject(LsrCreateActivity activity) {
      injectLsrCreateActivity(activity);
    }

    private LsrCreateActivity injectLsrCreateActivity(LsrCreateActivity instance) {
      // Same pair again; all three voice-note screens read from the one voice-note database.
      LsrCreateActivity_MembersInjector.injectVoiceNodeDao(instance, getVoiceNodeDao());
      LsrCreateActivity_MembersInjector.injectExecutor(instance, provideExecutorProvider.get());
      return instance;
    }
  }

  /**
   * A static nested class, since it runs before any component exists. Nothing in it assigns the
   * two module fields except build, so build always creates both modules with their no-argument
   * constructors.
   */
  private static final class Builder extends AppComponent.Builder {
    private AppModule appModule;

    private DatabaseModule databaseModule;

    private SmaApplication seedInstance;

    @Override
    public AppComponent build() {
      // The modules are filled in before the seed check, so a missing seed still throws after
      // these objects have been allocated.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      if (databaseModule == null) {
        this.databaseModule = new DatabaseModule();
      }
      // A missing application is the only way build fails, and the message names SmaApplication's
      // canonical class name.
      if (seedInstance == null) {
        throw new IllegalStateException(SmaApplication.class.getCanonicalName() + " must be set");
      }
      // Each call creates a separate component with its own DoubleCheck-held objects, so two
      // builds do not share a client, databases or settings.
      return new DaggerAppComponent(this);
    }

    @Override
    public void seedInstance(SmaApplication application) {
      // Null is rejected immediately by Preconditions.checkNotNull instead of surfacing later in
      // build.
      this.seedInstance = Preconditions.checkNotNull(application);
    }
  }
}
