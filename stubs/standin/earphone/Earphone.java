// Stand-in for the earphone: a device that speaks the accessory (AMA) protocol over the Bluetooth
// transport. Under Robolectric it sits behind the shadowed RFCOMM socket (attach its two streams).
package standin.earphone;

import com.amazon.alexa.accessory.control.ControlEnums;
import com.amazon.alexa.accessory.control.ControlMessages;
import com.amazon.alexa.accessory.control.DeviceMessages;
import com.amazon.alexa.accessory.control.message.NotifyQuickWakeup;
import com.amazon.alexa.accessory.control.message.CommandResponse;
import com.amazon.alexa.accessory.control.message.ResponseOtaProtocol;
import com.amazon.alexa.accessory.control.message.StartSpeech;
import com.amazon.alexa.accessory.control.message.ControlEnvelope;
import com.google.protobuf.ByteString;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import standin.Hmac;

/**
 * A plain earphone: it sends the version exchange when the app opens the link, then answers the
 * app's commands (information, battery, auth challenge, settings, wake-word engine, speech,
 * upgrade packets), can press its voice key and speak (mSBC frames on the voice stream). The auth challenge is signed with the earphone's
 * secret, as the licence server (standin.license.LicenseServer) checks it:
 * sig = HMAC-SHA256(secret, productId + nonce + timestamp + challenge) in hex, and the challenge
 * result the earphone accepts is HMAC-SHA256(secret, "result" + challenge); until the app has
 * passed that check, an earphone that needs it answers a speech request with UNAUTH. Firmware
 * sent through the upgrade protocol is kept in {@link #firmware()}.
 */
public final class Earphone {
    public String name = "Stand-in earphone";
    public String serialNumber = "SN0001";
    public String productId;
    public String productKey;
    public String version = "1.0.0";
    public String address;
    public int batteryLevel = 4;
    public int batteryVoltage = 3900;
    public boolean charging;
    public boolean needAuth = true;
    public int powerOffTime = 30;
    public int bufferTime = 500;
    public boolean prompt = true;
    public boolean wtkEngineOpen;
    /**
     * Milliseconds before each frame goes out, as a real link takes.
     */
    public int latencyMs = 5;

    private final String secret;
    private final SecureRandom random = new SecureRandom();
    private final BlockingQueue<byte[]> outgoing = new LinkedBlockingQueue<>();
    private volatile boolean closed;
    private volatile boolean authenticated;
    private String challenge = "";
    private int dialogId;

    /* Upgrade state. */
    private final ByteArrayOutputStream firmware = new ByteArrayOutputStream();
    private int requested;
    private static final int CHUNK = 1024;

    public Earphone(String address, String productId, String productKey, String secret) {
        this.address = address;
        this.productId = productId;
        this.productKey = productKey;
        this.secret = secret;
    }

    public boolean isAuthenticated() {
        return authenticated;
    }

    public synchronized byte[] firmware() {
        return firmware.toByteArray();
    }

    /**
     * Connects the earphone to the app's side of a link: toApp is what the app reads, fromApp what
     * it writes. The version exchange goes out a moment later, as from a real device.
     */
    public void attach(final OutputStream toApp, final InputStream fromApp) {
        closed = false;
        Thread writer = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(100);
                    toApp.write(versionExchange());
                    toApp.flush();
                    while (!closed) {
                        byte[] frame = outgoing.take();
                        Thread.sleep(latencyMs);
                        toApp.write(frame);
                        toApp.flush();
                    }
                } catch (InterruptedException | IOException e) {
                    closed = true;
                }
            }
        }, "earphone-writer");
        writer.setDaemon(true);
        writer.start();
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                readLoop(fromApp);
            }
        }, "earphone-reader");
        reader.setDaemon(true);
        reader.start();
    }

    public void close() {
        closed = true;
    }

    /**
     * Presses the voice key: the earphone starts a dialog (START_SPEECH, initiator TAP).
     */
    public void pressVoiceKey() {
        dialogId++;
        send(ControlEnvelope.newBuilder().setCommand(ControlEnums.Opcode.START_SPEECH)
                .setPayload(StartSpeech.newBuilder().setInitiator(DeviceMessages.SpeechInitiator.newBuilder().setType(DeviceMessages.SpeechInitiator.Type.TAP).build()).setDialog(DeviceMessages.Dialog.newBuilder().setId(dialogId).build())).build());
    }

    /**
     * The quick-wakeup notice the earphone sends for a quick command.
     */
    public void quickWakeup(int value) {
        send(ControlEnvelope.newBuilder().setCommand(ControlEnums.Opcode.NOTIFY_QUICK_WAKEUP).setPayload(NotifyQuickWakeup.newBuilder().setValue(value)).build());
    }

    /**
     * Speaks: the 16 kHz mono pcm goes to the app as mSBC frames (57 bytes, 120 samples each) on the
     * voice stream, a few frames per packet. A started dialog (pressVoiceKey) is what the app
     * decodes them in.
     */
    public void speak(short[] pcm) {
        ByteArrayOutputStream packet = new ByteArrayOutputStream();
        for (int start = 0; start + 120 <= pcm.length; start += 120) {
            byte[] frame = encoder.encode(pcm, start);
            packet.write(frame, 0, frame.length);
            if (packet.size() == 57 * 4) {
                sendVoice(packet.toByteArray());
                packet.reset();
            }
        }
        if (packet.size() > 0) {
            sendVoice(packet.toByteArray());
        }
    }

    private void sendVoice(byte[] payload) {
        byte[] frame = new byte[payload.length + 3];
        // Stream 1 (bit 7 of the second byte), one-byte length.
        frame[0] = 0x10;
        frame[1] = (byte) 0x80;
        frame[2] = (byte) payload.length;
        System.arraycopy(payload, 0, frame, 3, payload.length);
        outgoing.add(frame);
    }

    private final MsbcEncoder encoder = new MsbcEncoder();

    /**
     * The earphone's mSBC encoder (16 kHz, 15 blocks, 8 subbands, loudness, bitpool 26), after the
     * A2DP specification's SBC encoder: analysis filter bank, scale factors, bit allocation,
     * quantization. The CRC byte is left 0.
     */
    private static final class MsbcEncoder {
        private static final int[] OFFSET = {-2, 0, 0, 0, 0, 0, 0, 1};
        private static final double[] PROTO = {
            0.00000000e+00, 1.56575398e-04, 3.43256425e-04, 5.54620202e-04,
            8.23919506e-04, 1.13992507e-03, 1.47640169e-03, 1.78371725e-03,
            2.01182542e-03, 2.10371989e-03, 1.99454554e-03, 1.61656283e-03,
            9.02154502e-04, -1.78805361e-04, -1.64973098e-03, -3.49717454e-03,
            5.65949473e-03, 8.02941163e-03, 1.04584443e-02, 1.27472335e-02,
            1.46525263e-02, 1.59045603e-02, 1.62208471e-02, 1.53184106e-02,
            1.29371806e-02, 8.85757540e-03, 2.92408442e-03, -4.91578024e-03,
            -1.46404076e-02, -2.61098752e-02, -3.90751381e-02, -5.31873032e-02,
            6.79989431e-02, 8.29847578e-02, 9.75753918e-02, 1.11196689e-01,
            1.23264548e-01, 1.33264415e-01, 1.40753505e-01, 1.45389847e-01,
            1.46955068e-01, 1.45389847e-01, 1.40753505e-01, 1.33264415e-01,
            1.23264548e-01, 1.11196689e-01, 9.75753918e-02, 8.29847578e-02,
            -6.79989431e-02, -5.31873032e-02, -3.90751381e-02, -2.61098752e-02,
            -1.46404076e-02, -4.91578024e-03, 2.92408442e-03, 8.85757540e-03,
            1.29371806e-02, 1.53184106e-02, 1.62208471e-02, 1.59045603e-02,
            1.46525263e-02, 1.27472335e-02, 1.04584443e-02, 8.02941163e-03,
            -5.65949473e-03, -3.49717454e-03, -1.64973098e-03, -1.78805361e-04,
            9.02154502e-04, 1.61656283e-03, 1.99454554e-03, 2.10371989e-03,
            2.01182542e-03, 1.78371725e-03, 1.47640169e-03, 1.13992507e-03,
            8.23919506e-04, 5.54620202e-04, 3.43256425e-04, 1.56575398e-04,
        };
        private final double[] x = new double[80];

        byte[] encode(short[] pcm, int start) {
            double[][] samples = new double[15][8];
            for (int blk = 0; blk < 15; blk++) {
                System.arraycopy(x, 0, x, 8, 72);
                for (int i = 0; i < 8; i++) {
                    x[7 - i] = pcm[start + blk * 8 + i];
                }
                double[] y = new double[16];
                for (int i = 0; i < 16; i++) {
                    for (int j = 0; j < 5; j++) {
                        y[i] += PROTO[i + 16 * j] * x[i + 16 * j];
                    }
                }
                for (int sb = 0; sb < 8; sb++) {
                    double sum = 0;
                    for (int k = 0; k < 16; k++) {
                        sum += Math.cos((sb + 0.5) * (k - 4) * Math.PI / 8) * y[k];
                    }
                    samples[blk][sb] = sum;
                }
            }
            int[] scale = new int[8];
            for (int sb = 0; sb < 8; sb++) {
                double max = 0;
                for (int blk = 0; blk < 15; blk++) {
                    max = Math.max(max, Math.abs(samples[blk][sb]));
                }
                while (scale[sb] < 15 && (1 << (scale[sb] + 1)) < max) {
                    scale[sb]++;
                }
            }
            int[] bits = allocate(scale, 26);
            Bits out = new Bits(57);
            out.put(0xAD, 8);
            out.put(0, 8);
            out.put(0, 8);
            out.put(0, 8);
            for (int sb = 0; sb < 8; sb++) {
                out.put(scale[sb], 4);
            }
            for (int blk = 0; blk < 15; blk++) {
                for (int sb = 0; sb < 8; sb++) {
                    if (bits[sb] == 0) {
                        continue;
                    }
                    int levels = (1 << bits[sb]) - 1;
                    double range = 1 << (scale[sb] + 1);
                    int q = (int) Math.floor((samples[blk][sb] / range + 1.0) * levels / 2.0);
                    out.put(Math.max(0, Math.min(levels, q)), bits[sb]);
                }
            }
            return out.bytes;
        }

        private static int[] allocate(int[] scale, int bitpool) {
            int[] need = new int[8];
            int max = 0;
            for (int sb = 0; sb < 8; sb++) {
                if (scale[sb] == 0) {
                    need[sb] = -5;
                } else {
                    int loudness = scale[sb] - OFFSET[sb];
                    need[sb] = loudness > 0 ? loudness / 2 : loudness;
                }
                max = Math.max(max, need[sb]);
            }
            int count = 0;
            int slices = 0;
            int slice = max + 1;
            do {
                slice--;
                count += slices;
                slices = 0;
                for (int sb = 0; sb < 8; sb++) {
                    if (need[sb] > slice + 1 && need[sb] < slice + 16) {
                        slices++;
                    } else if (need[sb] == slice + 1) {
                        slices += 2;
                    }
                }
            } while (count + slices < bitpool);
            if (count + slices == bitpool) {
                count += slices;
                slice--;
            }
            int[] bits = new int[8];
            for (int sb = 0; sb < 8; sb++) {
                bits[sb] = need[sb] < slice + 2 ? 0 : Math.min(need[sb] - slice, 16);
            }
            for (int sb = 0; count < bitpool && sb < 8; sb++) {
                if (bits[sb] >= 2 && bits[sb] < 16) {
                    bits[sb]++;
                    count++;
                } else if (need[sb] == slice + 1 && bitpool > count + 1) {
                    bits[sb] = 2;
                    count += 2;
                }
            }
            for (int sb = 0; count < bitpool && sb < 8; sb++) {
                if (bits[sb] < 16) {
                    bits[sb]++;
                    count++;
                }
            }
            return bits;
        }
    }

    private static final class Bits {
        final byte[] bytes;
        private int bit;

        Bits(int length) {
            bytes = new byte[length];
        }

        void put(int value, int count) {
            for (int n = count - 1; n >= 0; n--) {
                if (((value >> n) & 1) != 0) {
                    bytes[bit >> 3] |= (byte) (0x80 >> (bit & 7));
                }
                bit++;
            }
        }
    }

    private byte[] versionExchange() {
        byte[] exchange = new byte[20];
        exchange[0] = (byte) 0xFE;
        exchange[1] = 0x03;
        exchange[2] = 1;
        exchange[3] = 0;
        exchange[19] = (byte) (needAuth ? 1 : 0);
        return exchange;
    }

    private void readLoop(InputStream in) {
        byte[] header = new byte[2];
        while (!closed) {
            try {
                readFully(in, header);
                int stream = ((header[0] & 0x0F) << 1) | ((header[1] & 0x80) >> 7);
                int length = (header[1] & 0x01) == 0 ? read(in) : (read(in) << 8) | read(in);
                byte[] payload = new byte[length];
                readFully(in, payload);
                if (stream == 0) {
                    handle(ControlEnvelope.parseFrom(payload));
                }
            } catch (EOFException e) {
                closed = true;
            } catch (IOException e) {
                // A pipe whose last writer thread has ended reports so until the next write.
                if ("Pipe closed".equals(e.getMessage())) {
                    closed = true;
                } else {
                    try {
                        Thread.sleep(5);
                    } catch (InterruptedException ie) {
                        closed = true;
                    }
                }
            }
        }
    }

    private void handle(ControlEnvelope message) {
        if (message.payloadCase == 9) {
            return;
        }
        ControlEnums.Opcode command = message.getCommand();
        switch (command) {
            case GET_DEVICE_INFORMATION:
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS).setPayload(DeviceMessages.DeviceInformation.newBuilder().setSerialNumber(serialNumber).setName(name).setProductId(productId).setVersion(version)
                        .setAddress(address).build()));
                break;
            case GET_DEVICE_BATTERY:
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS).setPayload(DeviceMessages.DeviceBattery.newBuilder().setLevel(batteryLevel).setVoltage(batteryVoltage).setCharging(charging).build()));
                break;
            case GET_DEVICE_AUTHINFO: {
                com.amazon.alexa.accessory.control.message.u request =
                        (com.amazon.alexa.accessory.control.message.u) message.payload;
                challenge = Long.toHexString(random.nextLong());
                String sig = Hmac.sha256Hex(secret, productId + request.a + request.c + challenge);
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS).setPayload(DeviceMessages.e.b().a(productId).b(productKey).c(challenge).d(sig).build()));
                break;
            }
            case SET_DEVICE_AUTHSTATE: {
                String result = ((com.amazon.alexa.accessory.control.message.bu) message.payload).a;
                authenticated = Hmac.sha256Hex(secret, "result" + challenge).equals(result);
                reply(command, CommandResponse.newBuilder().setCode(authenticated ? ControlEnums.ResultCode.SUCCESS : ControlEnums.ResultCode.UNAUTH));
                break;
            }
            case GET_DEVICE_AUTH_STATUS:
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS).setPayload(DeviceMessages.g.b().a(authenticated).build()));
                break;
            case GET_POWEROFF_TIME:
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS).setPayload(DeviceMessages.PowerOffTime.newBuilder().setMinutes(powerOffTime).build()));
                break;
            case SET_POWEROFF_TIME:
                powerOffTime = ((com.amazon.alexa.accessory.control.message.SetPowerOffTime) message.payload).minutes;
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS));
                break;
            case GET_VA_FEATURE:
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS).setPayload(DeviceMessages.VaFeature.newBuilder().setBufferTime(bufferTime).setPrompt(prompt).build()));
                break;
            case SET_VA_FEATURE: {
                DeviceMessages.VaFeature feature = ((com.amazon.alexa.accessory.control.message.SetVaFeature) message.payload).getFeature();
                bufferTime = feature.bufferTime;
                prompt = feature.prompt;
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS));
                break;
            }
            case GET_WTK_ENGINE:
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS).setPayload(DeviceMessages.WtkEngineStatus.newBuilder().setOpen(wtkEngineOpen).build()));
                break;
            case OPEN_WTK_ENGINE:
            case CLOSE_WTK_ENGINE:
                wtkEngineOpen = command == ControlEnums.Opcode.OPEN_WTK_ENGINE;
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS));
                break;
            case CHANGE_LOCAL_FRIENDLY_NAME:
                name = ((com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName) message.payload).name;
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS));
                break;
            case PROVIDE_SPEECH:
                // an earphone that needs the licence check gives no speech until the app has passed it
                if (needAuth && !authenticated) {
                    reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.UNAUTH));
                    break;
                }
                dialogId = ((com.amazon.alexa.accessory.control.message.ProvideSpeech) message.payload).getDialog().id;
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS).setPayload(DeviceMessages.SpeechProvider.newBuilder().setDialog(DeviceMessages.Dialog.newBuilder().setId(dialogId).build()).build()));
                break;
            case GET_MUSIC_INFO:
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS).setPayload(DeviceMessages.MusicInfo.newBuilder().setPlayStatus(ControlMessages.PlayStatusUpdate.PlayStatus.AVRCP_PLAY_STATUS_STOPPED).build()));
                break;
            case REQUEST_OTA_PROTOCOL:
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS));
                upgrade(((com.amazon.alexa.accessory.control.message.RequestOtaProtocol) message.payload).data.toByteArray());
                break;
            case CONNECT_UPGRADE:
                synchronized (this) {
                    firmware.reset();
                }
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS));
                break;
            default:
                // NOTIFY_SPEECH_STATE, ENDPOINT_SPEECH, SET_WTK_DEBUG_MODE, FORWARD_AT_COMMAND,
                // DISCONNECT_UPGRADE and the rest are taken as they come.
                reply(command, CommandResponse.newBuilder().setCode(ControlEnums.ResultCode.SUCCESS));
                break;
        }
    }

    /**
     * The device side of the upgrade packets: opcode, 2-byte length, data.
     */
    private void upgrade(byte[] packet) {
        int opcode = packet[0] & 0xFF;
        byte[] data = new byte[packet.length - 3];
        System.arraycopy(packet, 3, data, 0, data.length);
        switch (opcode) {
            case 19: // sync: start from the beginning
                vmu(20, new byte[]{0, data[0], data[1], data[2], data[3], 1});
                break;
            case 1: // start
                vmu(2, new byte[]{0, 0, 0});
                break;
            case 21: // start data: ask for the first bytes
                requestBytes();
                break;
            case 4: { // data: byte 0 is 1 on the last packet
                synchronized (this) {
                    firmware.write(data, 1, data.length - 1);
                }
                requested -= data.length - 1;
                if (data[0] == 0 && requested <= 0) {
                    requestBytes();
                }
                break;
            }
            case 22: // is validation done: yes, transfer complete
                vmu(11, new byte[0]);
                break;
            case 12: // transfer complete answer: 0 goes on to the commit
                if (data.length > 0 && data[0] == 0) {
                    vmu(15, new byte[0]);
                }
                break;
            case 16: // commit answer
                if (data.length > 0 && data[0] == 0) {
                    version = version + "-new";
                    vmu(18, new byte[0]);
                }
                break;
            case 7: // abort
                vmu(8, new byte[0]);
                break;
            default:
                break;
        }
    }

    private void requestBytes() {
        requested = CHUNK;
        vmu(3, new byte[]{0, 0, (byte) (CHUNK >> 8), (byte) CHUNK, 0, 0, 0, 0});
    }

    private void vmu(int opcode, byte[] data) {
        byte[] packet = new byte[data.length + 3];
        packet[0] = (byte) opcode;
        packet[1] = (byte) (data.length >> 8);
        packet[2] = (byte) data.length;
        System.arraycopy(data, 0, packet, 3, data.length);
        send(ControlEnvelope.newBuilder().setCommand(ControlEnums.Opcode.RESPONSE_OTA_PROTOCOL).setPayload(ResponseOtaProtocol.newBuilder().setData(ByteString.copyFrom(packet))).build());
    }

    /**
     * A device takes a moment to answer: the app's side starts waiting for the answer after it
     * has sent the request.
     */
    private void reply(ControlEnums.Opcode command, CommandResponse.Builder response) {
        try {
            Thread.sleep(30);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        send(ControlEnvelope.newBuilder().setCommand(command).setPayload(response).build());
    }

    private void send(ControlEnvelope message) {
        byte[] payload = message.toByteArray();
        int headerLength = payload.length > 255 ? 4 : 3;
        byte[] frame = new byte[headerLength + payload.length];
        frame[0] = 0x10;
        if (payload.length > 255) {
            frame[1] = 1;
            frame[2] = (byte) (payload.length >> 8);
            frame[3] = (byte) payload.length;
        } else {
            frame[2] = (byte) payload.length;
        }
        System.arraycopy(payload, 0, frame, headerLength, payload.length);
        outgoing.add(frame);
    }

    private static int read(InputStream in) throws IOException {
        int value = in.read();
        if (value < 0) {
            throw new EOFException();
        }
        return value;
    }

    private static void readFully(InputStream in, byte[] buffer) throws IOException {
        int offset = 0;
        while (offset < buffer.length) {
            int n = in.read(buffer, offset, buffer.length - offset);
            if (n < 0) {
                throw new EOFException();
            }
            offset += n;
        }
    }
}
