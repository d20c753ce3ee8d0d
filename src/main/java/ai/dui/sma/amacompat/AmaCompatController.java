/*
 * Runs the accessory control protocol over a BluetoothTransport, turning requests into blocking
 * command/response exchanges and incoming commands into Handler messages. Request methods send a
 * ControlEnvelope, then block in awaitResponse until onMessage stores a RESPONSE payload or
 * Sma.getTimeout milliseconds pass. Because there is a single response slot, only one request
 * should be outstanding at a time. requestExchange connects the transport and waits on
 * exchangeLock for onExchange or a zero ack. Incoming commands are answered with SUCCESS and
 * passed on: voice frames as message 101, dialog events as message 102, and OTA data to the weakly
 * held listener.
 */
package ai.dui.sma.amacompat;

import ai.dui.sma.Sma;
import ai.dui.sma.model.Exchange;
import ai.dui.sma.util.HexUtil;
import ai.dui.sma.util.SmaLog;
import ai.dui.sma.util.ValueHolder;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;

import com.amazon.alexa.accessory.control.ControlEnums;
import com.amazon.alexa.accessory.control.message.NotifyQuickWakeup;
import com.amazon.alexa.accessory.control.message.ReportWtkEvent;
import com.amazon.alexa.accessory.control.message.CommandResponse;
import com.amazon.alexa.accessory.control.message.ResponseOtaProtocol;
import com.amazon.alexa.accessory.control.message.bu;
import com.amazon.alexa.accessory.control.message.StartSpeech;
import com.amazon.alexa.accessory.control.message.StopSpeech;
import com.amazon.alexa.accessory.control.message.ControlEnvelope;
import com.amazon.alexa.accessory.control.message.EndpointSpeech;
import com.google.protobuf.ByteString;

import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.ReentrantLock;

public final class AmaCompatController implements Transport.TransportListener {

    /**
     * Held weakly so the controller does not keep the callback alive. It is checked both when
     * posting and again inside the posted Runnable, because the referent can be cleared in
     * between.
     */
    public WeakReference<OtaProtocolCallback> listener;
    /**
     * -1 means no active dialog. START_SPEECH sets it, and only a STOP_SPEECH or ENDPOINT_SPEECH
     * with the same id resets it.
     */
    public int dialogId = -1;
    public Transport transport;

    private Handler handler;
    private Exchange exchange;
    private final Object exchangeLock = new Object();
    /**
     * Single reply slot, guarded by responseLock. sendPacket clears it and onMessage fills it.
     */
    private CommandResponse response;
    private final ReentrantLock responseLock = new ReentrantLock();
    private final Condition responseCondition = responseLock.newCondition();

    /**
     * Converts a protocol result code to SMA error code.
     */
    public static int toErrorCode(ControlEnums.ResultCode code) {
        switch (code) {
            case UNKNOWN:
                return -1;
            case SUCCESS:
                return 0;
            case INTERNAL:
                return -2;
            case UNSUPPORTED:
                return -3;
            case BUSY:
                return -7;
            case UNRECOGNIZED:
                return -8;
            case UNAUTH:
                return -101;
            case USER_CANCELLED:
                return -4;
            case NOT_FOUND:
                return -5;
            case INVALID:
                return -6;
            default:
                return -1;
        }
    }

    public interface OtaProtocolCallback {
        void onReceived(byte[] value);
    }

    /**
     * Always uses a BluetoothTransport and registers itself as that transport's listener, so every
     * received packet flows into the callbacks below.
     */
    public AmaCompatController(Context context, Handler handler) {
        this.handler = handler;
        transport = new BluetoothTransport(context);
        transport.listener = this;
    }

    /**
     * Sends message what 102, with arg1 as the event code and arg2 as the value, such as an ack or
     * a dialog id.
     */
    private void sendDialogMessage(int what, int dialogId) {
        this.handler.obtainMessage(102, what, dialogId).sendToTarget();
    }

    public final int sendPacket(ControlEnvelope message) {
        // The slot is cleared before sending, so a reply cannot land before the clear, and
        // awaitResponse never returns an older reply. Acknowledgements this class sends for
        // incoming commands are themselves RESPONSE messages. They leave the slot alone, so they
        // cannot wipe the reply a waiting request is about to read.
        if (ControlEnvelope.PayloadCase.forNumber(message.payloadCase) != ControlEnvelope.PayloadCase.RESPONSE) {
            this.responseLock.lock();
            try {
                this.response = null;
            } finally {
                this.responseLock.unlock();
            }
        }
        return transport.sendPacket(message);
    }

    public final ValueHolder<com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation> getDeviceInformation() {
        ValueHolder<com.amazon.alexa.accessory.control.DeviceMessages.DeviceInformation> holder = new ValueHolder<>();

        ControlEnvelope message = ControlEnvelope.newBuilder()
                .setCommand(ControlEnums.Opcode.GET_DEVICE_INFORMATION)
                .build();
        // Callers treat a positive transport result as sent. Anything else, such as -107 for an
        // oversized frame, is returned unchanged in holder.index.
        int status = sendPacket(message);
        if (status > 0) {
            CommandResponse response = awaitResponse(Sma.getTimeout());
            if (response != null) {
                holder.index = toErrorCode(response.getCode());
                holder.value = response.getDeviceInformation();
                return holder;
            }
            // A sent request that gets no reply within the timeout yields -99.
            status = -99;
        }

        holder.index = status;
        return holder;
    }

    /**
     * Returns index 0 with the Exchange, -2 if connect fails, or -99 on timeout, interrupt or a
     * zero ack. A timeout of 0 makes Object.wait block without limit.
     */
    public final ValueHolder<Exchange> requestExchange(BluetoothDevice device, int timeout) {
        ValueHolder<Exchange> holder = new ValueHolder<>();

        // Cleared before connecting: the device may send its exchange as soon as the link is up.
        synchronized (this.exchangeLock) {
            this.exchange = null;
        }

        if (!this.transport.connect(device)) {
            holder.index = -2;
            return holder;
        }

        synchronized (this.exchangeLock) {
            try {
                // onExchange may already have stored a value while connect ran. A notify sent
                // before the wait would be lost, so the wait happens only if the field is still
                // null.
                if (this.exchange == null) {
                    this.exchangeLock.wait(timeout);
                }
            } catch (InterruptedException exception) {
                exception.printStackTrace();
            }
        }

        if (this.exchange != null) {
            holder.index = 0;
            holder.value = this.exchange;
            return holder;
        }

        holder.index = -99;
        return holder;
    }

    public final ValueHolder<Object> setAuthState(String state) {
        // Same flow as connectUpgrade: holder.index is the mapped result code, -99 without a
        // reply, or the non-positive send status.
        ControlEnvelope message = ControlEnvelope.newBuilder()
                .setCommand(ControlEnums.Opcode.SET_DEVICE_AUTHSTATE)
                .setPayload(bu.a().a(state).build())
                .build();

        ValueHolder<Object> holder = new ValueHolder<>();
        int status = sendPacket(message);

        if (status > 0) {
            CommandResponse response = awaitResponse(Sma.getTimeout());
            status = response == null ? -99 : toErrorCode(response.getCode());
        }
        holder.index = status;
        return holder;
    }

    @Override
    public final void onAck(int ack) {
        sendDialogMessage(1, ack);
        // A zero ack stores no exchange and wakes requestExchange, so it returns -99 at once
        // instead of waiting the full timeout.
        if (ack == 0) {
            synchronized (this.exchangeLock) {
                this.exchange = null;
                this.exchangeLock.notify();
            }
        }

    }

    @Override
    public final void onVoiceData(byte[] bytes) {
        // Each call carries one 57-byte frame cut by Transport.dispatchPacket.
        handler.obtainMessage(101, bytes).sendToTarget();
    }

    public final ValueHolder<Integer> connectUpgrade() {
        ValueHolder<Integer> holder = new ValueHolder<>();
        ControlEnvelope message = ControlEnvelope.newBuilder()
                .setCommand(ControlEnums.Opcode.CONNECT_UPGRADE)
                .build();

        int status = sendPacket(message);

        if (status > 0) {
            CommandResponse response = awaitResponse(Sma.getTimeout());
            status = response == null ? -99 : toErrorCode(response.getCode());
        }
        holder.index = status;
        return holder;
    }

    /**
     * The previous response is cleared when a request is sent, so only a reply that arrives after
     * the request is returned. An interrupt ends the wait early.
     */
    public final CommandResponse awaitResponse(int timeout) {
        this.responseLock.lock();
        try {
            // The slot is checked under the same lock onMessage holds while storing. A reply that
            // arrives between sendPacket and this call is therefore returned at once. A single
            // await of, say, the default 1500 ms returns null if nothing arrived.
            if (this.response == null) {
                this.responseCondition.await(timeout, TimeUnit.MILLISECONDS);
            }
        } catch (InterruptedException ignr) {
            SmaLog.debug("AmaCompatible", "request interrupted");
        } finally {
            this.responseLock.unlock();
        }
        return this.response;

    }

    @Override
    public final void onMessage(ControlEnvelope message) {
        // Any RESPONSE-type message completes the pending awaitResponse and skips command
        // dispatch. When payloadCase is not 9, CommandResponse.getDefaultInstance() is stored instead of casting payload.
        boolean isResponse = ControlEnvelope.PayloadCase.forNumber(message.payloadCase) == ControlEnvelope.PayloadCase.RESPONSE;
        if (isResponse) {
            final CommandResponse resultMessage = message.payloadCase == 9
                    ? (CommandResponse) message.payload
                    : CommandResponse.getDefaultInstance();
            this.responseLock.lock();
            try {
                this.response = resultMessage;
                this.responseCondition.signalAll();
            } finally {
                this.responseLock.unlock();
            }
            return;
        }
        // Each command below except RESET_CONNECTION is answered with a SUCCESS response before
        // its event is forwarded; commands handled only by default get no reply.
        switch (message.getCommand()) {
            case RESPONSE_OTA_PROTOCOL: {
                sendPacket(
                        ControlEnvelope.newBuilder()
                                .setCommand(ControlEnums.Opcode.RESPONSE_OTA_PROTOCOL)
                                .setPayload(CommandResponse.newBuilder().setCode(
                                        ControlEnums.ResultCode.SUCCESS))
                                .build());

                // Captured in a final local so the posted Runnable can pass the bytes to the
                // listener on the handler's thread.
                final ByteString stage = (message.payloadCase == 118
                        ? (ResponseOtaProtocol) message.payload
                        : ResponseOtaProtocol.getDefaultInstance()
                ).data;

                if (this.listener != null && this.listener.get() != null) {
                    this.handler.post(new Runnable() {
                        public void run() {
                            OtaProtocolCallback callback = AmaCompatController.this.listener.get();
                            if (callback != null) {
                                callback.onReceived(stage.toByteArray());
                            }
                        }
                    });
                }
            }
            break;
            case REPORT_WTK_EVENT:
                ReportWtkEvent event = message.payloadCase == 59
                        ? (ReportWtkEvent) message.payload
                        : ReportWtkEvent.getDefaultInstance();
                sendPacket(
                        ControlEnvelope.newBuilder()
                                .setCommand(ControlEnums.Opcode.REPORT_WTK_EVENT)
                                .setPayload(CommandResponse.newBuilder().setCode(
                                        ControlEnums.ResultCode.SUCCESS))
                                .build());
                // Forwarded as event 8 with the reported event value.
                sendDialogMessage(8, event.event);
                break;
            case NOTIFY_QUICK_WAKEUP:
                NotifyQuickWakeup notifyQuickWakeup =
                        message.payloadCase == 128
                                ? (NotifyQuickWakeup) message.payload
                                : NotifyQuickWakeup.getDefaultInstance();
                sendPacket(
                        ControlEnvelope.newBuilder()
                                .setCommand(ControlEnums.Opcode.NOTIFY_QUICK_WAKEUP)
                                .setPayload(CommandResponse.newBuilder().setCode(
                                        ControlEnums.ResultCode.SUCCESS))
                                .build());
                sendDialogMessage(9, notifyQuickWakeup.value);
                break;
            case START_SPEECH: {
                sendPacket(
                        ControlEnvelope.newBuilder()
                                .setCommand(message.getCommand())
                                .setPayload(CommandResponse.newBuilder().setCode(
                                        ControlEnums.ResultCode.SUCCESS))
                                .build());

                // The id is stored before the event is posted, so a STOP_SPEECH or ENDPOINT_SPEECH
                // that follows can be matched against it. The StartSpeech message travels as the
                // message object with event 6.
                this.dialogId = message.getStartSpeech().getDialog().id;
                int dialogId = this.dialogId;
                StartSpeech startSpeech = message.getStartSpeech();

                this.handler.obtainMessage(102, 6, dialogId, startSpeech).sendToTarget();
            }
            break;
            case ENDPOINT_SPEECH: {
                EndpointSpeech config = message.payloadCase == 13
                        ? (EndpointSpeech) message.payload
                        : EndpointSpeech.getDefaultInstance();

                sendPacket(
                        ControlEnvelope.newBuilder()
                                .setCommand(ControlEnums.Opcode.ENDPOINT_SPEECH)
                                .setPayload(CommandResponse.newBuilder().setCode(
                                        ControlEnums.ResultCode.SUCCESS))
                                .build());

                int endpointId = config.getDialog().id;
                // On a mismatch the current dialog stays set and only an error is logged. Event 7
                // is still sent with the id the device reported.
                if (this.dialogId == endpointId) {
                    this.dialogId = -1;
                } else {
                    SmaLog.errorMessage("AmaCompatible",
                            "endpoint speech dialog id failure, current id: " + this.dialogId
                                    + ", stop id: " + endpointId);
                }
                sendDialogMessage(7, endpointId);
            }
            break;
            case RESET_CONNECTION: {
                SmaLog.debug("AmaCompatible", "Received RESET_CONNECTION, close transport");
                // close runs later on the handler's thread, not inside this callback.
                this.handler.post(new Runnable() {
                    public void run() {
                        AmaCompatController.this.transport.close();
                    }
                });
            }
            break;
            case STOP_SPEECH: {
                sendPacket(
                        ControlEnvelope.newBuilder()
                                .setCommand(message.getCommand())
                                .setPayload(CommandResponse.newBuilder().setCode(
                                        ControlEnums.ResultCode.SUCCESS))
                                .build());

                int stopId =
                        (message.payloadCase == 12 ? (StopSpeech) message.payload
                                : StopSpeech.getDefaultInstance())
                                .getDialog()
                                .id;
                // Same matching rule as ENDPOINT_SPEECH. A STOP_SPEECH for another dialog leaves
                // the current id set but still sends event 7.
                if (this.dialogId == stopId) {
                    this.dialogId = -1;
                } else {
                    SmaLog.errorMessage("AmaCompatible",
                            "stop speech dialog id failure, current id: " + this.dialogId
                                    + ", stop id: "
                                    + stopId);
                }
                sendDialogMessage(7, stopId);
            }
            break;
            default:
                SmaLog.debug("AmaCompatible", "Received command: " + message.getCommand().name());
                break;
        }

    }

    @Override
    public final void onErrorData(byte[] bytes) {
        SmaLog.errorMessage("AmaCompatible", "received error data:\n" + HexUtil.toHexString(bytes));
    }

    @Override
    public final void onExchange(byte[] bytes) {
        // Data shorter than 20 bytes is dropped without a notify, so a waiting requestExchange
        // runs out its timeout.
        if (bytes == null || bytes.length < 20) {
            SmaLog.errorMessage("AmaCompatible", "received exchange data too short: "
                    + (bytes == null ? 0 : bytes.length));
            return;
        }
        // The version is taken from bytes 2 and 3, and the auth flag from bit 0 of byte 19. For
        // example, byte 19 equal to 0x03 gives needAuth true, and 0x02 gives false.
        byte major = bytes[2];
        byte minor = bytes[3];

        synchronized (this.exchangeLock) {
            this.exchange = new Exchange();
            this.exchange.setMajor(major);
            this.exchange.setMinor(minor);
            this.exchange.setNeedAuth((bytes[19] & 1) != 0);
            this.exchangeLock.notify();
        }

    }
}
