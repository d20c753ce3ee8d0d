package com.quavador.dev.assistant.service.wechat;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.app.Notification;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.AppSettings_Factory;
import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.DatabaseFactory;
import com.quavador.dev.assistant.repo.source.local.GroupType;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** WeChat notifications, as the system delivers them to the listener, kept as unread messages. */
@RunWith(RobolectricTestRunner.class)
public class WeChatNotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BaseAppDatabase db = DatabaseFactory.create(app);
    private final WeChatNotificationService service = Robolectric.buildService(WeChatNotificationService.class).get();
    private long postTime = 1000;

    private void post(String title, String text) {
        Notification notification = new Notification.Builder(app, "wechat")
                .setContentTitle(title).setContentText(text).build();
        service.onNotificationPosted(new StatusBarNotification("com.tencent.mm", "com.tencent.mm", 1, null,
                10086, 0, notification, Process.myUserHandle(), null, postTime++));
    }

    @Test
    public void messageIsStoredUnreadInItsGroupAndRecallsAndStickersAreNot() {
        AppSettings settings = AppSettings_Factory.newAppSettings(app);
        settings.setReceiveWechatMsg(true);
        WeChatNotificationService_MembersInjector.injectMAppSettings(service, settings);
        WeChatNotificationService_MembersInjector.injectContactDao(service, db.getWechatContactDao());
        WeChatNotificationService_MembersInjector.injectGroupDao(service, db.getWechatMessageGroupDao());
        WeChatNotificationService_MembersInjector.injectMessageDao(service, db.getWechatMessageDao());
        WeChatNotificationService_MembersInjector.injectMExecutor(service, Runnable::run);

        post("Anna ★", "hello");
        post("Anna ★", "\"Anna ★\" recalled a message");
        post("Anna ★", "[Sticker]");
        post("Team", "Bob: [动画表情]");

        assertEquals(1, db.getWechatMessageDao().getUnreadCountSync());
        // WechatDuiSkill finds the group by the spoken name through its normalized name.
        List<WechatMessageGroup> groups = db.getWechatMessageGroupDao().getByNormalizedName(WechatUtils.normalizedName("anna"));
        assertEquals(1, groups.size());
        assertEquals("Anna ★", groups.get(0).getContactName());
        assertEquals(GroupType.PERSON, groups.get(0).getGroupType());
        assertEquals("hello", db.getWechatMessageDao().getUnreadMessageByGroup(groups.get(0).getUid()).get(0).getContent());
    }
}
