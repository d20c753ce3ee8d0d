package ai.dui.sma;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;

import ai.dui.sma.model.DeviceBattery;
import ai.dui.sma.model.DeviceInformation;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import standin.earphone.Earphone;
import standin.license.LicenseServer;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowEarphoneDevice.class)
public class SmaDeviceTest {
    private static LicenseServer licenseServer;

    @BeforeClass
    public static void startLicenseServer() throws Exception {
        licenseServer = new LicenseServer();
        licenseServer.register("P100", "earphone-secret");
        licenseServer.start(0);
        System.setProperty("sma.auth.url", licenseServer.url() + "sma/v1/auth");
    }

    @AfterClass
    public static void stopLicenseServer() throws Exception {
        licenseServer.stop();
        System.clearProperty("sma.auth.url");
    }

    private static SmaDevice connect(Earphone earphone) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.INTERNET);
        assertEquals(0, Sma.init(app));
        ShadowEarphoneDevice.EARPHONES.put(earphone.address, earphone);
        SmaDevice device = Sma.getRemoteSmaDevice(earphone.address);
        final AtomicInteger result = new AtomicInteger(1);
        final CountDownLatch connected = new CountDownLatch(1);
        device.connect(new ConnectCallback() {
            @Override
            public void onResult(int errorCode, boolean isSecuredLink) {
                result.set(errorCode);
                connected.countDown();
            }
        });
        assertTrue(connected.await(10, TimeUnit.SECONDS));
        assertEquals(ErrorCode.SUCCESS, result.get());
        return device;
    }

    private static int auth(SmaDevice device) throws InterruptedException {
        final AtomicInteger result = new AtomicInteger(1);
        final CountDownLatch done = new CountDownLatch(1);
        device.doAuth(new AuthCallback() {
            @Override
            public void onResult(int errorCode) {
                result.set(errorCode);
                done.countDown();
            }
        });
        assertTrue(done.await(10, TimeUnit.SECONDS));
        return result.get();
    }

    @Test
    public void connectingReadsInformationAndBattery() throws Exception {
        Earphone earphone = new Earphone("00:11:22:33:44:01", "P100", "K100", "earphone-secret");
        earphone.version = "2.3.4";
        SmaDevice device = connect(earphone);

        assertTrue(device.isConnected());
        assertEquals("P100", device.getProductId());
        DeviceInformation information = device.getController().getDeviceInformation();
        assertEquals("Stand-in earphone", information.getName());
        assertEquals("2.3.4", information.getVersion());
        DeviceBattery battery = device.getController().getDeviceBattery();
        assertEquals(4, battery.getLevel());
    }

    @Test
    public void authPassesWithTheServersAnswerAndAWrongSignatureIsRefused() throws Exception {
        Earphone genuine = new Earphone("00:11:22:33:44:02", "P100", "K100", "earphone-secret");
        SmaDevice device = connect(genuine);
        assertEquals(ErrorCode.SUCCESS, auth(device));
        assertTrue(genuine.isAuthenticated());
        assertTrue(device.getController().getAuthState());

        Earphone forged = new Earphone("00:11:22:33:44:03", "P100", "K100", "another-secret");
        SmaDevice forgedDevice = connect(forged);
        assertEquals(ErrorCode.INVALID, auth(forgedDevice));
        assertFalse(forged.isAuthenticated());
    }

    @Test
    public void otaUploadsTheFirmwareToTheEndWithProgress() throws Exception {
        Earphone earphone = new Earphone("00:11:22:33:44:04", "P100", "K100", "earphone-secret");
        SmaDevice device = connect(earphone);
        byte[] image = new byte[5000];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 31);
        }
        File file = File.createTempFile("firmware", ".bin");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(image);
        }

        final List<Double> progress = new CopyOnWriteArrayList<>();
        final AtomicInteger result = new AtomicInteger(1);
        final CountDownLatch finished = new CountDownLatch(1);
        final OtaAction[] action = new OtaAction[1];
        action[0] = device.getController().otaAction(new OtaCallback() {
            @Override
            public void onResult(int code) {
                result.set(code);
                finished.countDown();
            }

            @Override
            public void onProgress(double percent) {
                progress.add(percent);
            }

            @Override
            public void askConfirm(int warning) {
                action[0].sendConfirm(warning, true);
            }
        });
        action[0].startOta(file);

        assertTrue(finished.await(30, TimeUnit.SECONDS));
        assertEquals(ErrorCode.SUCCESS, result.get());
        assertArrayEquals(image, earphone.firmware());
        assertTrue(progress.size() > 1);
        assertEquals(100.0, progress.get(progress.size() - 1), 0.001);
        assertFalse(action[0].isUpgrading());
    }

    @Test
    public void voiceKeyStartsADialogWhoseMsbcSpeechArrivesAsPcm() throws Exception {
        Earphone earphone = new Earphone("00:11:22:33:44:05", "P100", "K100", "earphone-secret");
        SmaDevice device = connect(earphone);
        final CountDownLatch started = new CountDownLatch(1);
        final String[] payload = new String[1];
        device.registerEventNotificationCallback(new EventNotificationCallback() {
            @Override
            public void onEventReceived(int eventId, String data, SmaController controller) {
                if (eventId == 1) {
                    payload[0] = data;
                    started.countDown();
                }
            }
        });
        final ByteArrayOutputStream pcm = new ByteArrayOutputStream();
        final CountDownLatch heard = new CountDownLatch(1);
        device.registerSpeechStreamCallback(new SpeechStreamCallback() {
            @Override
            public void onSpeechDataReceived(byte[] bytes, int len) {
                synchronized (pcm) {
                    pcm.write(bytes, 0, len);
                    if (pcm.size() >= 2400) {
                        heard.countDown();
                    }
                }
            }
        });

        earphone.pressVoiceKey();
        assertTrue(started.await(10, TimeUnit.SECONDS));
        assertTrue(payload[0].contains("TAP"));
        short[] tone = new short[1200];
        for (int i = 0; i < tone.length; i++) {
            tone[i] = (short) Math.round(8000 * Math.sin(2 * Math.PI * 400 * i / 16000.0));
        }
        earphone.speak(tone);
        assertTrue(heard.await(10, TimeUnit.SECONDS));

        byte[] bytes;
        synchronized (pcm) {
            bytes = pcm.toByteArray();
        }
        assertEquals(2400, bytes.length);
        // The filter banks delay the tone by 73 samples; after that it comes back within 5 %.
        double error = 0;
        for (int n = 200; n < 1200; n++) {
            int decoded = (short) ((bytes[2 * n] & 0xFF) | (bytes[2 * n + 1] << 8));
            error = Math.max(error, Math.abs(decoded - tone[n - 73]));
        }
        assertTrue("largest error " + error, error < 400);
    }
}
