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
 * Upgrade manager: uploads the image imageFile to the device in VMU packets through the listener
 * and takes the device's answers (OtaAction feeds them in). The steps: startUpload() syncs
 * (SYNC_REQ with the image's id), sendStartRequest() starts (START_REQ), the device asks for bytes
 * (onDataBytesRequest) and sendNextDataPacket() sends them in packets of at most
 * maxPacketSize - 1 bytes with progress, askValidationDone() asks whether the device has
 * validated the image, then the device's transfer-complete and commit requests are confirmed
 * through askConfirmationFor.
 *
 * <p>Fields: lastPacketSent the image's last byte is sent; abortAfterNextPacket abort after the
 * next delivered packet; sendAllRequested send all requested bytes at once;
 * proceedOnDifferentImage go on when the device has another image; resumePoint 0 data,
 * 1 validation, 2 transfer complete, 3 in progress, 4 commit; bytesRequested bytes still
 * requested; handler the handler of delayed steps.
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

    public boolean upgrading;
    public boolean logPackets;
    public boolean lastPacketSent;
    public boolean abortAfterNextPacket;
    public boolean sendAllRequested;
    public boolean proceedOnDifferentImage;
    public int busyRetries;
    public int resumePoint;
    public int bytesRequested;
    public int maxPacketSize = 251;
    public Handler handler = new Handler(Looper.getMainLooper());
    public Listener listener;
    public File imageFile;
    public byte[] imageBytes;

    /**
     * Next byte of imageBytes to send.
     */
    private int position;

    public UpgradeManager(Listener listener) {
        this.listener = listener;
    }

    /**
     * Starts an upload of imageBytes from the beginning.
     */
    public void startUpload() {
        upgrading = true;
        resumePoint = 0;
        position = 0;
        bytesRequested = 0;
        lastPacketSent = false;
        abortAfterNextPacket = false;
        busyRetries = 0;
        sendSync();
    }

    /**
     * Resumes: syncs again, and the device tells where to go on. False when there is no image.
     */
    public boolean resume() {
        if (imageBytes == null) {
            if (imageFile == null) {
                return false;
            }
            try {
                imageBytes = UpgradeBytes.readImage(imageFile);
            } catch (MalformedDataException ex) {
                Log.e(TAG, "resume failed: " + ex.getMessage());
                return false;
            }
        }
        upgrading = true;
        sendSync();
        return true;
    }

    private void sendSync() {
        sendPacket(new VmuPacket(19, imageId()), false);
    }

    /**
     * The image's id for the device: the last 4 bytes of its MD5.
     */
    private byte[] imageId() {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(imageBytes);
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
    public void sendStartRequest() {
        sendPacket(new VmuPacket(1), false);
    }

    /**
     * Asks whether the device has validated the image.
     */
    public void askValidationDone() {
        sendPacket(new VmuPacket(22), false);
    }

    public void setResumePoint(int resumePoint) {
        this.resumePoint = resumePoint;
        listener.onResumePointChanged(resumePoint);
    }

    public void askConfirmationFor(int upgradeStatus) {
        listener.askConfirmationFor(upgradeStatus);
    }

    public void reportError(UpgradeError error) {
        Log.e(TAG, "upgrade error: " + error.describe());
        listener.onUpgradeProcessError(error);
    }

    /**
     * The device asks for bytes: 4 bytes count, 4 bytes how many to skip first.
     */
    public void onDataBytesRequest(VmuPacket request) {
        byte[] data = request.data;
        bytesRequested = UpgradeBytes.readBigEndian(data, 0, 4);
        position += UpgradeBytes.readBigEndian(data, 4, 4);
        if (sendAllRequested) {
            while (bytesRequested > 0 && !lastPacketSent) {
                sendNextDataPacket();
            }
        } else {
            sendNextDataPacket();
        }
    }

    /**
     * Sends the next packet of the requested bytes. Its first byte is 1 on the image's last
     * packet.
     */
    public void sendNextDataPacket() {
        if (imageBytes == null || bytesRequested <= 0 || lastPacketSent) {
            return;
        }
        int size = Math.min(Math.min(bytesRequested, maxPacketSize - 1), imageBytes.length - position);
        boolean last = position + size >= imageBytes.length;
        byte[] data = new byte[size + 1];
        data[0] = (byte) (last ? 1 : 0);
        System.arraycopy(imageBytes, position, data, 1, size);
        position += size;
        bytesRequested -= size;
        if (last) {
            lastPacketSent = true;
            bytesRequested = 0;
        }
        sendPacket(new VmuPacket(4, data), false);
        listener.onFileUploadProgress(position * 100.0 / imageBytes.length);
    }

    public void sendPacket(VmuPacket packet, boolean needsConfirmation) {
        if (logPackets) {
            Log.d(TAG, "Send " + OpcodeNames.nameOf(packet.opcode) + ": "
                    + UpgradeBytes.toHex(packet.data));
        }
        listener.sendUpgradePacket(packet.toBytes(), needsConfirmation);
    }

    /**
     * Aborts: asks the device to abort; its confirmation ends the upgrade.
     */
    public void abort() {
        lastPacketSent = false;
        abortAfterNextPacket = false;
        bytesRequested = 0;
        handler.removeCallbacksAndMessages(null);
        if (upgrading) {
            sendPacket(new VmuPacket(7), false);
        }
    }

    /**
     * Forgets the upgrade after the device has disconnected it.
     */
    public void reset() {
        upgrading = false;
        lastPacketSent = false;
        abortAfterNextPacket = false;
        bytesRequested = 0;
        resumePoint = 0;
        busyRetries = 0;
        position = 0;
        imageBytes = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Goes on although the device's battery is low: starts again.
     */
    public void proceedOnLowBattery() {
        sendStartRequest();
    }

    /**
     * The device holds another image: with proceedOnDifferentImage, upload this one from the
     * beginning, else abort.
     */
    public void answerDifferentImage() {
        if (proceedOnDifferentImage) {
            position = 0;
            setResumePoint(0);
            sendStartRequest();
        } else {
            abort();
        }
    }
}
