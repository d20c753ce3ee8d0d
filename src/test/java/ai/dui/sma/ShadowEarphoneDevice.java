package ai.dui.sma;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowBluetoothSocket;

import java.io.IOException;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import standin.earphone.Earphone;

/**
 * Robolectric's Bluetooth device whose RFCOMM socket leads to the stand-in earphone registered for
 * its address.
 */
@Implements(BluetoothDevice.class)
public class ShadowEarphoneDevice extends ShadowBluetoothDevice {
    public static final Map<String, Earphone> EARPHONES = new ConcurrentHashMap<>();

    @RealObject
    private BluetoothDevice device;

    @Implementation
    @Override
    protected BluetoothSocket createRfcommSocketToServiceRecord(UUID uuid) throws IOException {
        // A socket of its own per call: Robolectric's device hands every caller the same one.
        BluetoothSocket socket = Shadow.newInstanceOf(BluetoothSocket.class);
        Earphone earphone = EARPHONES.get(device.getAddress());
        if (earphone != null) {
            ShadowBluetoothSocket shadow = Shadow.extract(socket);
            earphone.attach(shadow.getInputStreamFeeder(), shadow.getOutputStreamSink());
        }
        return socket;
    }
}
