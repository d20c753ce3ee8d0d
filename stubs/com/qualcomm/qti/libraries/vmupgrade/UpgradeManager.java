// Replacement of Qualcomm's vmupgrade library (not served by any registry): the members that
// ai.dui.sma.OtaAction calls, written from those calls.
package com.qualcomm.qti.libraries.vmupgrade;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.qualcomm.qti.libraries.vmupgrade.codes.OpcodeNames;
import com.qualcomm.qti.libraries.vmupgrade.packet.MalformedDataException;
import com.qualcomm.qti.libraries.vmupgrade.packet.VmuPacket;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Upgrade manager: uploads the image h to the device in VMU packets through the listener a_3 and
 * takes the device's answers (OtaAction feeds them in). The steps: d() syncs (SYNC_REQ with the
 * image's id), g() starts (START_REQ), the device asks for bytes (a(packet)) and e() sends them in
 * packets of at most e - 1 bytes with progress, h() asks whether the device has validated the
 * image, then the device's transfer-complete and commit requests are confirmed through b(int).
 *
 * <p>Fields: b upgrading; l log packets; f the image's last byte is sent; i abort after the next
 * delivered packet; n send all requested bytes at once; m go on when the device has another
 * image; c_3 busy retries; g resume point (0 data, 1 validation, 2 transfer complete, 3 in
 * progress, 4 commit); k bytes still requested; e largest packet; j the handler of delayed steps;
 * h the image file and d its bytes.
 */
public class UpgradeManager {
    private static final String TAG = "UpgradeManager";

    public interface Listener {
        void askConfirmationFor(int upgradeStatus);

        void disconnectUpgrade();

        void onFileUploadProgress(double percentage);

        void onResumePointChanged(int resumeDataPoint);

        void onUpgradeFinished();

        void onUpgradeProcessError(UpgradeError error);

        void sendUpgradePacket(byte[] packet, boolean needsConfirmation);
    }

    public boolean b;
    public boolean l;
    public boolean f;
    public boolean i;
    public boolean n;
    public boolean m;
    public int c_3;
    public int g;
    public int k;
    public int e = 251;
    public Handler j = new Handler(Looper.getMainLooper());
    public Listener a_3;
    public File h;
    public byte[] d;

    /**
     * Next byte of d to send.
     */
    private int position;

    public UpgradeManager(Listener listener) {
        this.a_3 = listener;
    }

    /**
     * Starts an upload of d from the beginning.
     */
    public void d() {
        b = true;
        g = 0;
        position = 0;
        k = 0;
        f = false;
        i = false;
        c_3 = 0;
        sendSync();
    }

    /**
     * Resumes: syncs again, and the device tells where to go on. False when there is no image.
     */
    public boolean a() {
        if (d == null) {
            if (h == null) {
                return false;
            }
            try {
                d = UpgradeBytes.readImage(h);
            } catch (MalformedDataException ex) {
                Log.e(TAG, "resume failed: " + ex.getMessage());
                return false;
            }
        }
        b = true;
        sendSync();
        return true;
    }

    private void sendSync() {
        a(new VmuPacket(19, imageId()), false);
    }

    /**
     * The image's id for the device: the last 4 bytes of its MD5.
     */
    private byte[] imageId() {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(d);
            byte[] id = new byte[4];
            System.arraycopy(md5, md5.length - 4, id, 0, 4);
            return id;
        } catch (NoSuchAlgorithmException ex) {
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Asks the device to start.
     */
    public void g() {
        a(new VmuPacket(1), false);
    }

    /**
     * Asks whether the device has validated the image.
     */
    public void h() {
        a(new VmuPacket(22), false);
    }

    public void a(int resumePoint) {
        g = resumePoint;
        a_3.onResumePointChanged(resumePoint);
    }

    public void b(int upgradeStatus) {
        a_3.askConfirmationFor(upgradeStatus);
    }

    public void a(UpgradeError error) {
        Log.e(TAG, "upgrade error: " + error.describe());
        a_3.onUpgradeProcessError(error);
    }

    /**
     * The device asks for bytes: 4 bytes count, 4 bytes how many to skip first.
     */
    public void a(VmuPacket request) {
        byte[] data = request.data;
        k = UpgradeBytes.readBigEndian(data, 0, 4);
        position += UpgradeBytes.readBigEndian(data, 4, 4);
        if (n) {
            while (k > 0 && !f) {
                e();
            }
        } else {
            e();
        }
    }

    /**
     * Sends the next packet of the requested bytes. Its first byte is 1 on the image's last
     * packet.
     */
    public void e() {
        if (d == null || k <= 0 || f) {
            return;
        }
        int size = Math.min(Math.min(k, e - 1), d.length - position);
        boolean last = position + size >= d.length;
        byte[] data = new byte[size + 1];
        data[0] = (byte) (last ? 1 : 0);
        System.arraycopy(d, position, data, 1, size);
        position += size;
        k -= size;
        if (last) {
            f = true;
            k = 0;
        }
        a(new VmuPacket(4, data), false);
        a_3.onFileUploadProgress(position * 100.0 / d.length);
    }

    public void a(VmuPacket packet, boolean needsConfirmation) {
        if (l) {
            Log.d(TAG, "Send " + OpcodeNames.nameOf(packet.opcode) + ": " + UpgradeBytes.toHex(packet.data));
        }
        a_3.sendUpgradePacket(packet.toBytes(), needsConfirmation);
    }

    /**
     * Aborts: asks the device to abort; its confirmation ends the upgrade.
     */
    public void b() {
        f = false;
        i = false;
        k = 0;
        j.removeCallbacksAndMessages(null);
        if (b) {
            a(new VmuPacket(7), false);
        }
    }

    /**
     * Forgets the upgrade after the device has disconnected it.
     */
    public void c() {
        b = false;
        f = false;
        i = false;
        k = 0;
        g = 0;
        c_3 = 0;
        position = 0;
        d = null;
        j.removeCallbacksAndMessages(null);
    }

    /**
     * Goes on although the device's battery is low: starts again.
     */
    public void f() {
        g();
    }

    /**
     * The device holds another image: with m, upload this one from the beginning, else abort.
     */
    public void i() {
        if (m) {
            position = 0;
            a(0);
            g();
        } else {
            b();
        }
    }
}
