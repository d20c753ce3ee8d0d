package com.quavador.dev.assistant.ui2.profile.lsr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.media.AudioRecord;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.quavador.aiwear.lsr.LsrClient;
import com.quavador.aiwear.lsr.RtEngine;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.repo.source.local.VoiceNode;
import com.quavador.dev.assistant.service.bluetooth.ConnectedEarphone;
import com.quavador.dev.assistant.ui.component.Screens;
import com.quavador.dev.assistant.ui.profile.ProfileFragment;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.concurrent.atomic.AtomicLong;
import java.util.function.BooleanSupplier;

import standin.account.AccountServer;
import standin.lsr.LsrServer;

/** Voice notes, in the app: recorded from the phone microphone through the recognition stand-in, listed and read. */
@RunWith(RobolectricTestRunner.class)
public class LsrScreensTest {

    private static final String PHONE = "13800138000";
    private static AccountServer accounts;
    private static LsrServer lsr;

    @BeforeClass
    public static void startServers() throws Exception {
        accounts = new AccountServer().start(0);
        System.setProperty(SmaApplication.ACCOUNT_SERVER_SETTING, accounts.getUrl());
        lsr = LsrServer.open(0);
        System.setProperty(RtEngine.SERVER_SETTING, lsr.getUrl());
    }

    @AfterClass
    public static void stopServers() throws InterruptedException {
        System.clearProperty(SmaApplication.ACCOUNT_SERVER_SETTING);
        System.clearProperty(RtEngine.SERVER_SETTING);
        ShadowAudioRecord.clearSource();
        accounts.stop();
        lsr.stop(1000);
    }

    /** The microphone hears a 440 Hz tone for 2.5 s once the recognition socket is open, then nothing. */
    private static void microphoneHearsToneOnceConnected() {
        AtomicLong samples = new AtomicLong();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                while ((LsrClient.rtEngine == null || LsrClient.rtEngine.webSocket == null || samples.get() == 25 * 1600L)
                        && record.getRecordingState() == AudioRecord.RECORDSTATE_RECORDING) {
                    Thread.yield();
                }
                if (record.getRecordingState() != AudioRecord.RECORDSTATE_RECORDING) {
                    return 0;
                }
                for (int i = offset; i + 1 < offset + size; i += 2) {
                    short value = (short) (8000 * Math.sin(2 * Math.PI * 440 * samples.getAndIncrement() / 16000.0));
                    audioData[i] = (byte) value;
                    audioData[i + 1] = (byte) (value >> 8);
                }
                return size;
            }
        });
    }

    /** Runs the main looper, its clock moving, until the condition holds. */
    private static void idleUntil(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(condition.getAsBoolean());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")
    public void aNoteRecordedFromThePhoneMicrophoneIsListedWithItsWavFileAndOpens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Screens.signIn(accounts, PHONE);
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ShadowMediaPlayer.setMediaInfoProvider(tip -> new ShadowMediaPlayer.MediaInfo(300, 0));
        LsrClient.rtEngine = null;
        microphoneHearsToneOnceConnected();
        // the earphone service, with no earphone: the note screen records from the phone
        ConnectedEarphone.bind(app);

        FragmentActivity hub = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        hub.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, ProfileFragment.newInstance()).commitNow();
        Screens.tap(hub.findViewById(R.id.tv_voice_node));
        LsrListActivity list = Screens.started(app);
        // the title bar's Create item
        Screens.tap(list.findViewById(R.id.create));
        LsrCreateActivity create = Screens.started(app);
        TextView result = create.findViewById(R.id.tv_result);
        // The start tip plays, then the recording streams to the server, which answers a sentence.
        idleUntil(() -> result.getText().toString().contains("[0.00-2.00 s] 20 frames, 64000 bytes"));
        // Pause ends the audio; the server answers the rest. Done saves the note.
        create.findViewById(R.id.btn_stop).performClick();
        idleUntil(() -> result.getText().toString().contains("[2.00-2.50 s] 5 frames, 16000 bytes"));
        create.findViewById(R.id.btn_done).performClick();

        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        Screens.await(() -> recyclerView.getChildCount() == 1);
        VoiceNode node = list.nodes.get(0);
        assertEquals(result.getText().toString(), node.getTitle());
        assertTrue(node.getTitle(), node.getTitle().contains("about 440 Hz"));
        File wav = new File(node.getVoicePath());
        assertEquals(44 + 25 * 3200, wav.length());
        byte[] header = new byte[44];
        try (FileInputStream in = new FileInputStream(wav)) {
            assertEquals(44, in.read(header));
        }
        assertEquals("RIFF", new String(header, 0, 4, StandardCharsets.US_ASCII));
        assertEquals(25 * 3200, ByteBuffer.wrap(header, 40, 4).order(ByteOrder.LITTLE_ENDIAN).getInt());

        recyclerView.getChildAt(0).performClick();
        LsrReadActivity read = Screens.started(app);
        Screens.await(() -> read.findViewById(R.id.btn_play_pause).isEnabled());
        assertEquals(node.getTitle(), ((TextView) read.findViewById(R.id.tv_lsr)).getText().toString());
    }

    @Test
    public void theNoteScreenLeftBeforeTheEarphoneServiceAnswersCloses() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // back at once: the screen goes before its bind of the earphone service is answered
        Robolectric.buildActivity(LsrCreateActivity.class).create().start().resume().pause().stop().destroy();
    }

    @Test
    public void openingANoteFromTheListShowsItsTextAndMakesItsRecordingPlayable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A note recorded as raw PCM: the note screen turns it into a WAV file.
        File pcm = new File(app.getFilesDir(), "note.pcm");
        try (FileOutputStream out = new FileOutputStream(pcm)) {
            out.write(new byte[32000]);
        }
        VoiceNode older = new VoiceNode();
        older.setTitle("older note");
        older.setCreateTime(1000L);
        older.setVoicePath(new File(app.getFilesDir(), "gone.wav").getAbsolutePath());
        VoiceNode newer = new VoiceNode();
        newer.setTitle("0.00-2.00 s tone");
        newer.setCreateTime(2000L);
        newer.setVoiceDuration(125);
        newer.setVoicePath(pcm.getAbsolutePath());

        LsrListActivity list = Robolectric.buildActivity(LsrListActivity.class).setup().get();
        list.executor.execute(() -> {
            list.voiceNodeDao.createOrUpdate(older);
            list.voiceNodeDao.createOrUpdate(newer);
        });
        RecyclerView recyclerView = list.findViewById(R.id.recycler_view);
        Screens.await(() -> recyclerView.getChildCount() == 2);
        TextView firstTitle = recyclerView.getChildAt(0).findViewById(R.id.tv_title);
        assertEquals("0.00-2.00 s tone", firstTitle.getText().toString());
        TextView firstDuration = recyclerView.getChildAt(0).findViewById(R.id.tv_duration);
        assertEquals("2’05”", firstDuration.getText().toString());

        recyclerView.getChildAt(0).performClick();
        LsrReadActivity read = Screens.started(app);
        Screens.await(() -> read.findViewById(R.id.btn_play_pause).isEnabled());
        assertEquals("0.00-2.00 s tone", ((TextView) read.findViewById(R.id.tv_lsr)).getText().toString());
        assertEquals(44 + 32000, new File(app.getFilesDir(), "note.wav").length());
    }
}
