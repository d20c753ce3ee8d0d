package com.quavador.dev.assistant.ui.profile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.AuthCallback;
import ai.dui.xiaoting.pbsv.auth.auth.AuthManager;
import ai.dui.xiaoting.pbsv.auth.auth.BindCallback;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quavador.bt.assistant.wxapi.WXEntryActivity;
import com.quavador.dca.DcaSdk;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.dds.DuiDialogMainProcessService;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.repo.AppSettings_Factory;
import com.quavador.dev.assistant.service.bluetooth.ConnectedEarphone;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.LoginActivity;
import com.quavador.dev.assistant.ui.MainActivity;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.profile.dca.DcaActivity;
import com.quavador.dev.assistant.ui.profile.feedback.AppFeedBackFragment;
import com.quavador.dev.assistant.ui.profile.navi.SearchAddrActivity;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.dca.web.CustomQAFragment;
import com.quavador.dev.speech.skill.navi.NaviApiService;
import com.quavador.dui.dds.DDS;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.json.JSONObject;
import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.function.Consumer;

import standin.account.AccountServer;
import standin.content.ContentServer;
import standin.navi.PlaceSearchServer;

/** The profile hub and the screens it opens, in the app as it starts, on the account stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ProfileScreensTest {

    private static final String PHONE = "13800138000";
    private static AccountServer server;
    private static ContentServer content;

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startAccountServer() throws Exception {
        server = new AccountServer().start(0);
        System.setProperty(SmaApplication.ACCOUNT_SERVER_SETTING, server.getUrl());
        content = new ContentServer().start(0);
        System.setProperty(DcaSdk.H5_SETTING, content.url() + "storecenter");
    }

    @AfterClass
    public static void stopAccountServer() throws Exception {
        System.clearProperty(SmaApplication.ACCOUNT_SERVER_SETTING);
        server.stop();
        System.clearProperty(DcaSdk.H5_SETTING);
        content.stop();
    }

    @Before
    public void signIn() throws Exception {
        Screens.start(app);
        Screens.signIn(server, PHONE);
    }

    @After
    public void releaseEngine() throws Exception {
        DuiMainProcess.get().releaseDui();
        Screens.await(() -> !DuiMainProcess.get().isDuiInited());
    }

    private static void await(Consumer<AuthCallback> request) throws Exception {
        boolean[] done = new boolean[1];
        request.accept(new AuthCallback() {
            @Override
            public void onSuccess() {
                done[0] = true;
            }

            @Override
            public void onError(String code, String message) {
                done[0] = true;
            }
        });
        Screens.await(() -> done[0]);
    }

    /** The main screen, with the earphone service's bind answered as the system would. */
    private ActivityController<MainActivity> mainScreen() {
        ConnectedEarphone.bind(app);
        // the overlay permission is on: no prompt for it
        ShadowSettings.setCanDrawOverlays(true);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // the first start also opens the guide
        while (shadowOf(app).getNextStartedActivity() != null) {
            // skip
        }
        return main;
    }

    /** Opens the screen that the activity started last. */
    private static <T extends Activity> T opened(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        T opened = Robolectric.buildActivity(type, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return opened;
    }

    /** A click, and what it posts (ButterKnife's clicks are enabled again by a posted message). */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The URL the screen's web page was asked to load, after checking that the content stand-in serves it. */
    private static String loadedPage(Activity screen) throws Exception {
        String url = shadowOf((WebView) screen.findViewById(R.id.webview)).getLastLoadedUrl();
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            assertEquals("<!DOCTYPE html><html><body>" + new URL(url).getPath() + "</body></html>",
                    new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        return url;
    }

    private static String endText(Activity screen) {
        return ((SettingsItemLayout) screen.findViewById(R.id.settingsItemLayout)).getEndTextView().getText().toString();
    }

    /** The page that a started screen shows: its fragment's class in an ActionBarActivity, else the screen's class. */
    private static String page(Intent intent) {
        Object fragment = intent.getSerializableExtra("extra_fragment");
        String name = fragment != null ? ((Class<?>) fragment).getName() : intent.getComponent().getClassName();
        return name.substring(name.lastIndexOf('.') + 1);
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void avatarOpensTheHubWithTheMaskedPhoneAndItsItemsOpenTheirScreens() throws Exception {
        MainActivity main = mainScreen().get();
        click(main.findViewById(R.id.avatar));
        ActionBarActivity hub = opened(main, ActionBarActivity.class);

        assertEquals("138****8000", ((TextView) hub.findViewById(R.id.username_tv)).getText().toString());
        assertEquals(String.valueOf(Api.get().getAuthManager().getCurrUserId()),
                ((TextView) hub.findViewById(R.id.user_phone_tv)).getText().toString());

        Screens.tap(hub.findViewById(R.id.profile_user_detail));
        assertEquals("138****8000", endText(opened(hub, ActionBarActivity.class)));

        // on a small screen the hub scrolls: each row is tapped where a user finds it
        int[] rows = {R.id.id_connect_ear, R.id.id_about_settings, R.id.id_feedback, R.id.id_wechat_settings,
                R.id.tv_collection, R.id.tv_address, R.id.id_map_settings, R.id.id_music_settings,
                R.id.tv_voice_node, R.id.tv_smart_home, R.id.id_help_settings};
        String[] pages = {"EarConnectActivity", "AppAboutFragment", "AppFeedBackFragment", "WechatContactFragment",
                "CollectionsActivity", "AddrSettingsFragment", "MapSettingsFragment", "MusicSettingsFragment",
                "LsrListActivity", "DcaActivity", "VoiceSkillsFragment"};
        for (int i = 0; i < rows.length; i++) {
            Screens.tap(hub.findViewById(rows[i]));
            assertEquals(pages[i], page(shadowOf(app).getNextStartedActivity()));
        }
        Screens.tap(hub.findViewById(R.id.tv_question));
        assertEquals(app.getString(R.string.no_finish), ShadowToast.getTextOfLatestToast());
    }

    /** Home in map settings: a word of the place stand-in's data lists places; the chosen one is stored and shown. */
    @Test
    public void mapSettingsHomeIsSearchedChosenStoredAndShown() throws Exception {
        PlaceSearchServer places = new PlaceSearchServer().start(0);
        System.setProperty(NaviApiService.SERVER_SETTING, places.url());
        try {
            MainActivity main = mainScreen().get();
            click(main.findViewById(R.id.avatar));
            ActionBarActivity hub = opened(main, ActionBarActivity.class);
            click(hub.findViewById(R.id.id_map_settings));
            ActionBarActivity settings = opened(hub, ActionBarActivity.class);
            click(settings.findViewById(R.id.common_home_layout));
            Intent request = shadowOf(settings).getNextStartedActivityForResult().intent;
            SearchAddrActivity search = Robolectric.buildActivity(SearchAddrActivity.class, request).setup().get();

            ((EditText) search.findViewById(R.id.search_box)).setText("花园");
            // the search goes out when the typing has stopped for 800 ms
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(800));
            ListView list = search.findViewById(R.id.search_list);
            Screens.await(() -> list.getCount() == 3);
            shadowOf(list).performItemClick(0);
            shadowOf(settings).receiveResult(request, shadowOf(search).getResultCode(),
                    shadowOf(search).getResultIntent());

            TextView home = settings.findViewById(R.id.common_home_detail);
            assertEquals("星海花园", home.getText().toString());
            assertEquals("星海花园", new JSONObject(AppSettings_Factory.newAppSettings(app).getCommonAddr())
                    .getJSONObject("home").getString("name"));
        } finally {
            System.clearProperty(NaviApiService.SERVER_SETTING);
            places.stop();
        }
    }

    @Test
    public void musicSettingsMobileDataSwitchTurnedOnIsOnWhenTheSettingsOpenAgain() throws Exception {
        MainActivity main = mainScreen().get();
        click(main.findViewById(R.id.avatar));
        ActionBarActivity hub = opened(main, ActionBarActivity.class);
        click(hub.findViewById(R.id.id_music_settings));
        click(opened(hub, ActionBarActivity.class).findViewById(R.id.sw_using_4g).findViewById(R.id.sw_end));

        click(hub.findViewById(R.id.id_music_settings));
        Switch mobileData = opened(hub, ActionBarActivity.class).findViewById(R.id.sw_using_4g).findViewById(R.id.sw_end);
        assertTrue(mobileData.isChecked());
    }

    @Test
    public void smartHomeItsAddPageAndTheSkillStoreLoadTheirPagesFromTheContentStandIn() throws Exception {
        MainActivity main = mainScreen().get();
        click(main.findViewById(R.id.avatar));
        ActionBarActivity hub = opened(main, ActionBarActivity.class);
        click(hub.findViewById(R.id.tv_smart_home));
        DcaActivity smartHome = opened(hub, DcaActivity.class);

        String query = "?ddsUserId=%userId%&productId=" + app.getString(R.string.dds_product_id)
                + "&productVersion=-1&deviceId=%deviceId%&aliasKey=prod";
        assertEquals(content.url() + "storecenter/dca/index.html" + query + "#/smartHome", loadedPage(smartHome));
        click(smartHome.findViewById(R.id.tv_right));
        assertEquals(content.url() + "storecenter/dca/index.html" + query + "#/smartHome/skillList",
                loadedPage(opened(smartHome, DcaActivity.class)));
        ARouter.getInstance().build("/dca/activity/container").withString("webType", "SKILL_STORE").navigation();
        assertEquals(content.url() + "storecenter/cstore/#/", loadedPage(opened(smartHome, DcaActivity.class)));
    }

    @Test
    public void theWebPagesBridgeHandsTheTokenOnlyToAPageFromTheH5Base() throws Exception {
        DcaActivity store = Robolectric.buildActivity(DcaActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        WebView webView = store.findViewById(R.id.webview);
        Object bridge = shadowOf(webView).getJavascriptInterface("dca");
        Method getToken = bridge.getClass().getMethod("getToken");
        getToken.setAccessible(true);

        shadowOf(webView).getWebViewClient().onPageStarted(webView, loadedPage(store), null);
        assertEquals(Api.get().getAuthManager().getDCAToken(), getToken.invoke(bridge));
        shadowOf(webView).getWebViewClient().onPageStarted(webView, "http://example.com/storecenter/cstore/", null);
        assertEquals("", getToken.invoke(bridge));
    }

    @Test
    public void theQaCreatePageLoadsFromTheContentStandIn() throws Exception {
        DcaActivity qa = Robolectric.buildActivity(DcaActivity.class,
                new Intent(app, DcaActivity.class).putExtra("webType", "CUSTOM_QA")).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((CustomQAFragment) qa.getFragmentManager().findFragmentById(R.id.id_frag_content)).gotoCreatePage();
        assertEquals(content.url() + "storecenter/cstore/#/ba/qa/create",
                shadowOf((WebView) qa.findViewById(R.id.webview)).getLastLoadedUrl());
    }

    @Test
    public void logoutForgetsTheUserAndOpensLoginAndTheMainScreenThenSendsToLoginByRoute() throws Exception {
        // the speech engine runs, as the splash starts it: logout clears its auth code
        DuiDialogMainProcessService.get().startDuiDialog();
        Screens.await(() -> DDS.getInstance().getInitStatus() == DDS.INIT_COMPLETE_FULL);
        ActivityController<MainActivity> main = mainScreen();
        MainActivity mainActivity = main.get();
        ActionBarActivity.showFragment(mainActivity, UserInfoFragment.class, null);
        ActionBarActivity userPage = opened(mainActivity, ActionBarActivity.class);

        click(userPage.findViewById(R.id.button));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));

        assertFalse(Api.get().getAuthManager().isLogin());
        assertNull(Api.get().getAuthManager().getUserInfo());
        assertEquals(LoginActivity.class.getName(),
                shadowOf(userPage).getNextStartedActivity().getComponent().getClassName());

        main.pause().resume();
        assertEquals(LoginActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    /** A WeChat account bound to another user: as a bind it is refused, as a login it would switch users. */
    @Test
    public void wechatAnswerToTheUserPagesBindIsHandledAsABind() throws Exception {
        AuthManager auth = Api.get().getAuthManager();
        auth.logout();
        Screens.signIn(server, "13900139000");
        await(cb -> auth.loginBy3rd(WXEntryActivity.WX_APP_ID, server.wechatCode("wx-user"), cb));
        boolean[] bound = new boolean[1];
        auth.bind3rdOauth(WXEntryActivity.WX_APP_ID, new BindCallback() {
            @Override
            public void onSuccess() {
                bound[0] = true;
            }

            @Override
            public void onFailure(String code, String message) {
            }
        });
        Screens.await(() -> bound[0]);
        auth.logout();
        Screens.signIn(server, PHONE);
        int user = auth.getCurrUserId();

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarActivity.showFragment(host, UserInfoFragment.class, null);
        ActionBarActivity userPage = opened(host, ActionBarActivity.class);
        click(userPage.findViewById(R.id.bind_unbind_wechat));
        // the request to the WeChat app, then the entry activity that waits for its answer
        Intent request = shadowOf(app).getNextStartedActivity();
        assertEquals(WXEntryActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // the WeChat app answers with the request's state and a code for its user
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = server.wechatCode("wx-user");
        resp.state = new SendAuth.Req(request.getExtras()).state;
        MMessageActV2.Args answer = new MMessageActV2.Args();
        answer.targetPkgName = app.getPackageName();
        answer.bundle = new Bundle();
        resp.toBundle(answer.bundle);
        answer.bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.send(app, answer);
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();

        Screens.await(entry::isFinishing);
        assertEquals(app.getString(R.string.bind_failure) + ":1005", ShadowToast.getTextOfLatestToast());
        assertEquals(user, auth.getCurrUserId());
    }

    @Test
    public void feedbackIsSentWithItsTypeTextAndContact() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle args = new Bundle();
        args.putString(AppFeedBackFragment.ARG_PHONE, PHONE);
        ActionBarActivity.showFragment(host, AppFeedBackFragment.class, args);
        ActionBarActivity screen = opened(host, ActionBarActivity.class);

        click(screen.findViewById(R.id.id_feedback_question_type));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.id_sure));
        ((EditText) screen.findViewById(R.id.et_feedback_content)).setText("The wake word is missed in a car");
        screen.getSupportFragmentManager().getFragments().get(0).onOptionsItemSelected(new RoboMenuItem(R.id.commit));

        Screens.await(() -> server.feedback().size() == 1);
        JsonObject sent = JsonParser.parseString(server.feedback().get(0)).getAsJsonObject();
        assertEquals("The wake word is missed in a car", sent.get("content").getAsString());
        assertEquals(PHONE, sent.get("userPhone").getAsString());
        assertEquals("设备使用", sent.get("type").getAsString());
        Screens.await(screen::isFinishing);
    }
}
