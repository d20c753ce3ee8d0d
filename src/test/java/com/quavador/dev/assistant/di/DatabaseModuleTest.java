package com.quavador.dev.assistant.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import com.quavador.dev.assistant.repo.source.local.BaseAppDatabase;
import com.quavador.dev.assistant.repo.source.local.GroupType;
import com.quavador.dev.assistant.repo.source.local.MessageType;
import com.quavador.dev.assistant.repo.source.local.VoiceNode;
import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;
import com.quavador.dev.assistant.repo.source.local.WechatContact;
import com.quavador.dev.assistant.repo.source.local.WechatContactDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessage;
import com.quavador.dev.assistant.repo.source.local.WechatMessageDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroup;
import com.quavador.dev.assistant.repo.source.local.WechatMessageGroupDao;
import com.quavador.dev.assistant.repo.source.local.WechatMessageSummary;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Date;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** The WeChat and voice-note stores as DatabaseModule hands them out, on real Room databases. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseModuleTest {

    private final DatabaseModule module = new DatabaseModule();
    private Application app;
    private WechatMessageDao messageDao;
    private WechatMessageGroupDao groupDao;
    private WechatContactDao contactDao;

    @Before
    public void openDatabase() {
        app = RuntimeEnvironment.getApplication();
        BaseAppDatabase db = module.provideDatabase(app);
        messageDao = module.provideWechatMsgDao(db);
        groupDao = module.provideWechatMessageGroupDao(db);
        contactDao = module.providerWechatFriendDao(db);
    }

    /** As WeChatNotificationService stores a notification: a group, then the message in it. */
    private WechatMessageGroup receive(String contactName, String text) {
        WechatMessageGroup group = groupDao.getByContactName(contactName);
        if (group == null) {
            group = new WechatMessageGroup();
            group.setGroupType(GroupType.PERSON);
            group.setUpdateTime(new Date());
            group.setContactName(contactName);
            group.setUid((int) groupDao.insert(group));
        }
        WechatMessage message = new WechatMessage();
        message.setSender(contactName);
        message.setContent(text);
        message.setTime(System.currentTimeMillis());
        message.setMessageType(MessageType.NORMAL);
        message.setGroupId(group.getUid());
        messageDao.insert(message);
        return group;
    }

    @Test
    public void messagesCountUnreadUntilTheirGroupIsRead() {
        WechatMessageGroup anna = receive("Anna", "hello");
        receive("Anna", "are you there");
        WechatMessageGroup bob = receive("Bob", "hi");

        assertEquals(anna.getUid(), groupDao.getByContactName("Anna").getUid());
        assertEquals(GroupType.PERSON, groupDao.getById(anna.getUid()).getGroupType());
        assertEquals(3, messageDao.getUnreadCountSync());
        assertEquals("are you there", messageDao.getUnreadMessageByGroup(anna.getUid()).get(1).getContent());
        assertEquals(anna.getUid(), groupDao.getOldestHadUnreadMessage().getUid());

        messageDao.readMessageByGroup(anna.getUid());

        assertEquals(1, messageDao.getUnreadCountSync());
        assertEquals(0, messageDao.getUnreadMessageByGroup(anna.getUid()).size());
        assertEquals(bob.getUid(), groupDao.getOldestHadUnreadMessage().getUid());
        messageDao.readAllMessage();
        assertNull(groupDao.getOldestHadUnreadMessage());
    }

    @Test
    public void onlyContactsWithSpeakSetAreSpokenAutomatically() throws Exception {
        WechatContact anna = new WechatContact();
        anna.setName("Anna");
        anna.setSpeak(false);
        contactDao.insert(anna);
        WechatMessageGroup stranger = receive("Carl", "hi");
        WechatMessageGroup annaGroup = receive("Anna", "hello");

        assertEquals(stranger.getUid(), groupDao.getOldestHadUnreadMessage().getUid());
        assertNull(groupDao.getOldestHadUnreadMessageAutoSpeak());

        anna = contactDao.getByName("Anna");
        anna.setSpeak(true);
        contactDao.update(anna);

        assertEquals(annaGroup.getUid(), groupDao.getOldestHadUnreadMessageAutoSpeak().getUid());
        // ForegroundService speaks the newest message at once when its contact has speak set
        WechatMessageSummary latest = awaitValue(messageDao.getLatestUnreadMessage());
        assertEquals(anna.getUid(), latest.contactUid);
        assertTrue(latest.speak);
    }

    @Test
    public void voiceNoteIsStoredAndReadBack() throws Exception {
        VoiceNodeDao dao = module.providerVoiceNodeDao(module.provideAppDatabase(app));
        VoiceNode node = new VoiceNode();
        node.setTitle("buy milk");
        node.setVoicePath("/notes/1.wav");
        node.setVoiceDuration(2500);
        node.setCreateTime(1000);
        ExecutorService executor = Executors.newSingleThreadExecutor();
        executor.submit(() -> dao.createOrUpdate(node)).get();

        VoiceNode stored = awaitValue(dao.queryWhereId(1));

        assertNotNull(stored);
        assertEquals("buy milk", stored.getTitle());
        assertEquals("/notes/1.wav", stored.getVoicePath());
        assertEquals(2500, stored.getVoiceDuration());
        executor.submit(() -> dao.delete(stored)).get();
        assertEquals(0, awaitValue(dao.queryAllOrderByCreateTime()).size());
        executor.shutdown();
    }

    /** Observes on the main thread until the query, run by Room off it, has delivered. */
    private static <T> T awaitValue(LiveData<T> liveData) throws InterruptedException {
        Object[] box = new Object[1];
        boolean[] set = new boolean[1];
        Observer<T> observer = value -> {
            box[0] = value;
            set[0] = true;
        };
        liveData.observeForever(observer);
        for (int i = 0; i < 1000 && !set[0]; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        liveData.removeObserver(observer);
        @SuppressWarnings("unchecked") T value = (T) box[0];
        return value;
    }
}
