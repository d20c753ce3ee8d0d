package com.quavador.dev.assistant.ui.settings.wechat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.recyclerview.widget.RecyclerView;

import ai.dui.xiaoting.pbsv.auth.Api;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.di.DiViewModelFactory;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.AppSettings_Factory;
import com.quavador.dev.assistant.repo.WechatRepository;
import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.DatabaseFactory;
import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.assistant.ui.ActionBarActivity;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.quavador.dev.assistant.viewmodel.WechatListViewModel;
import com.quavador.dev.assistant.viewmodel.WechatListViewModel_Factory;

import dagger.android.AndroidInjector;
import dagger.android.support.HasSupportFragmentInjector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.fakes.RoboMenuItem;

import java.util.Collections;

import javax.inject.Provider;

import standin.account.AccountServer;

/** The WeChat read-aloud settings, opened as the screens open each other, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@Config(application = WechatSettingsTest.App.class)
public class WechatSettingsTest {

    /** Injects the three settings fragments as their injectors would, with one database. */
    public static class App extends Application implements HasSupportFragmentInjector {
        BaseAppDatabase db;
        AppSettings settings;

        @Override
        public AndroidInjector<Fragment> supportFragmentInjector() {
            WechatRepository repository = new WechatRepository(db.getWechatMessageDao(), db.getWechatContactDao(),
                    db.getWechatMessageGroupDao(), Runnable::run);
            Provider<ViewModel> model = () -> WechatListViewModel_Factory.newWechatListViewModel(
                    settings, repository, Runnable::run, db.getWechatContactDao());
            DiViewModelFactory factory = new DiViewModelFactory(Collections.singletonMap(WechatListViewModel.class, model));
            return fragment -> {
                if (fragment instanceof WechatFragment) {
                    WechatFragment_MembersInjector.injectMWechatManager((WechatFragment) fragment, new WechatManager(this));
                    WechatFragment_MembersInjector.injectMViewModelProviderFactory((WechatFragment) fragment, factory);
                } else if (fragment instanceof WechatFriendListFragment) {
                    WechatFriendListFragment_MembersInjector.injectMViewModelProviderFactory((WechatFriendListFragment) fragment, factory);
                } else if (fragment instanceof WechatListFragment) {
                    WechatListFragment_MembersInjector.injectMViewModelProviderFactory((WechatListFragment) fragment, factory);
                }
            };
        }
    }

    private final App app = (App) RuntimeEnvironment.getApplication();
    private AccountServer server;
    private WechatContactDao contacts;

    @Before
    public void signIn() throws Exception {
        app.db = DatabaseFactory.create(app);
        app.settings = AppSettings_Factory.newAppSettings(app);
        contacts = app.db.getWechatContactDao();
        // ActionBarActivity closes itself without a signed-in user.
        server = new AccountServer().start(0);
        Api.init(app, server.getUrl());
        Screens.signIn(server, "13800138000");
    }

    @After
    public void stop() {
        server.stop();
    }

    private static ActionBarActivity open(Intent intent) {
        assertNotNull("no screen opened", intent);
        ActionBarActivity screen = Robolectric.buildActivity(ActionBarActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static View row(RecyclerView list, String name) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (name.equals(((TextView) child.findViewById(R.id.name)).getText().toString())) {
                return child;
            }
        }
        throw new AssertionError(name + " not listed");
    }

    @Test
    public void switchesSetReceiveAndSpeakAndTheWhiteListIsEditedFromItsScreens() throws Exception {
        WechatRepository repository = new WechatRepository(app.db.getWechatMessageDao(), contacts,
                app.db.getWechatMessageGroupDao(), Runnable::run);
        for (String name : new String[]{"Anna", "Bob"}) {
            repository.saveContact(name);
            WechatContact contact = contacts.getByName(name);
            contact.setSpeak(false);
            contacts.update(contact);
        }
        // The notification access the system gave the app's listener.
        Settings.Secure.putString(app.getContentResolver(), "enabled_notification_listeners",
                app.getPackageName() + "/com.quavador.dev.assistant.service.wechat.WeChatNotificationService");

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ActionBarActivity.showFragment(host, WechatFragment.class);
        ActionBarActivity settings = open(shadowOf(host).getNextStartedActivity());
        TextView uploadHint = settings.findViewById(R.id.textView14);
        Screens.await(() -> uploadHint.getText().length() > 0);
        // Receiving is on by default: switched off, then on again.
        SettingsItemLayout receive = settings.findViewById(R.id.id_wechat_receive);
        receive.setEndSwitchChecked(false);
        assertFalse(app.settings.isReceiveWechatMsg());
        receive.setEndSwitchChecked(true);
        ((SettingsItemLayout) settings.findViewById(R.id.id_wechat_auto_speak)).setEndSwitchChecked(true);
        assertTrue(app.settings.isReceiveWechatMsg());
        assertTrue(app.settings.isSpeakWechatMsg());

        // With contacts but nobody read aloud yet, switching receiving on opens the white list (S4);
        // its edit menu opens all contacts, where Bob is checked.
        ActionBarActivity whites = open(shadowOf(settings).getNextStartedActivity());
        RecyclerView whiteList = whites.findViewById(R.id.rv);
        whites.getSupportFragmentManager().getFragments().get(0).onOptionsItemSelected(new RoboMenuItem(R.id.edit));
        ActionBarActivity edit = open(shadowOf(whites).getNextStartedActivity());
        RecyclerView all = edit.findViewById(R.id.rv);
        Screens.await(() -> all.getAdapter().getItemCount() == 2);
        assertFalse(((CheckBox) row(all, "Bob").findViewById(R.id.cb_item_selected)).isChecked());
        row(all, "Bob").findViewById(R.id.cb_item_selected).performClick();

        assertTrue(contacts.getByName("Bob").isSpeak());
        Screens.await(() -> whiteList.getAdapter().getItemCount() == 1);
        row(whiteList, "Bob");
        assertEquals("1", ((SettingsItemLayout) settings.findViewById(R.id.id_wechat_white_list)).getEndTextView().getText().toString());
    }
}
