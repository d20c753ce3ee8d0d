package com.quavador.aiwear.lsr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.media.AudioRecord;

import com.quavador.dev.assistant.service.record.Recorder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioRecord;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import standin.lsr.LsrServer;

/** Long speech recognition: the phone microphone streamed through LsrClient's engine to the server. */
@RunWith(RobolectricTestRunner.class)
public class LsrClientTest {
    /** Recorder frames: 100 ms of 16 kHz 16-bit mono. */
    private static final int FRAMES = 25;

    private LsrServer server;

    @Before
    public void startServer() throws InterruptedException {
        server = LsrServer.open(0);
        System.setProperty(RtEngine.SERVER_SETTING, server.getUrl());
        LsrClient.rtEngine = null;
    }

    @After
    public void stopServer() throws InterruptedException {
        System.clearProperty(RtEngine.SERVER_SETTING);
        ShadowAudioRecord.clearSource();
        server.stop(1000);
    }

    /** The microphone hears a 440 Hz tone for 2.5 s, then nothing until the recording stops. */
    private static void microphoneHearsTone() {
        AtomicLong samples = new AtomicLong();
        ShadowAudioRecord.setSourceProvider(record -> new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offset, int size, boolean isBlocking) {
                while (samples.get() == FRAMES * 1600L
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

    @Test
    public void recordedSpeechComesBackAsTextSentences() throws Exception {
        microphoneHearsTone();
        List<String> progress = new CopyOnWriteArrayList<>();
        List<String> sentences = new CopyOnWriteArrayList<>();
        CountDownLatch lastSentence = new CountDownLatch(2);
        LsrClient.init("erji");
        RtEngine engine = LsrClient.getRtEngine();
        engine.start(new LsrRtListener() {
            @Override
            public void onOneBest(int start, int end, String text) {
                sentences.add(start + "-" + end + " " + text);
                lastSentence.countDown();
            }

            @Override
            public void onProgress(String text) {
                progress.add(text);
            }
        });
        for (int i = 0; i < 200 && engine.webSocket == null; i++) {
            Thread.sleep(50);
        }
        CountDownLatch recorded = new CountDownLatch(FRAMES);
        Recorder recorder = new Recorder((data, len) -> {
            engine.feed(data, len);
            recorded.countDown();
        });
        recorder.startAudioRecord();
        assertTrue(recorded.await(10, TimeUnit.SECONDS));
        recorder.stopAudioRecord();
        engine.stop();

        assertTrue(lastSentence.await(10, TimeUnit.SECONDS));
        assertEquals(2, sentences.size());
        assertTrue(sentences.get(0), sentences.get(0).startsWith("0-2000 [0.00-2.00 s] 20 frames, 64000 bytes"));
        assertTrue(sentences.get(0), sentences.get(0).contains("about 440 Hz"));
        assertTrue(sentences.get(1), sentences.get(1).startsWith("2000-2500 [2.00-2.50 s] 5 frames, 16000 bytes"));
        assertEquals(FRAMES, progress.size());
    }
}
