/*
 * Base for a byte link that carries control messages and voice to and from the device. sendPacket
 * serialises a ControlEnvelope, adds a 3- or 4-byte header and hands the frame to the subclass's
 * writeBytes. Subclasses pass each received packet with its type code to dispatchPacket. Code 0 is
 * parsed as a ControlEnvelope, and code 1 is split into 57-byte voice frames for the listener. The
 * owner assigns the listener after construction, and it may be null.
 */
package ai.dui.sma.amacompat;

import ai.dui.sma.util.SmaLog;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;

import com.amazon.alexa.accessory.control.message.ControlEnvelope;
import com.google.protobuf.InvalidProtocolBufferException;

public abstract class Transport {

    Context context;
    BluetoothAdapter bluetoothAdapter;
    private AccessToken accessToken = new AccessToken();
    /**
     * Read once into a local before each use, since it can be null when packets arrive.
     */
    TransportListener listener;

    final class AccessToken {
        private AccessToken() {}
    }

    interface TransportListener {
        void onAck(int ack);
        void onVoiceData(byte[] bytes);
        void onMessage(ControlEnvelope message);
        void onErrorData(byte[] bytes);
        void onExchange(byte[] bytes);
    }

    public abstract boolean isConnected();
    abstract boolean connect(BluetoothDevice device);
    public abstract void close();

    public Transport(Context context) {
        // Keeps the application context rather than the one passed in, so the transport does not
        // hold a shorter-lived context.
        this.context = context.getApplicationContext();
        this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
    }

    /**
     * Byte 0 is always 16, and byte 1 flags a two-byte length. For example, a length of 300 gives
     * 16, 1, 0x01, 0x2C. A length of 255 still fits one byte: 16, 0, 0xFF.
     */
    private static void writeHeader(byte[] header, int dataLen) {
        header[0] = 16;

        if (dataLen > 255) {
            header[1] = 1;
            header[2] = (byte) ((dataLen >> 8) & 0xFF);
            header[3] = (byte) (dataLen & 0xFF);
        } else {
            header[1] = 0;
            header[2] = (byte) dataLen;
        }
    }

    private static byte[] buildFrame(byte[] data) {
        int dataLen = data.length;
        // Over 65535 the two-byte length field cannot hold the size, so null is returned and
        // sendPacket reports -107.
        if (dataLen > 65535) {
            SmaLog.errorMessage("Transport",
                    "Ctrl head create failed, payload too length: " + dataLen);
            return null;
        }

        // The header size must match writeHeader's choice. For example, a 10-byte payload gives a
        // 13-byte frame, with the data starting at index 3.
        int headerLen = dataLen > 255 ? 4 : 3;
        byte[] f = new byte[dataLen + headerLen];

        writeHeader(f, dataLen);
        System.arraycopy(data, 0, f, headerLen, dataLen);
        return f;
    }

    final int sendPacket(ControlEnvelope message) {
        byte[] f = buildFrame(message.toByteArray());
        if (f == null) {
            return -107;
        }
        
        SmaLog.debugHex("Transport", "Send package", f);
        return writeBytes(f);
    }

    abstract int writeBytes(byte[] bytes);

    /**
     * The packet must be non-null. An empty packet is logged, and an unknown packet code is
     * dropped silently.
     */
    final void dispatchPacket(int packetCode, byte[] packet) {
        String errLog = "";
        if (packet.length == 0) {
            errLog = "Received empty package";
        } else {
            switch (packetCode) {
                case 0:
                    ControlEnvelope msg;
                    try {
                        msg = ControlEnvelope.parseFrom(packet);
                    } catch (InvalidProtocolBufferException ex) {
                        // The raw bytes go to onErrorData so the listener can see what failed to
                        // parse.
                        SmaLog.error("Transport", "Parse received package failed", ex);
                        final TransportListener listener = this.listener;
                        if (listener != null) {
                            listener.onErrorData(packet);
                        }
                        return;
                    }

                    final TransportListener listener2 = this.listener;
                    if (listener2 != null) {
                        listener2.onMessage(msg);
                        return;
                    }
                    return;
                case 1:
                    if (packet.length == 0) {
                        errLog = "Received empty voice data";
                    } else if (packet.length % 57 == 0) {
                        TransportListener listener3 = this.listener;
                        if (listener3 == null) {
                            return;
                        }

                        // split into 57-byte mSBC frames
                        for (int i = 0; i < packet.length / 57; i++) {
                            // Each frame is copied into its own array so the listener can keep it
                            // after this loop continues.
                            byte[] voiceByte = new byte[57];
                            System.arraycopy(packet,
                                    i * 57,
                                    voiceByte,
                                    0,
                                    57);

                            listener3.onVoiceData(voiceByte);
                        }

                        return;
                    } else {
                        errLog = "Received data is not supported mSBC package: " + packet.length;
                    }
                    break;
                default:
                    return;
            }
        }

        SmaLog.errorMessage("Transport", errLog);
    }
}
