package com.quavador.dev.assistant;

import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.resource.qq.QqApkResource;
import ai.dui.app.musicbiz.resource.uri.UriResource;
import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.skillbus.DuiAgent;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.bt.assistant.wxapi.WXEntryActivity;
import com.quavador.dev.assistant.common.RouterTables;
import com.quavador.dev.assistant.dds.DuiDialogMainProcessService;
import com.quavador.dev.assistant.di.DaggerAppComponent;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.service.upgrade.UpgradeManager;
import com.quavador.dev.speech.skill.navi.NaviSetup;
import com.quavador.dui.account.AccountSdk;

import dagger.android.AndroidInjector;
import dagger.android.support.DaggerApplication;

import javax.inject.Inject;

import retrofit2.Retrofit;

/**
 * The application: injected by AppComponent, and the set-up that no screen or service does:
 * routes, the speech engine's main-process side, the app upgrade check, the account client,
 * navigation and the music resources. The content client (DcaSdk) needs none: it reads its
 * setting when used.
 */
public class SmaApplication extends DaggerApplication {

    /** Setting (system property) with the account server's base URL. */
    public static final String ACCOUNT_SERVER_SETTING = "account.server";
    private static final String DEFAULT_ACCOUNT_SERVER = "http://127.0.0.1:8090/";
    /** Setting (system property) with the resource server's base URL. */
    public static final String RESOURCE_SERVER_SETTING = "resource.server";
    private static final String DEFAULT_RESOURCE_SERVER = "http://127.0.0.1:8094/";
    /** Release channel of the upgrade check (api/xiaoting/{channel}-version.json). */
    private static final String CHANNEL = "product";

    private static Application application;

    @Inject Retrofit retrofit;
    @Inject AppSettings appSettings;

    public static Application getApplication() {
        return application;
    }

    /** The resource server: AppModule's Retrofit, product pictures and click scripts. */
    public static String resourceServer() {
        return System.getProperty(RESOURCE_SERVER_SETTING, DEFAULT_RESOURCE_SERVER);
    }

    @Override
    public void onCreate() {
        // Set before injection: DdsNode's constructor reads it.
        application = this;
        // Api comes first: screens and services read the login state as soon as they start.
        Api.init(this, System.getProperty(ACCOUNT_SERVER_SETTING, DEFAULT_ACCOUNT_SERVER));
        AccountSdk.initialize(this, WXEntryActivity.DUI_CLIENT_ID);
        super.onCreate();

        RouterTables.register();
        ARouter.init(this);

        // The skills' agent joins the engine's bus when the engine broadcasts its address.
        DuiAgent.init(this);
        DuiDialogMainProcessService.get().init(this);
        UpgradeManager.init(CHANNEL, retrofit);

        NaviSetup.init(this, appSettings);

        MusicClient.get().register(this, new QqApkResource());
        MusicClient.get().register(this, new UriResource());
    }

    @Override
    protected AndroidInjector<? extends DaggerApplication> applicationInjector() {
        return DaggerAppComponent.builder().create(this);
    }
}
