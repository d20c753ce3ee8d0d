package com.quavador.dev.assistant.service.wechat;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.os.Looper;
import android.os.Process;
import android.service.notification.StatusBarNotification;

import com.alibaba.android.arouter.launcher.ARouter;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.repo.AppSettings_Factory;
import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.DatabaseFactory;
import com.quavador.dev.assistant.repo.source.local.GroupType;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroup;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.core.business.WechatService;
import com.quavador.dui.dds.DDS;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * WeChat notifications, as the system delivers them to the listener, kept as unread messages,
 * and read aloud by WechatSpeakService.
 */
@RunWith(RobolectricTestRunner.class)
public class WeChatNotificationServiceTest {

    private final Application app = RuntimeEnvironment.getApplication();
    private final BaseAppDatabase db = DatabaseFactory.create(app);
    private WeChatNotificationService service = Robolectric.buildService(WeChatNotificationService.class).get();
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

    @Test
    public void unreadMessagesAreSpokenThroughTheEngineAndMarkedRead() throws Exception {
        // the app's own listener, injected with the database that WechatSpeakService reads
        service = Robolectric.buildService(WeChatNotificationService.class).create().get();
        service.mAppSettings.setReceiveWechatMsg(true);
        WechatMessageDao messages = service.messageDao;
        post("Anna ★", "hello");
        post("Anna ★", "see you");
        Screens.await(() -> messages.getUnreadCountSync() == 2);

        BlockingQueue<String> spoken = new LinkedBlockingQueue<>();
        // the stand-in answers at once; a real voice takes its time, so the app hears the
        // engine's answers only once the service has queued the whole group
        CountDownLatch queued = new CountDownLatch(1);
        ServiceController<WechatSpeakService> speaker = null;
        try {
            speaker = startSpeaking(spoken, queued);
            queued.countDown();

            assertEquals("Anna ★说：hello", spoken.poll(10, TimeUnit.SECONDS));
            assertEquals("see you", spoken.poll(10, TimeUnit.SECONDS));
            // nobody answers the follow-up: after its wait no unread group is left and the service stops
            WechatSpeakService speaking = speaker.get();
            Screens.await(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return shadowOf(speaking).isStoppedBySelf();
            });
            assertEquals(0, messages.getUnreadCountSync());
        } finally {
            stopSpeaking(speaker, queued);
        }
    }

    @Test
    public void stopSpeakAndClearMessageMarksTheMessagesOfEveryGroupRead() throws Exception {
        service = Robolectric.buildService(WeChatNotificationService.class).create().get();
        service.mAppSettings.setReceiveWechatMsg(true);
        WechatMessageDao messages = service.messageDao;
        post("Anna ★", "hello");
        post("Bob", "hi");
        Screens.await(() -> messages.getUnreadCountSync() == 2);

        BlockingQueue<String> spoken = new LinkedBlockingQueue<>();
        // the engine answers only after the stop, so Anna's group is still being spoken
        CountDownLatch stopped = new CountDownLatch(1);
        ServiceController<WechatSpeakService> speaker = null;
        try {
            speaker = startSpeaking(spoken, stopped);
            assertEquals("Anna ★说：hello", spoken.poll(10, TimeUnit.SECONDS));

            // the read-all link of the dialog's WeChat card
            Screens.start(app);
            ARouter.getInstance().navigation(WechatService.class).stopSpeakAndClearMessage();
            speaker.withIntent(shadowOf(app).getNextStartedService()).startCommand(0, 2);

            assertEquals(0, messages.getUnreadCountSync());
        } finally {
            stopSpeaking(speaker, stopped);
        }
    }

    /**
     * Starts the engine, whose "speak" answers reach the app only once answers is counted down,
     * then WechatSpeakService as the badge on the main screen does; what is spoken goes to spoken.
     */
    private ServiceController<WechatSpeakService> startSpeaking(BlockingQueue<String> spoken,
            CountDownLatch answers) throws Exception {
        DuiMainProcess.get().startDui();
        Screens.await(() -> DuiMainProcess.get().isDuiInited());
        DDS.getInstance().getAgent().subscribe("speak", (topic, text) -> {
            spoken.add(text);
            try {
                answers.await(10, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
        });
        WechatSpeakService.startSpeak(app);
        Intent start = shadowOf(app).getNextStartedService();
        return Robolectric.buildService(WechatSpeakService.class, start).create().startCommand(0, 1);
    }

    private void stopSpeaking(ServiceController<WechatSpeakService> speaker, CountDownLatch answers)
            throws Exception {
        answers.countDown();
        if (speaker != null) {
            speaker.destroy();
        }
        DuiMainProcess.get().releaseDui();
        Screens.await(() -> !DuiMainProcess.get().isDuiInited());
    }
}
