package ai.dui.sma.amacompat;

import ai.dui.sma.ConnectionState;
import ai.dui.sma.ErrorCode;
import ai.dui.sma.util.SmaLog;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;
import android.content.Context;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.UUID;

/**
 * Transport over an RFCOMM socket to the earphone's accessory service. The earphone first sends
 * the 20-byte version exchange (sync word FE 03); after that every packet is a frame: a two-byte
 * header (stream id in bits 11..7, bit 0 set for a two-byte length), the length and the payload.
 * Link state changes go to the listener as onAck(ConnectionState).
 */
public final class BluetoothTransport extends Transport {
    private static final String TAG = "BluetoothTransport";
    static final UUID ACCESSORY_UUID = UUID.fromString("931C7E8A-540F-4686-B798-E8DF0A2AD9F7");
    private static final int EXCHANGE_LENGTH = 20;

    private BluetoothSocket socket;
    private OutputStream outputStream;

    public BluetoothTransport(Context context) {
        super(context);
    }

    @Override
    public synchronized boolean isConnected() {
        return socket != null && socket.isConnected();
    }

    @Override
    boolean connect(BluetoothDevice device) {
        close();
        notifyState(ConnectionState.CONNECTING);
        if (bluetoothAdapter != null) {
            bluetoothAdapter.cancelDiscovery();
        }
        final BluetoothSocket newSocket;
        final DataInputStream input;
        BluetoothSocket created = null;
        try {
            created = device.createRfcommSocketToServiceRecord(ACCESSORY_UUID);
            newSocket = created;
            newSocket.connect();
            input = new DataInputStream(newSocket.getInputStream());
            synchronized (this) {
                socket = newSocket;
                outputStream = newSocket.getOutputStream();
            }
        } catch (IOException e) {
            SmaLog.errorMessage(TAG, "connect " + device.getAddress() + " failed: " + e);
            if (created != null) {
                try {
                    created.close();
                } catch (IOException closeError) {
                    SmaLog.debug(TAG, "close: " + closeError);
                }
            }
            notifyState(ConnectionState.DISCONNECTED);
            return false;
        }
        notifyState(ConnectionState.CONNECTED);
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(newSocket, input);
            }
        }, "sma-transport");
        reader.setDaemon(true);
        reader.start();
        return true;
    }

    private void readLoop(BluetoothSocket readSocket, DataInputStream input) {
        byte[] header = new byte[2];
        try {
            while (true) {
                input.readFully(header);
                if (FrameHeader.hasSyncWord(header)) {
                    byte[] exchange = new byte[EXCHANGE_LENGTH];
                    exchange[0] = header[0];
                    exchange[1] = header[1];
                    input.readFully(exchange, 2, EXCHANGE_LENGTH - 2);
                    TransportListener l = listener;
                    if (l != null) {
                        l.onExchange(exchange);
                    }
                    continue;
                }
                int stream = FrameHeader.readLength(header);
                int length = FrameHeader.isLastPacket(header) ? input.readUnsignedByte() : input.readUnsignedShort();
                byte[] packet = new byte[length];
                input.readFully(packet);
                dispatchPacket(stream, packet);
            }
        } catch (IOException e) {
            SmaLog.debug(TAG, "link closed: " + e);
        }
        synchronized (this) {
            if (socket != readSocket) {
                // A newer connect or close has already taken over.
                return;
            }
            closeSocket();
        }
        notifyState(ConnectionState.DISCONNECTED);
    }

    @Override
    int writeBytes(byte[] bytes) {
        OutputStream out;
        synchronized (this) {
            out = outputStream;
        }
        if (out == null) {
            return ErrorCode.LINK_DISCONNECTED;
        }
        try {
            out.write(bytes);
            out.flush();
            return bytes.length;
        } catch (IOException e) {
            SmaLog.errorMessage(TAG, "write failed: " + e);
            return ErrorCode.LINK_DISCONNECTED;
        }
    }

    @Override
    public void close() {
        boolean wasOpen;
        synchronized (this) {
            wasOpen = socket != null;
            closeSocket();
        }
        if (wasOpen) {
            notifyState(ConnectionState.DISCONNECTED);
        }
    }

    private void closeSocket() {
        if (socket != null) {
            try {
                socket.close();
            } catch (IOException e) {
                SmaLog.debug(TAG, "close: " + e);
            }
        }
        socket = null;
        outputStream = null;
    }

    private void notifyState(int state) {
        TransportListener l = listener;
        if (l != null) {
            l.onAck(state);
        }
    }
}
