/*
 * Runs a firmware upgrade by pairing an UpgradeManager with an AmaCompatController channel. Bytes
 * from the device arrive in receiveListener, are parsed as VmuPacket opcodes and turned into
 * manager state changes or replies, while the manager's own packets leave through
 * upgradeListener.sendUpgradePacket as REQUEST_OTA_PROTOCOL commands that wait for an
 * acknowledgement. Each acknowledged packet posts the next manager step to the main-looper
 * handler. Progress, results and questions go out through the callback field, and the user's
 * answers return through sendConfirm. startOta and resumeOta open the upgrade link on the channel
 * before touching the manager; abortOta and isUpgrading read the manager's upgrading flag.
 */
package ai.dui.sma;

import ai.dui.sma.amacompat.AmaCompatController;
import ai.dui.sma.util.HexUtil;
import ai.dui.sma.util.ValueHolder;
import ai.dui.sma.util.SmaLog;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.amazon.alexa.accessory.control.message.CommandResponse;
import com.amazon.alexa.accessory.control.message.RequestOtaProtocol;
import com.amazon.alexa.accessory.control.message.ControlEnvelope;
import com.google.protobuf.ByteString;
import com.qualcomm.qti.libraries.vmupgrade.StartRetry;
import com.qualcomm.qti.libraries.vmupgrade.UpgradeBytes;
import com.qualcomm.qti.libraries.vmupgrade.UpgradeError;
import com.qualcomm.qti.libraries.vmupgrade.UpgradeManager;
import com.qualcomm.qti.libraries.vmupgrade.ValidationRecheck;
import com.qualcomm.qti.libraries.vmupgrade.codes.OpcodeNames;
import com.qualcomm.qti.libraries.vmupgrade.packet.MalformedDataException;
import com.qualcomm.qti.libraries.vmupgrade.packet.VmuPacket;

import java.io.File;
import java.lang.ref.WeakReference;

public class OtaAction {

    /**
     * Package-private and not set by the constructor; every use calls it without a null check, so
     * it has to be assigned before an upgrade is started or answered.
     */
    OtaCallback callback;

    /**
     * Receives OTA data from the device and passes it to the upgrade manager.
     */
    private AmaCompatController.OtaProtocolCallback receiveListener = new AmaCompatController.OtaProtocolCallback() {
        @Override
        public void onReceived(byte[] otaData) {
            // error packets are logged separately
            if (0x11 == otaData[0]) {
                SmaLog.trace("OtaAction", "receive error: " + HexUtil.toHex(otaData));
            } else {
                SmaLog.debugHex("OtaAction", "receive", otaData);
            }

            UpgradeManager manager = upgradeManager;
            VmuPacket packet = null;

            try {
                // A parse failure throws MalformedDataException, which is caught below and passed
                // to the manager as an error.
                VmuPacket vmuPacket = new VmuPacket(otaData);
                // Packets are handled only while manager.upgrading is set, except opcode 8, which
                // is handled in any state; the rest are logged and dropped.
                if (manager.upgrading || (vmuPacket.opcode == 8)) {
                    if (manager.logPackets) {
                        Log.d("UpgradeManager", "Received "
                                + OpcodeNames.nameOf(vmuPacket.opcode) + ": "
                                + UpgradeBytes.toHex(vmuPacket.data));
                    }

                    // Opcodes without a case fall to default and are dropped with no reply to the
                    // device.
                    switch (vmuPacket.opcode) {
                        case 2:
                            byte[] startConfirm = vmuPacket.data;
                            // A payload shorter than 3 bytes gets the same UpgradeError(2) as an
                            // unknown non-zero status.
                            if (startConfirm.length >= 3) {
                                // Status 0 resets the retry counter busyRetries, then the next
                                // step depends on resumePoint.
                                if (0 == startConfirm[0]) {
                                    manager.busyRetries = 0;
                                    // resumePoint picks where the session continues: 1 re-asks
                                    // validation, 2 to 4 ask the matching confirmation, and any
                                    // other value, 0 included, is set to 0 and the transfer starts
                                    // over with opcode 21.
                                    switch (manager.resumePoint) {
                                        case 1:
                                            manager.askValidationDone();
                                            break;
                                        case 2:
                                            manager.askConfirmationFor(
                                                    OtaCallback.TRANSFER_COMPLETE);
                                            break;
                                        case 3:
                                            manager.askConfirmationFor(OtaCallback.IN_PROGRESS);
                                            break;
                                        case 4:
                                            manager.askConfirmationFor(OtaCallback.COMMIT);
                                            break;
                                        default:
                                            manager.setResumePoint(0);
                                            manager.sendPacket(new VmuPacket(21), false);
                                            break;
                                    }
                                } else {
                                    // Status 9 is retried up to 5 times, 2000 ms apart, about
                                    // 10,000 ms in total; a sixth 9 resets busyRetries and reports
                                    // UpgradeError(1).
                                    if (startConfirm[0] == 9) {
                                        // retry the connection a few times before giving up
                                        if (manager.busyRetries < 5) {
                                            manager.busyRetries++;
                                            manager.handler.postDelayed(new StartRetry(manager),
                                                    2000L);
                                        } else {
                                            manager.busyRetries = 0;
                                            manager.reportError(new UpgradeError(1));
                                        }
                                    } else {
                                        manager.reportError(new UpgradeError(2));
                                    }
                                }
                            } else {
                                manager.reportError(new UpgradeError(2));
                            }
                            break;

                        case 8:
                            // upgrading is cleared before disconnectUpgrade, so later packets
                            // other than 8 are dropped.
                            manager.upgrading = false;
                            manager.listener.disconnectUpgrade();
                            break;

                        case 11:
                            // Storing resumePoint 2 before asking means a restarted session lands
                            // on the TRANSFER_COMPLETE question again through case 2 of the start
                            // confirm above.
                            manager.setResumePoint(2);
                            manager.askConfirmationFor(OtaCallback.TRANSFER_COMPLETE);
                            break;

                        case 15:
                            // Likewise resumePoint 4 makes a restarted session ask COMMIT again.
                            manager.setResumePoint(4);
                            manager.askConfirmationFor(OtaCallback.COMMIT);
                            break;

                        case 17:
                            byte[] errorData = vmuPacket.data;
                            // The payload is echoed back as an opcode 31 packet before its error
                            // code reaches reportDeviceError.
                            packet = new VmuPacket(31, errorData);
                            manager.sendPacket(packet, false);
                            reportDeviceError(manager, UpgradeBytes.errorCode(errorData));
                            break;

                        case 3:
                            // The manager answers the device's request for more image data; this
                            // is what drives the data transfer.
                            manager.onDataBytesRequest(vmuPacket);
                            break;

                        case 23:
                            byte[] validationReply = vmuPacket.getData();
                            // A 2-byte payload becomes a postDelayed delay in milliseconds via
                            // UpgradeBytes.validationDelay; any other length calls
                            // askValidationDone() at once.
                            if (validationReply.length == 2) {
                                long delay = UpgradeBytes.validationDelay(validationReply);
                                manager.handler.postDelayed(new ValidationRecheck(manager), delay);
                            } else {
                                manager.askValidationDone();
                            }
                            break;

                        case 18:
                            // upgrading is cleared before onUpgradeFinished, as for opcode 8.
                            manager.upgrading = false;
                            manager.listener.onUpgradeFinished();
                            break;

                        case 20:
                            byte[] state = vmuPacket.data;
                            int resumePoint = 0;
                            // Only state[0] values 1 to 4 are kept; any other value, or a payload
                            // under 6 bytes, leaves 0. Value 3 goes through setResumePoint(3); the
                            // others are stored directly in resumePoint.
                            if (state.length >= 6) {
                                switch (state[0]) {
                                    case 1:
                                        resumePoint = 1;
                                        break;
                                    case 2:
                                        resumePoint = 2;
                                        break;
                                    case 3:
                                        resumePoint = 3;
                                        break;
                                    case 4:
                                        resumePoint = 4;
                                        break;
                                }
                                UpgradeBytes.readBigEndian(state, 1, 4);
                                if (resumePoint == 3) {
                                    manager.setResumePoint(resumePoint);
                                } else {
                                    manager.resumePoint = resumePoint;
                                }
                            } else {
                                manager.resumePoint = resumePoint;
                            }
                            // Every branch sends the start request afterwards, so a later opcode 2
                            // status of 0 acts on the resumePoint stored here.
                            manager.sendStartRequest();
                            break;

                        default:
                            break;
                    }
                } else {
                    // The device gets no reply for a packet dropped here.
                    Log.w("UpgradeManager",
                            "Received VMU packet while application is not upgrading anymore, opcode received: "
                            + OpcodeNames.nameOf(vmuPacket.opcode));
                }
            } catch (MalformedDataException ex) {
                manager.reportError(new UpgradeError(ex));
            }
        }
    };

    /**
     * Maps an error code reported by the device and hands it to the upgrade manager.
     */
    private void reportDeviceError(UpgradeManager manager, int errorCode){

        // Listed codes keep their value and any other code becomes 0. Example: device code 33
        // stays 33 and asks BATTERY_LOW_ON_DEVICE, while code 18 is not listed and is reported as
        // UpgradeError(0, (byte) 0).
        switch (errorCode){

            case 16:
                errorCode = 16;
                break;
            case 17:
                errorCode = 17;
                break;
            case 19:
                errorCode = 19;
                break;
            case 20:
                errorCode = 20;
                break;
            case 21:
                errorCode = 21;
                break;
            case 22:
                errorCode = 22;
                break;
            case 23:
                errorCode = 23;
                break;
            case 24:
                errorCode = 24;
                break;
            case 25:
                errorCode = 25;
                break;
            case 26:
                errorCode = 26;
                break;
            case 27:
                errorCode = 27;
                break;
            case 28:
                errorCode = 28;
                break;
            case 29:
                errorCode = 29;
                break;
            case 30:
                errorCode = 30;
                break;
            case 31:
                errorCode = 31;
                break;
            case 32:
                errorCode = 32;
                break;
            case 33:
                errorCode = 33;
                break;
            case 34:
                errorCode = 34;
                break;
            case 35:
                errorCode = 35;
                break;
            case 36:
                errorCode = 36;
                break;

            case 48:
                errorCode = 48;
                break;
            case 49:
                errorCode = 49;
                break;
            case 50:
                errorCode = 50;
                break;
            case 51:
                errorCode = 51;
                break;
            case 52:
                errorCode = 52;
                break;
            case 53:
                errorCode = 53;
                break;

            case 56:
                errorCode = 56;
                break;
            case 57:
                errorCode = 57;
                break;
            case 58:
                errorCode = 58;
                break;
            case 59:
                errorCode = 59;
                break;
            case 60:
                errorCode = 60;
                break;
            case 61:
                errorCode = 61;
                break;
            case 62:
                errorCode = 62;
                break;

            case 64:
                errorCode = 64;
                break;
            case 65:
                errorCode = 65;
                break;
            case 66:
                errorCode = 66;
                break;

            case 72:
                errorCode = 72;
                break;
            case 73:
                errorCode = 73;
                break;

            case 80:
                errorCode = 80;
                break;
            case 81:
                errorCode = 81;
                break;

            case 88:
                errorCode = 88;
                break;
            case 89:
                errorCode = 89;
                break;

            case 101:
                errorCode = 101;
                break;
            case 102:
                errorCode = 102;
                break;
            case 103:
                errorCode = 103;
                break;
            case 104:
                errorCode = 104;
                break;
            case 105:
                errorCode = 105;
                break;
            case 106:
                errorCode = 106;
                break;
            case 107:
                errorCode = 107;
                break;

            case 128:
                errorCode = 128;
                break;
            case 129:
                errorCode = 129;
                break;

            // Example: device code 40 ends here and reaches the manager as code 0.
            default:
                errorCode = 0;
                break;
        }

        // 129 and 33 ask for confirmation of WARNING_FILE_IS_DIFFERENT and BATTERY_LOW_ON_DEVICE
        // instead of raising an error; every other value, 0 included, is reported through
        // UpgradeError(code, (byte) 0).
        if( errorCode == 129){
            manager.askConfirmationFor(OtaCallback.WARNING_FILE_IS_DIFFERENT);
        } else if ( errorCode == 33 ){
            manager.askConfirmationFor(OtaCallback.BATTERY_LOW_ON_DEVICE);
        } else {
            manager.reportError(new UpgradeError(errorCode, (byte) 0));
        }
    }

    /**
     * Created once in the constructor with upgradeListener; packet handling, sendConfirm and the
     * public methods all act on this one instance.
     */
    private UpgradeManager upgradeManager;

    /**
     * Listener of the upgrade manager, sends its packets to the device.
     */
    private UpgradeManager.Listener upgradeListener = new UpgradeManager.Listener() {

        @Override
        public void askConfirmationFor(int upgradeStatus) {
            SmaLog.debug("OtaAction", "askConfirmationFor: " + String.valueOf(upgradeStatus));
            // The statuses raised in this file are the OtaCallback constants 1 to 5, which the
            // user answers through sendConfirm.
            callback.askConfirm(upgradeStatus);
        }

        @Override
        public void disconnectUpgrade() {
            SmaLog.debug("OtaAction", "disconnectUpgrade");
            // Only resets the manager; unlike onUpgradeFinished, no command goes to the device.
            upgradeManager.reset();
        }

        @Override
        public void onFileUploadProgress(double percentage) {
            SmaLog.debug("OtaAction", "onFileUploadProgress: " + String.valueOf(percentage));
            // The percentage is passed through unchanged.
            callback.onProgress(percentage);
        }

        @Override
        public void onResumePointChanged(int resumeDataPoint) {
            // Only logged; the resume point stays inside the manager.
            SmaLog.debug("OtaAction", "onResumePointChanged: " + String.valueOf(resumeDataPoint));
        }

        @Override
        public void onUpgradeFinished() {
            SmaLog.debug("OtaAction", "onUpgradeFinished");

            ValueHolder<Integer> holder = new ValueHolder<>();
            // Asks the device to close the upgrade link. A send code above 0 means the command
            // went out, so the response is awaited with Sma.getTimeout(); a null response counts
            // as TIMEOUT, and a send code of 0 or below is used as the result as it is.
            int sendCode = messageChannel.sendPacket(ControlEnvelope.newBuilder()
                    .setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.DISCONNECT_UPGRADE).build());
            if (sendCode > 0) {
                CommandResponse response = messageChannel.awaitResponse(Sma.getTimeout());
                holder.index = response == null ? ErrorCode.TIMEOUT
                        : AmaCompatController.toErrorCode(response.getCode());
            } else {
                holder.index = sendCode;
            }
            SmaLog.debug("OtaAction", "otaDisconnect code: " + holder.index);
            // Only a successful disconnect calls reset() on the manager.
            if (holder.index == ErrorCode.SUCCESS) {
                upgradeManager.reset();
            }
            // SUCCESS is reported whatever code the disconnect returned; that code only decides
            // whether reset() runs.
            callback.onResult(ErrorCode.SUCCESS);
        }

        @Override
        public void onUpgradeProcessError(UpgradeError upgradeError) {
            SmaLog.trace("OtaAction", "onUpgradeProcessError: " + upgradeError.kind);
            // INTERNAL is reported before abort() runs on the manager.
            callback.onResult(ErrorCode.INTERNAL);
            upgradeManager.abort();
        }

        @Override
        public void sendUpgradePacket(final byte[] packet, boolean needsConfirmation) {
            ValueHolder<Integer> rc = new ValueHolder<>();
            // Each manager packet is wrapped as the payload of a REQUEST_OTA_PROTOCOL command. The
            // response wait is ten times Sma.getTimeout(), longer than the disconnect wait; a null
            // response counts as TIMEOUT.
            int sendCode = messageChannel.sendPacket(ControlEnvelope.newBuilder()
                    .setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.REQUEST_OTA_PROTOCOL)
                    .setPayload(RequestOtaProtocol.newBuilder().setData(ByteString.copyFrom(packet)).build()).build());
            if (sendCode > 0) {
                CommandResponse response = messageChannel.awaitResponse(Sma.getTimeout() * 10);
                rc.index = response == null ? ErrorCode.TIMEOUT
                        : AmaCompatController.toErrorCode(response.getCode());
            } else {
                rc.index = sendCode;
            }
            SmaLog.debug("OtaAction", "send upgrade packet, ret: " + rc.index + ", length: " + packet.length);
            // On any other code nothing is posted, so this packet does not advance the upgrade.
            if (rc.index == ErrorCode.SUCCESS) {
                // The follow-up runs later on the main looper's thread, after this method has
                // returned.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // advance the upgrade manager once the packet was delivered
                        // The order matters: lastPacketSent is checked first, then
                        // abortAfterNextPacket, then the
                        // bytesRequested/resumePoint/sendAllRequested condition. Each branch
                        // returns, so a delivered packet triggers at most one action. While
                        // lastPacketSent is set and resumePoint is not 0, nothing happens.
                        if(upgradeManager.lastPacketSent){
                            // Example: the last packet is acknowledged with resumePoint 0, so
                            // resumePoint becomes 1 and validation is asked; a restart at this
                            // point re-asks validation through case 1 of the start confirm.
                            if (upgradeManager.resumePoint == 0) {
                                upgradeManager.lastPacketSent = false;
                                upgradeManager.setResumePoint(1);
                                upgradeManager.askValidationDone();
                                return;
                            }
                            return;
                        }

                        // abortAfterNextPacket is set by sendConfirm when statuses 1 or 2 are
                        // declined; the next delivered packet then calls abort().
                        if (upgradeManager.abortAfterNextPacket) {
                            upgradeManager.abortAfterNextPacket = false;
                            upgradeManager.abort();
                            return;
                        }
                        // The next data packet goes out only while bytes are still requested, no
                        // resume step is pending and send-all mode is off; otherwise nothing is
                        // sent from here.
                        if (upgradeManager.bytesRequested > 0 && upgradeManager.resumePoint == 0
                                && !upgradeManager.sendAllRequested) {
                            upgradeManager.sendNextDataPacket();
                        }
                    }
                });
            }
        }
    };

    /**
     * Used in both directions: outgoing commands are sent on it and incoming OTA bytes arrive
     * through its listener field.
     */
    private AmaCompatController messageChannel;
    /**
     * Posts to the looper given to the constructor.
     */
    private Handler mainHandler;

    /**
     * Registering sets channel.listener directly, so a later OtaAction built on the same channel
     * replaces this one as the receiver of OTA bytes.
     */
    OtaAction(AmaCompatController messageChannel, Looper mainLooper) {
        this.messageChannel = messageChannel;
        // The manager is created before the listener is registered, so receiveListener never reads
        // a null upgradeManager.
        upgradeManager = new UpgradeManager(upgradeListener);
        mainHandler = new Handler(mainLooper);
        AmaCompatController channel = this.messageChannel;
        AmaCompatController.OtaProtocolCallback listener = receiveListener;
        if (listener == null) {
            if (channel.listener != null) {
                channel.listener.clear();
                channel.listener = null;
                return;
            }
        } else {
            // The channel holds only a weak reference; the strong one is this object's
            // receiveListener field, so bytes reach it only while this OtaAction is reachable.
            channel.listener = new WeakReference<>(listener);
        }
    }

    /**
     * resume() runs only when connectUpgrade returns SUCCESS; the && skips it otherwise.
     */
    public boolean resumeOta() {
        // The upgrade link is reopened on every resume attempt.
        ValueHolder<Integer> holder = messageChannel.connectUpgrade();
        SmaLog.debug("OtaAction", "resume ota, connect code: " + holder.index);
        return holder.index == ErrorCode.SUCCESS && upgradeManager.resume();
    }

    /**
     * Does nothing unless the manager's upgrading flag is set.
     */
    public void abortOta() {
        if (upgradeManager.upgrading) {
            upgradeManager.abort();
        }
    }

    public void startOta(File image) {
        // The image is stored before connecting; a null image is reported as UpgradeError(6) only
        // after the connect succeeds.
        upgradeManager.imageFile = image;

        ValueHolder<Integer> holder = messageChannel.connectUpgrade();
        SmaLog.debug("OtaAction", "ota connect code: " + holder.index);
        if (holder.index == ErrorCode.SUCCESS) {
            // When upgrading is already set, resume() is called instead of starting over.
            if (upgradeManager.upgrading) {
                upgradeManager.resume();
            } else {
                UpgradeManager manager = upgradeManager;
                // maxPacketSize and sendAllRequested are set before the image checks, so they stay
                // set even when those checks return early.
                manager.maxPacketSize = 251;
                manager.sendAllRequested = true;
                if (manager.imageFile == null) {
                    manager.listener.onUpgradeProcessError(new UpgradeError(6));
                    return;
                }
                try {
                    // A failure here is reported through listener.onUpgradeProcessError, and
                    // startUpload() is not called.
                    manager.imageBytes = UpgradeBytes.readImage(manager.imageFile);
                } catch (MalformedDataException ex) {
                    UpgradeError error = new UpgradeError(ex);
                    Log.e("UpgradeManager", "Error occurs when attempt to start the process: " + error.describe());
                    manager.listener.onUpgradeProcessError(error);
                    return;
                }
                // Reached only with the image bytes loaded; progress and results then arrive
                // through upgradeListener.
                manager.startUpload();
            }
        } else {
            // On a failed connect, the callback gets the connect code and the manager is left as
            // it was, apart from imageFile.
            callback.onResult(holder.index);
        }
    }

    /**
     * Opcodes 8 and 18 clear this flag in receiveListener.
     */
    public boolean isUpgrading() {
        return upgradeManager.upgrading;
    }


    /**
     * upgradeStatus should be the value that askConfirm received. Statuses 1 to 3 send a one-byte
     * reply, 0 to proceed and 1 to decline, as opcodes 12, 16 and 14; statuses 4 and 5 are settled
     * inside the manager.
     */
    public void sendConfirm(int upgradeStatus, boolean proceed) {

        VmuPacket packet = null;
        UpgradeManager manager = upgradeManager;

        switch (upgradeStatus) {

            case OtaCallback.TRANSFER_COMPLETE:
                // Example: proceed = false gives payload {0x01} on opcode 12.
                byte[] transferCompleteReply =  new byte[]{proceed ? (byte)0x00 : (byte)0x01};
                packet = new VmuPacket(12, transferCompleteReply);
                manager.sendPacket(packet, false);
                // Declining here defers the stop: the next delivered packet calls abort().
                if (!proceed) {
                    manager.abortAfterNextPacket = true;
                }
                break;

            case OtaCallback.COMMIT:
                byte[] commitReply = new byte[] {proceed ? (byte)0x00 : (byte)0x01};
                packet = new VmuPacket(16, commitReply);
                manager.sendPacket(packet, false);
                if (!proceed) {
                    manager.abortAfterNextPacket = true;
                }
                break;

            case OtaCallback.IN_PROGRESS:
                byte[] inProgressReply = new byte[] {proceed ? (byte)0 : (byte)1};
                packet = new VmuPacket(14, inProgressReply);
                manager.sendPacket(packet, false);
                // Declining 3 calls abort() right away instead of setting abortAfterNextPacket.
                if (!proceed) {
                    manager.abort();
                }
                break;

            case OtaCallback.WARNING_FILE_IS_DIFFERENT:
                // answerDifferentImage takes no argument, so the answer reaches it only through
                // this stored flag.
                manager.proceedOnDifferentImage = proceed;
                manager.answerDifferentImage();
                break;

            case OtaCallback.BATTERY_LOW_ON_DEVICE:
                // Declining a low battery aborts at once, like declining IN_PROGRESS.
                if (proceed) {
                    manager.proceedOnLowBattery();
                } else {
                    manager.abort();
                }
                break;

            // Unknown statuses send no packet and call no callback.
            default:
                break;
        }
    }
}
