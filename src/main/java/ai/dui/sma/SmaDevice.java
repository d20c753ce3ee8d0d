/*
 * SmaDevice drives one paired Bluetooth headset through an AmaCompatController. connect() runs the
 * exchange on a worker thread, and doAuth() checks the device against a remote service with a
 * local cache in front of it. Both report back through callbacks on the dedicated "sma-handler"
 * thread. Audio packets and link events from the device arrive as messages on SmaHandler, which
 * runs on that same thread. It decodes or copies audio into one shared buffer, and it fans events
 * out to the registered callbacks. SmaControllerImpl turns each controller call into a control
 * envelope and blocks until the device answers. A speech session opens in provideSpeech() or on a
 * user event, and it ends in endSpeech() or on a finish event.
 */
package ai.dui.sma;

import ai.dui.sma.amacompat.AmaCompatController;
import ai.dui.sma.api.ApiClient;
import ai.dui.sma.api.AuthParams;
import ai.dui.sma.api.AuthRequest;
import ai.dui.sma.api.AuthResponse;
import ai.dui.sma.decoder.Sbc4j;
import ai.dui.sma.decoder.SpeechDecoder;
import ai.dui.sma.model.DeviceBattery;
import ai.dui.sma.model.DeviceInformation;
import ai.dui.sma.model.Exchange;
import ai.dui.sma.model.Feature;
import ai.dui.sma.model.MusicInformation;
import ai.dui.sma.util.FileLogger;
import ai.dui.sma.util.NonceGenerator;
import ai.dui.sma.util.SequenceGenerator;
import ai.dui.sma.util.SmaLog;
import ai.dui.sma.util.ValueHolder;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.amazon.alexa.accessory.control.ControlMessages;
import com.amazon.alexa.accessory.control.DeviceMessages;
import com.amazon.alexa.accessory.control.message.NotifySpeechState;
import com.amazon.alexa.accessory.control.message.ProvideSpeech;
import com.amazon.alexa.accessory.control.message.CommandResponse;
import com.amazon.alexa.accessory.control.message.SetPowerOffTime;
import com.amazon.alexa.accessory.control.message.SetVaFeature;
import com.amazon.alexa.accessory.control.message.SetWtkDebugMode;
import com.amazon.alexa.accessory.control.message.StartSpeech;
import com.amazon.alexa.accessory.control.message.ControlEnvelope;
import com.amazon.alexa.accessory.control.message.EndpointSpeech;
import com.amazon.alexa.accessory.control.message.ForwardAtCommand;
import com.amazon.alexa.accessory.control.message.u;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents a paired Bluetooth device.
 */
public final class SmaDevice {
    private static final String TAG = "SmaDevice";

    private Context                            context;
    private BluetoothDevice                    bluetoothDevice;
    private AmaCompatController                amaConnection;
    private AuthCache                          authCache;

    /**
     * Output buffer reused for every speech packet, so each dispatch overwrites the last. Its size
     * is fixed once at construction: 240 bytes when Sma.isDecodeSpeech() is on, otherwise 57.
     * Changing that setting later does not resize it.
     */
    private byte[]                             speechBuffer;

    /**
     * Created on the first connect() and reused after that. Until connect() runs, any method that
     * touches smaHandler (for example provideSpeech or releaseSpeechResources) has no handler to
     * use.
     */
    private SmaHandler                         smaHandler;
    private HandlerThread                      handlerThread;
    /**
     * Created lazily by postToHandler. It shares the looper of handlerThread with smaHandler, so
     * runnables posted here and SmaHandler messages run one after another on a single thread.
     */
    private Handler                            handler;

    /**
     * Filled by connect() after a successful exchange, and refreshed each time the controller's
     * getDeviceInformation succeeds. It stays null until one of them succeeds.
     */
    private String                             productId;
    /**
     * The decoder and the two file writers below belong to the current speech dialog. They are
     * read and replaced only while holding this device's monitor, which is the lock used by
     * openSpeechStreams, releaseSpeechResources and the speech-data branch of SmaHandler.
     */
    private SpeechDecoder                      speechDecoder;
    private FileLogger                         decodedStreamWriter;
    private FileLogger                         voiceStreamWriter;
    private ApiClient                          apiClient;

    /**
     * Built on the first call to the controller's otaAction and then shared; each later call only
     * swaps its callback.
     */
    private OtaAction                          otaAction;
    /**
     * Set only when an exchange in connect() returns 0, so getController() returns null before the
     * first successful connect.
     */
    private SmaControllerImpl                  controller;

    /**
     * Last connection state passed to listeners. It starts at -1 so the first real state always
     * differs and is delivered. It is read and written inside the connectionStateCallbacks lock.
     */
    int                                        connectionState = -1;
    /**
     * Each listener list is also its own lock. Dispatch takes a snapshot inside the lock, so
     * registering or removing a listener from inside a callback cannot break the iteration in
     * progress.
     */
    final ArrayList<EventNotificationCallback> eventNotificationCallbacks;
    final ArrayList<ConnectionStateCallback>   connectionStateCallbacks;
    private final ArrayList<SpeechStreamCallback> speechStreamCallbacks;
    /**
     * Set or cleared by setWtkEventDebugMode under this device's monitor. The handler thread reads
     * it without that lock when a daemon kickoff event arrives.
     */
    WtkEventCallback                             wtkEventCallback;

    /**
     * Package-private, so instances come from inside this package. The handler thread starts here,
     * so its looper is ready when connect() or postToHandler asks for it.
     */
    SmaDevice(Context context, BluetoothDevice bluetoothDevice, OkHttpClient okHttpClient) {
        this.context = context;
        this.bluetoothDevice = bluetoothDevice;
        connectionStateCallbacks = new ArrayList<>();
        speechStreamCallbacks = new ArrayList<>();
        eventNotificationCallbacks = new ArrayList<>();
        handlerThread = new HandlerThread("sma-handler", 5);
        handlerThread.start();

        // The buffer size is chosen by the decode setting at this moment. A packet is copied raw
        // when decoding is off or no decoder is open, and that packet must fit this length.
        speechBuffer = new byte[Sma.isDecodeSpeech() ? 240 : 57];
        apiClient = new ApiClient(okHttpClient);

        authCache = new AuthCache(context);
    }

    /**
     * Ends the current speech dialog's resources. The method holds the same monitor that
     * SmaHandler takes while it decodes a packet. So a packet already being decoded finishes
     * before the decoder is released, and packets still queued are dropped rather than handled
     * after release. endSpeech and the user-finish link event both call it.
     */
    private synchronized void releaseSpeechResources() {
        // The check only decides whether to log; removeMessages would do nothing harmless on an
        // empty queue.
        if (smaHandler.hasMessages(SmaHandler.MSG_SPEECH_DATA_RECEIVED)) {
            SmaLog.trace(TAG, "end speech, but there is voice in queue");
            smaHandler.removeMessages(SmaHandler.MSG_SPEECH_DATA_RECEIVED);
        }

        // Setting these to null sends any later packet down the raw-copy path with no file output,
        // until openSpeechStreams runs again.
        if (speechDecoder != null) {
            speechDecoder.release();
            speechDecoder = null;
        }

        if (decodedStreamWriter != null) {
            decodedStreamWriter.close();
            decodedStreamWriter = null;
        }

        if (voiceStreamWriter != null) {
            voiceStreamWriter.close();
            voiceStreamWriter = null;
        }
    }

    /**
     * Prepares the decoder and file writers for a dialog; dialogId is used only to name the files.
     * The decoder and its PCM writer are created only when no decoder exists, but the raw writer
     * is replaced on every call. Example: opening dialog 3 and then dialog 4 with no release in
     * between keeps the decoder and the "headset#3" PCM file, while the raw file switches to
     * "headset#4".
     */
    private synchronized void openSpeechStreams(int dialogId) {
        // 编码数据
        if (Sma.isDecodeSpeech()) {
            if (speechDecoder == null) {
                String decoderType = "msbc";
                if ("msbc".equalsIgnoreCase(decoderType)) {
                    speechDecoder = new Sbc4j();
                } else {
                    speechDecoder = null;
                }
                // The decoder is opened here, before the first packet can reach decode on the
                // handler thread, because both run under this monitor.
                speechDecoder.open();

                // 是否保存解码之后的数据
                if (Sma.isSaveDecodeStream()) {
                    // Closes any earlier writer before replacing it, so its file handle is not
                    // left open.
                    if (decodedStreamWriter != null) {
                        decodedStreamWriter.close();
                    }
                    decodedStreamWriter = FileLogger.create(context, "headset#" + dialogId, "pcm");
                }
            }
        }
        // 是否保存编码数据
        if (Sma.isSaveVoiceStream()) {
            // Same close-before-replace step for the raw packet file.
            if (voiceStreamWriter != null) {
                voiceStreamWriter.close();
            }
            voiceStreamWriter = FileLogger.create(context, "headset#" + dialogId, "msbc");
        }
    }

    /**
     * Runs the runnable on the handler thread. If the caller is already on that thread, the
     * runnable runs inline, so work posted from inside SmaHandler.handleMessage happens before the
     * next queued message. Otherwise it goes to the end of the queue. The handler is created on
     * the first use, with a second null check under the monitor so that only one Handler is built.
     */
    private void postToHandler(Runnable runnable) {
        if (handler == null) {
            synchronized (this) {
                if (handler == null) {
                    handler = new Handler(handlerThread.getLooper());
                }
            }
        }
        // Compares against the looper's thread, not the current looper. A caller on any other
        // thread, such as the worker thread in connect(), always takes the post path.
        if (Thread.currentThread().equals(handler.getLooper().getThread())) {
            runnable.run();
        } else {
            handler.post(runnable);
        }
    }

    /**
     * Sends one chunk to every speech listener, from the last registered to the first. The array
     * passed is the shared speechBuffer, and only its first length bytes are valid. A listener
     * that keeps the data after returning must copy it, because the next packet overwrites the
     * buffer.
     */
    private void dispatchSpeechData(byte[] speechData, int length) {
        SpeechStreamCallback[] callbacks;
        synchronized (speechStreamCallbacks) {
            callbacks = speechStreamCallbacks.toArray(new SpeechStreamCallback[0]);
        }

        for (int i = callbacks.length - 1; i >= 0; i--) {
            callbacks[i].onSpeechDataReceived(speechData, length);
        }
    }

    /**
     * Establishes a Bluetooth connection with this device, and negotiates control type features.
     *
     * @param callback will be invoked to report the result of negotiation
     */
    public final synchronized void connect(final ConnectCallback callback) {
        // The handler and controller are created once per device, so a second connect() reuses the
        // same transport objects. The lock only covers their creation; the negotiation below runs
        // without it.
        if (amaConnection == null) {
            smaHandler = new SmaHandler(this, handlerThread.getLooper());
            amaConnection = new AmaCompatController(context, smaHandler);
        }

        // The exchange blocks, so it runs on a new thread. That keeps both the caller and the
        // handler thread free while it waits.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Waits up to five times the configured timeout, because this exchange is what
                // sets up the link.
                final ValueHolder exchangeValueHolder = amaConnection.requestExchange(getBluetoothDevice(),
                        Sma.getTimeout() * 5);
                // Index 0 means the exchange succeeded. Only then is the controller created and
                // the product id read. A failed attempt leaves controller unchanged, which is null
                // if no earlier attempt succeeded.
                if (exchangeValueHolder.index == 0) {
                    controller = new SmaControllerImpl();
                    ValueHolder deviceInfoHolder = amaConnection.getDeviceInformation();
                    if (deviceInfoHolder.value != null) {
                        productId = ((DeviceMessages.DeviceInformation) deviceInfoHolder.value).productId;
                    }
                }
                // needAuth is read from the exchange value whenever one came back, even when errno
                // is non-zero, and it is false when no value came back.
                final boolean needAuth = exchangeValueHolder.value != null
                        && ((Exchange) exchangeValueHolder.value).isNeedAuth();
                final int errno = exchangeValueHolder.index;

                // The result is delivered on the handler thread, and a null callback is allowed
                // and skipped.
                postToHandler(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onResult(errno, needAuth);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Disconnects the Bluetooth connection.
     */
    public final void disconnect() {
        // Does nothing before connect(). The controller object is kept after closing, so a later
        // connect() reuses it.
        if (amaConnection != null) {
            amaConnection.transport.close();
        }
    }

    /**
     * Asks the Bluetooth device for its public product information, and completes the authentication by sending the
     * information and challenge signature to a remote service for validation.
     *
     * @param callback will be invoked to report the result of authentication
     */
    public final void doAuth(final AuthCallback callback) {
        // Argument and connection checks run on the caller's thread. The -6 result is therefore
        // reported synchronously, while every other result arrives later on the handler thread.
        if (callback == null) {
            throw new NullPointerException();
        }

        if (amaConnection == null || !amaConnection.transport.isConnected()) {
            callback.onResult(-6);
            return;
        }

        // The same nonce and timestamp go both to the device and, as query parameters, to the
        // remote service, so the two can be checked against each other.
        final String nonce = NonceGenerator.generate();
        final long timestamp = System.currentTimeMillis();
        SmaLog.trace(TAG, "auth nonce: " + nonce + ", timestamp: " + timestamp);

        // The whole flow runs on the handler thread, including the blocking device round trip and
        // the HTTP calls. Link events and speech packets queued behind it wait until it finishes.
        postToHandler(new Runnable() {
            @Override
            public void run() {
                AmaCompatController connection = amaConnection;
                ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.GET_DEVICE_AUTHINFO)
                        .setPayload(u.a().b("plain").a(nonce).c(String.valueOf(timestamp)).build()).build();
                ValueHolder<DeviceMessages.e> infoHolder = new ValueHolder<>();
                // A send result of 0 or less is itself the error code. After a send, a missing
                // response within Sma.getTimeout() becomes -99; otherwise the device's result code
                // is mapped by toErrorCode.
                int sent = connection.sendPacket(envelope);
                if (sent > 0) {
                    CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                    if (response == null) {
                        infoHolder.index = -99;
                    } else {
                        infoHolder.index = AmaCompatController.toErrorCode(response.getCode());
                        // When the response does not carry kind 19, the record comes from DeviceMessages.e.a()
                        // rather than from the payload.
                        infoHolder.value = response.payloadCase == 19 ? (DeviceMessages.e) response.payload : DeviceMessages.e.a();
                    }
                } else {
                    infoHolder.index = sent;
                }
                // Any non-zero code stops authentication and goes straight to the callback.
                if (infoHolder.index != 0) {
                    callback.onResult(infoHolder.index);
                    return;
                }
                DeviceMessages.e record = infoHolder.value;
                SmaLog.trace(TAG, "auth info, productId: " + record.a
                        + ", challenge: " + record.c
                        + ", sign: " + record.d);

                // The JSON body identifies the pairing: this device's Bluetooth address and the
                // host's unique id from Sma.
                AuthParams.Builder builder = new AuthParams.Builder();
                builder.add("deviceName", getAddress());
                builder.add("masterDevice", Sma.getDeviceUniqueId());
                AuthParams authParams = builder.build();

                AuthRequest.Builder builder1 = new AuthRequest.Builder();
                // record.a, record.b_3 and record.d are always sent as productId, productKey and
                // sig, while challenge is added only when record.c is non-empty.
                builder1.urlBuilder.addQueryParameter("format", "plain");
                builder1.urlBuilder.addQueryParameter("nonce", nonce);
                builder1.urlBuilder.addQueryParameter("timestamp", String.valueOf(timestamp));
                builder1.urlBuilder.addQueryParameter("productId", record.a);
                builder1.urlBuilder.addQueryParameter("productKey", record.b_3);
                if (!TextUtils.isEmpty(record.c)) {
                    builder1.urlBuilder.addQueryParameter("challenge", record.c);
                }
                builder1.urlBuilder.addQueryParameter("sig", record.d);
                builder1.body = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                        authParams.toString());
                final AuthRequest request = builder1.build();

                // The cache is keyed by address and challenge. A null entry means no cached
                // result, so the service is called first and its answer is then applied. A
                // non-null entry, even an empty one, is applied at once, and the service is still
                // called afterwards to refresh the cache.
                String localResult = authCache.getResult(getAddress(), record.c);
                if (localResult == null) {
                    SmaLog.trace(TAG, "auth remote");
                    ValueHolder responseHolder = apiClient.execute(request);
                    if (responseHolder.index == 0) {
                        String challengeResult = ((AuthResponse) responseHolder.value).challengeResult;
                        SmaLog.trace(TAG, "challengeResult: " + challengeResult);
                        // The answer is cached even when it is empty. An empty answer means
                        // nothing is sent to the device, and 0 is reported.
                        authCache.put(getAddress(), record.c, challengeResult);
                        if (TextUtils.isEmpty(challengeResult)) {
                            callback.onResult(0);
                            return;
                        }
                        // Otherwise the challenge result is written to the device, and the result
                        // code of that write is what the caller receives.
                        ValueHolder holder = amaConnection.setAuthState(challengeResult);
                        callback.onResult(holder.index);
                    } else {
                        callback.onResult(responseHolder.index);
                    }
                } else {
                    SmaLog.trace(TAG, "auth local: " + localResult);
                    // Cache hit: an empty stored result reports 0 without contacting the device,
                    // matching the remote branch's rule.
                    if (TextUtils.isEmpty(localResult)) {
                        callback.onResult(0);
                    } else {
                        ValueHolder holder = amaConnection.setAuthState(localResult);
                        callback.onResult(holder.index);
                    }

                    // This refresh runs after the callback has already fired, so its outcome never
                    // reaches the caller. A success overwrites the cached entry. A -6 from the
                    // service drops every cached entry for this address, so the next doAuth takes
                    // the remote path.
                    ValueHolder responseHolder = apiClient.execute(request);
                    if (responseHolder.index == 0) {
                        String challengeResult = ((AuthResponse) responseHolder.value).challengeResult;
                        authCache.put(getAddress(), record.c, challengeResult);
                    } else if (responseHolder.index == -6) {
                        authCache.clearByMac(getAddress());
                    }
                }
            }
        });
    }

    /**
     * Returns the Bluetooth device’s hardware (MAC) address, or null if there is no Bluetooth device.
     */
    public final String getAddress() {
        return bluetoothDevice == null ? null : bluetoothDevice.getAddress();
    }

    public final BluetoothDevice getBluetoothDevice() {
        return bluetoothDevice;
    }

    /**
     * Returns an object you can use to send control messages to the Bluetooth device.
     */
    public final SmaController getController() {
        // Returns null until an exchange in connect() has succeeded.
        return controller;
    }

    public final String getProductId() {
        return productId;
    }

    /**
     * Returns true if the controller is connected to a Bluetooth device.
     */
    public final boolean isConnected() {
        // False before connect() has ever run, because the connection object does not exist yet.
        return amaConnection != null && amaConnection.transport.isConnected();
    }

    /**
     * Adds a listener for Bluetooth connection events. If the listener is already registered, this method does
     * nothing.
     */
    public final void registerConnectionStateCallback(ConnectionStateCallback cb) {
        // Duplicates are found with equals(). Taking the list lock makes the check and the add one
        // step with respect to a dispatch snapshot.
        if (cb == null) {
            throw new NullPointerException();
        }
        synchronized (connectionStateCallbacks) {
            if (!connectionStateCallbacks.contains(cb)) {
                connectionStateCallbacks.add(cb);
            }
        }
    }

    /**
     * Adds a listener for device event notifications. If the listener is already registered, this method does
     * nothing.
     */
    public final void registerEventNotificationCallback(EventNotificationCallback cb) {
        if (cb == null) {
            throw new NullPointerException();
        }
        synchronized (eventNotificationCallbacks) {
            if (!eventNotificationCallbacks.contains(cb)) {
                eventNotificationCallbacks.add(cb);
            }
        }
    }

    /**
     * Adds a listener for speech stream. If the listener is already registered, this method does nothing.
     */
    public final void registerSpeechStreamCallback(SpeechStreamCallback cb) {
        if (cb == null) {
            throw new NullPointerException();
        }
        synchronized (speechStreamCallbacks) {
            if (!speechStreamCallbacks.contains(cb)) {
                speechStreamCallbacks.add(cb);
            }
        }
    }

    /**
     * Blocks the caller for up to Sma.getTimeout(). The callback is stored before the command is
     * sent, so events arriving while the command is in flight already reach it. Disabling clears
     * the callback even if the device later rejects the command. The return value is the send
     * error, -99 on timeout, or the device's mapped code.
     */
    public final int setWtkEventDebugMode(boolean enabled, WtkEventCallback wtkEventCallback) {
        if (enabled && wtkEventCallback == null) {
            throw new IllegalArgumentException("callback is null when debug == true");
        }
        synchronized (this) {
            if (enabled) {
                this.wtkEventCallback = wtkEventCallback;
            } else {
                this.wtkEventCallback = null;
            }
        }

        AmaCompatController connection = amaConnection;
        ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.SET_WTK_DEBUG_MODE)
                .setPayload(SetWtkDebugMode.newBuilder().setEnabled(enabled).build()).build();
        ValueHolder<Void> holder = new ValueHolder<>();
        int result = connection.sendPacket(envelope);
        if (result > 0) {
            CommandResponse response = connection.awaitResponse(Sma.getTimeout());
            if (response == null) {
                result = -99;
            } else {
                result = AmaCompatController.toErrorCode(response.getCode());
            }
        }
        holder.index = result;
        return holder.index;
    }

    /**
     * Removes the specified listener, or does nothing if the listener is not registered.
     */
    public final void unregisterConnectionStateCallback(ConnectionStateCallback cb) {
        // Removal uses equals(); a callback that is not registered, or null, leaves the list
        // unchanged.
        synchronized (connectionStateCallbacks) {
            connectionStateCallbacks.remove(cb);
        }
    }

    /**
     * Removes the specified listener, or does nothing if the listener is not registered.
     */
    public final void unregisterEventNotificationCallback(EventNotificationCallback cb) {
        synchronized (eventNotificationCallbacks) {
            eventNotificationCallbacks.remove(cb);
        }
    }

    /**
     * Removes the specified listener, or does nothing if the listener is not registered.
     */
    public final void unregisterSpeechStreamCallback(SpeechStreamCallback cb) {
        synchronized (speechStreamCallbacks) {
            speechStreamCallbacks.remove(cb);
        }
    }

    /**
     * Receives everything the connection reports: raw speech packets, and link events whose
     * subtype is in arg1, value in arg2 and payload in obj. It holds the device only weakly, so a
     * queued message does not keep the device alive, and messages that arrive after the device is
     * collected are ignored.
     */
    static class SmaHandler extends Handler {
        static final int MSG_SPEECH_DATA_RECEIVED = 101;
        static final int MSG_ON_LINK_EVENT_RECEIVED = 102;

        private static final int LINK_EVENT_CONNECT_STATE_CH = 1;
        private static final int LINK_EVENT_USER_EVENT = 6;
        private static final int LINK_EVENT_USER_FINISH = 7;
        private static final int LINK_EVENT_DAEMON_KICKOFF = 8;
        private static final int LINK_EVENT_AUTH_STATE = 9;

        private WeakReference<SmaDevice> deviceRef;

        SmaHandler(SmaDevice device, Looper looper) {
            super(looper);
            deviceRef = new WeakReference<>(device);
        }

        @Override
        public void handleMessage(Message msg) {
            final SmaDevice device = deviceRef.get();
            if (device == null) {
                return;
            }

            switch (msg.what) {
                case MSG_SPEECH_DATA_RECEIVED:
                    byte[] sbcBuffer = (byte[]) msg.obj;

                    // dataLength starts as the packet length for the raw path. When a decoder is
                    // active, it is replaced by the number of bytes the decoder produced.
                    int dataLength = sbcBuffer.length;
                    // This lock is shared with openSpeechStreams and releaseSpeechResources, so
                    // the decoder and writers cannot change part-way through a packet.
                    synchronized (device) {
                        if (device.voiceStreamWriter != null) {
                            // The encoded packet is recorded before decoding, so the raw file
                            // holds exactly what the device sent.
                            device.voiceStreamWriter.write(sbcBuffer);
                        }

                        if (Sma.isDecodeSpeech() && device.speechDecoder != null) {
                            dataLength = device.speechDecoder.decode(sbcBuffer, sbcBuffer.length, device.speechBuffer);
                            SmaLog.debug(TAG, "Decode to pcm, from length:" + sbcBuffer.length + ", to length: " + dataLength);

                            if (device.decodedStreamWriter != null) {
                                device.decodedStreamWriter.writePartial(device.speechBuffer, dataLength);
                            }
                        } else {
                            // Raw copy: the packet must be no longer than speechBuffer, which is
                            // 57 bytes with decoding off. A longer packet makes arraycopy throw.
                            // With decoding on but no decoder open, the packet is copied into the
                            // 240-byte buffer unchanged.
                            System.arraycopy(sbcBuffer, 0, device.speechBuffer, 0, dataLength);
                        }
                    }
                    // Listeners are called outside the device lock. A decode that yields zero or
                    // negative length is skipped entirely.
                    if (dataLength > 0) {
                        device.dispatchSpeechData(device.speechBuffer, dataLength);
                    }

                    break;

                case MSG_ON_LINK_EVENT_RECEIVED:
                    final int eventType = msg.arg1;
                    final int arg2 = msg.arg2;
                    final Object obj = msg.obj;
                    switch (eventType) {
                        case LINK_EVENT_CONNECT_STATE_CH:
                            // This runs inline, since handleMessage is already on the handler
                            // thread. Repeated states are filtered: reports of 1, 1, 2 reach
                            // listeners as 1 then 2. The state is compared and stored under the
                            // list lock, so two reports cannot both pass the check.
                            device.postToHandler(new Runnable() {
                                @Override
                                public void run() {
                                    ConnectionStateCallback[] callbacks;
                                    synchronized (device.connectionStateCallbacks) {
                                        if (device.connectionState == arg2) {
                                            return;
                                        }
                                        callbacks = device.connectionStateCallbacks
                                                .toArray(new ConnectionStateCallback[0]);
                                        device.connectionState = arg2;
                                    }
                                    for (int i = callbacks.length - 1; i >= 0; --i) {
                                        callbacks[i].onChanged(arg2);
                                    }
                                }
                            });
                            break;

                        case LINK_EVENT_USER_EVENT:
                            // A new dialog starts from the device side. Packets still queued from
                            // the previous dialog are dropped before streams open for dialog id
                            // arg2.
                            device.smaHandler.removeMessages(MSG_SPEECH_DATA_RECEIVED);
                            // 开启speech
                            device.openSpeechStreams(arg2);
                            // Listeners get event 1 with JSON such as
                            // {"dialogId":7,"initiatorType":"..."}. An unknown initiator number is
                            // named UNRECOGNIZED. The payload is null when obj is not a
                            // StartSpeech or the JSON cannot be built.
                            JSONObject jsonObject = null;
                            if (obj instanceof StartSpeech) {
                                StartSpeech event = (StartSpeech) obj;
                                jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("dialogId", event.getDialog().id);
                                    DeviceMessages.SpeechInitiator.Type t = DeviceMessages.SpeechInitiator.Type.forNumber(event.getInitiator().type);
                                    if (t == null) {
                                        t = DeviceMessages.SpeechInitiator.Type.UNRECOGNIZED;
                                    }
                                    jsonObject.put("initiatorType", t.name());
                                } catch (JSONException e) {
                                    jsonObject = null;
                                }
                            }
                            final JSONObject dialogJson = jsonObject;
                            device.postToHandler(new Runnable() {
                                @Override
                                public void run() {
                                    EventNotificationCallback[] callbacks;
                                    synchronized (device.eventNotificationCallbacks) {
                                        callbacks = device.eventNotificationCallbacks
                                                .toArray(new EventNotificationCallback[0]);
                                    }
                                    String payload = dialogJson == null ? null : dialogJson.toString();
                                    for (int i = callbacks.length - 1; i >= 0; --i) {
                                        // Every event hands over getController(), which is null if
                                        // no exchange has succeeded yet.
                                        callbacks[i].onEventReceived(1, payload, device.getController());
                                    }
                                }
                            });
                            break;

                        case LINK_EVENT_USER_FINISH:
                            // 取消录音监听
                            device.releaseSpeechResources();
                            device.postToHandler(new Runnable() {
                                @Override
                                public void run() {
                                    EventNotificationCallback[] callbacks;
                                    synchronized (device.eventNotificationCallbacks) {
                                        callbacks = device.eventNotificationCallbacks
                                                .toArray(new EventNotificationCallback[0]);
                                    }
                                    for (int i = callbacks.length - 1; i >= 0; --i) {
                                        callbacks[i].onEventReceived(2, null, device.getController());
                                    }
                                }
                            });
                            break;

                        case LINK_EVENT_DAEMON_KICKOFF:
                            device.postToHandler(new Runnable() {
                                @Override
                                public void run() {
                                    // Delivered only while debug mode has a callback set;
                                    // otherwise the event is dropped.
                                    if (device.wtkEventCallback != null) {
                                        device.wtkEventCallback.onWtkEventReceived(arg2);
                                    }
                                }
                            });

                            break;

                        case LINK_EVENT_AUTH_STATE:
                            try {
                                // Event 3 carries {"type": arg2}. If building the JSON fails, the
                                // event is logged and not delivered.
                                final JSONObject obj2 = new JSONObject();
                                obj2.put("type", arg2);
                                device.postToHandler(new Runnable() {
                                    @Override
                                    public void run() {
                                        EventNotificationCallback[] callbacks;
                                        synchronized (device.eventNotificationCallbacks) {
                                            callbacks = device.eventNotificationCallbacks
                                                    .toArray(new EventNotificationCallback[0]);
                                        }
                                        String text = obj2 == null ? null : obj2.toString();
                                        for (int i = callbacks.length - 1; i >= 0; --i) {
                                            callbacks[i].onEventReceived(3, text, device.getController());
                                        }
                                    }
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                            break;

                        default:

                            break;
                    }

                    break;

                default:

                    break;
            }
        }
    }

    /**
     * Each method wraps one control command. Most send an envelope, block for up to
     * Sma.getTimeout(), and map the outcome this way: a send result of 0 or less is returned as
     * is, a missing response becomes -99, and otherwise toErrorCode maps the device's code.
     * forwardAtCommand, notifySpeechState and setFriendlyName report 0 once the send succeeds,
     * without waiting for a response. Methods marked synchronized lock this controller, not the
     * device.
     */
    class SmaControllerImpl implements SmaController {
        @Override
        public synchronized int forwardAtCommand(String command) {
            AmaCompatController connection = amaConnection;
            // The command is upper-cased with the default locale before it is sent and logged. A
            // null command throws here.
            String upperCommand = command.toUpperCase();
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.FORWARD_AT_COMMAND)
                    .setPayload(ForwardAtCommand.newBuilder().setCommand(upperCommand).build()).build();
            ValueHolder<String> responseHolder = new ValueHolder<>();
            responseHolder.value = upperCommand;
            int sent = connection.sendPacket(envelope);
            if (sent > 0) {
                responseHolder.index = 0;
            } else {
                responseHolder.index = sent;
            }
            SmaLog.debug(TAG, "forward at command: " + command + ", return: " + responseHolder.index);
            return responseHolder.index;
        }

        @Override
        public boolean getAuthState() {
            AmaCompatController connection = amaConnection;
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.GET_DEVICE_AUTH_STATUS).build();
            ValueHolder<Boolean> responseHolder = new ValueHolder<>();
            int sent = connection.sendPacket(envelope);
            if (sent > 0) {
                CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                if (response == null) {
                    responseHolder.index = -99;
                } else {
                    responseHolder.index = AmaCompatController.toErrorCode(response.getCode());
                    responseHolder.value = (response.payloadCase == 23 ? (DeviceMessages.g) response.payload : DeviceMessages.g.a()).a;
                }
            } else {
                responseHolder.index = sent;
            }
            if (responseHolder.index == 0) {
                return responseHolder.value;
            } else {
                return false;
            }
        }

        @Override
        public int getAutoPowerOffTime() {
            AmaCompatController connection = amaConnection;
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.GET_POWEROFF_TIME).build();
            ValueHolder<Integer> responseHolder = new ValueHolder<>();
            int sent = connection.sendPacket(envelope);
            if (sent > 0) {
                CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                if (response == null) {
                    responseHolder.index = -99;
                } else {
                    responseHolder.index = AmaCompatController.toErrorCode(response.getCode());
                    responseHolder.value = (response.payloadCase == 20 ? (DeviceMessages.PowerOffTime) response.payload : DeviceMessages.PowerOffTime.getDefaultInstance()).minutes;
                }
            } else {
                responseHolder.index = sent;
            }
            if (responseHolder.index == 0) {
                return responseHolder.value;
            } else {
                return responseHolder.index;
            }
        }

        @Override
        public DeviceBattery getDeviceBattery() {
            AmaCompatController connection = amaConnection;
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.GET_DEVICE_BATTERY).build();
            ValueHolder<DeviceMessages.DeviceBattery> valueHolder = new ValueHolder<>();
            int sent = connection.sendPacket(envelope);
            if (sent > 0) {
                CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                if (response == null) {
                    valueHolder.index = -99;
                } else {
                    valueHolder.index = AmaCompatController.toErrorCode(response.getCode());
                    valueHolder.value = response.payloadCase == 16 ? (DeviceMessages.DeviceBattery) response.payload : DeviceMessages.DeviceBattery.getDefaultInstance();
                }
            } else {
                valueHolder.index = sent;
            }
            DeviceBattery battery = null;
            if (valueHolder.value != null) {
                battery = new DeviceBattery();
                battery.setVoltage(valueHolder.value.voltage);
                battery.setLevel(valueHolder.value.level);
                battery.setInCharging(valueHolder.value.charging);
            }
            return battery;
        }

        @Override
        public synchronized DeviceInformation getDeviceInformation() {
            ValueHolder valueHolder = amaConnection.getDeviceInformation();
            if (valueHolder.index == 0 && valueHolder.value != null) {
                DeviceMessages.DeviceInformation info = (DeviceMessages.DeviceInformation) valueHolder.value;
                productId = info.productId;
                DeviceInformation information = new DeviceInformation();
                information.setProductId(productId);
                information.setSerialNumber(info.serialNumber);
                information.setName(info.name);
                information.setVersion(info.version);
                information.setAddress(info.address);
                return information;
            }
            return null;
        }

        @Override
        public MusicInformation getMusicInformation() {
            AmaCompatController connection = amaConnection;
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.GET_MUSIC_INFO).build();
            ValueHolder<DeviceMessages.MusicInfo> valueHolder = new ValueHolder<>();
            int sent = connection.sendPacket(envelope);
            if (sent > 0) {
                CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                if (response == null) {
                    valueHolder.index = -99;
                } else {
                    valueHolder.index = AmaCompatController.toErrorCode(response.getCode());
                    valueHolder.value = response.payloadCase == 21 ? (DeviceMessages.MusicInfo) response.payload : DeviceMessages.MusicInfo.getDefaultInstance();
                }
            } else {
                valueHolder.index = sent;
            }
            if (valueHolder.index == 0 && valueHolder.value != null) {
                MusicInformation information = new MusicInformation();
                ControlMessages.PlayStatusUpdate.PlayStatus status = ControlMessages.PlayStatusUpdate.PlayStatus.forNumber(valueHolder.value.playStatus);
                if (status == null) {
                    status = ControlMessages.PlayStatusUpdate.PlayStatus.UNRECOGNIZED;
                }
                if (status != null) {
                    switch (status) {
                        case UNRECOGNIZED:
                            information.setStatus(MusicInformation.PlayStatus.UNRECOGNIZED);
                            break;
                        case AVRCP_PLAY_STATUS_PAUSED:
                            information.setStatus(MusicInformation.PlayStatus.PAUSED);
                            break;
                        case AVRCP_PLAY_STATUS_PLAYING:
                            information.setStatus(MusicInformation.PlayStatus.PLAYING);
                            break;
                        case AVRCP_PLAY_STATUS_STOPPED:
                            information.setStatus(MusicInformation.PlayStatus.STOPPED);
                            break;
                        case AVRCP_PLAY_STATUS_FWD_SEEK:
                            information.setStatus(MusicInformation.PlayStatus.FWD_SEEK);
                            break;
                        case AVRCP_PLAY_STATUS_REV_SEEK:
                            information.setStatus(MusicInformation.PlayStatus.REV_SEEK);
                            break;
                        case AVRCP_PLAY_STATUS_REV_ERROR:
                            information.setStatus(MusicInformation.PlayStatus.REV_ERROR);
                            break;
                        default:
                            SmaLog.errorMessage(TAG, "music info get unsupported status"
                                    + status.name() + "(" + status.getNumber() + ")");
                            break;
                    }
                }
                List<DeviceMessages.MusicInfo.MediaAttribute> attributes = valueHolder.value.attributes;
                if (attributes != null) {
                    for (DeviceMessages.MusicInfo.MediaAttribute attribute : attributes) {
                        switch (attribute.getId()) {
                            case AVRCP_MEDIA_ATTRIBUTE_ALBUM:
                                information.setAlbum(attribute.value);
                                break;

                            case AVRCP_MEDIA_ATTRIBUTE_ARTIST:
                                information.setArtist(attribute.value);
                                break;

                            case AVRCP_MEDIA_ATTRIBUTE_GENRE:
                                information.setGenre(attribute.value);
                                break;

                            case AVRCP_MEDIA_ATTRIBUTE_NUMBER:
                                information.setNumber(attribute.value);
                                break;

                            case AVRCP_MEDIA_ATTRIBUTE_PLAYING_TIME:
                                information.setPlayingTime(attribute.value);
                                break;

                            case AVRCP_MEDIA_ATTRIBUTE_TITLE:
                                information.setTitle(attribute.value);
                                break;

                            case AVRCP_MEDIA_ATTRIBUTE_TOTAL_NUMBER:
                                information.setTotalNumber(attribute.value);
                                break;

                            case AVRCP_MEDIA_ATTRIBUTE_UNUSED:
                                information.setUnused(attribute.value);
                                break;
                            case UNRECOGNIZED:
                                SmaLog.errorMessage(TAG, "music info get unsupported attribute " + attribute.getId().getNumber());
                                break;
                            default:
                                break;
                        }
                    }
                }
                return information;
            }
            return null;
        }

        @Override
        public synchronized int getSpeechSource() {
            return 2;
        }

        @Override
        public Feature getVaFeature() {
            AmaCompatController connection = amaConnection;
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.GET_VA_FEATURE).build();
            ValueHolder<DeviceMessages.VaFeature> valueHolder = new ValueHolder<>();
            int sent = connection.sendPacket(envelope);
            if (sent > 0) {
                CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                if (response == null) {
                    valueHolder.index = -99;
                } else {
                    valueHolder.index = AmaCompatController.toErrorCode(response.getCode());
                    valueHolder.value = response.payloadCase == 22 ? (DeviceMessages.VaFeature) response.payload : DeviceMessages.VaFeature.getDefaultInstance();
                }
            } else {
                valueHolder.index = sent;
            }
            if (valueHolder.index == 0 && valueHolder.value != null) {
                DeviceMessages.VaFeature config = valueHolder.value;
                Feature feature = new Feature();
                feature.setBufferTime(config.bufferTime);
                feature.setPrompt(config.prompt);
                return feature;
            }
            return null;
        }

        @Override
        public boolean getWtkEnabled() {
            AmaCompatController connection = amaConnection;
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.GET_WTK_ENGINE).build();
            ValueHolder<Boolean> responseHolder = new ValueHolder<>();
            int sent = connection.sendPacket(envelope);
            if (sent > 0) {
                CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                if (response == null) {
                    responseHolder.index = -99;
                } else {
                    responseHolder.index = AmaCompatController.toErrorCode(response.getCode());
                    responseHolder.value = (response.payloadCase == 24 ? (DeviceMessages.WtkEngineStatus) response.payload : DeviceMessages.WtkEngineStatus.getDefaultInstance()).open;
                }
            } else {
                responseHolder.index = sent;
            }
            SmaLog.trace(TAG, "get wtk status, ret: " + responseHolder.index
                    + ", status: " + responseHolder.value);
            if (responseHolder.index == 0) {
                return responseHolder.value;
            } else {
                return false;
            }
        }

        @Override
        public synchronized int notifySpeechState(int state) {
            AmaCompatController connection = amaConnection;
            ValueHolder<Integer> valueHolder = new ValueHolder<>();
            valueHolder.value = state;
            com.amazon.alexa.accessory.control.ControlEnums.AssistantState speechState;
            if (state == 0) {
                speechState = com.amazon.alexa.accessory.control.ControlEnums.AssistantState.IDLE;
            } else if (3 == state) {
                speechState = com.amazon.alexa.accessory.control.ControlEnums.AssistantState.SPEAKING;
            } else if (2 == state) {
                speechState = com.amazon.alexa.accessory.control.ControlEnums.AssistantState.PROCESSING;
            } else if (1 == state) {
                speechState = com.amazon.alexa.accessory.control.ControlEnums.AssistantState.LISTENING;
            } else {
                valueHolder.index = -6;
                return valueHolder.index;
            }
            int sent = connection.sendPacket(ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.NOTIFY_SPEECH_STATE)
                    .setPayload(NotifySpeechState.newBuilder().setState(speechState).build()).build());
            if (sent > 0) {
                valueHolder.index = 0;
            } else {
                valueHolder.index = sent;
            }
            return valueHolder.index;
        }

        @Override
        public synchronized int endSpeech() {
            AmaCompatController connection = amaConnection;
            final ValueHolder<Integer> valueHolder = new ValueHolder<>();
            SmaLog.debug("AmaCompatible", "endpoint speech, " + connection.dialogId);
            if (connection.dialogId == -1) {
                valueHolder.index = -6;
            } else {
                ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.ENDPOINT_SPEECH)
                        .setPayload(EndpointSpeech.newBuilder().setDialog(DeviceMessages.Dialog.newBuilder().setId(connection.dialogId).build()).build()).build();
                connection.dialogId = -1;
                int sent = connection.sendPacket(envelope);
                if (sent > 0) {
                    if (connection.awaitResponse(Sma.getTimeout()) == null) {
                        valueHolder.index = -99;
                    } else {
                        valueHolder.index = 0;
                    }
                    valueHolder.value = connection.dialogId;
                } else {
                    valueHolder.index = sent;
                }
            }
            releaseSpeechResources();
            return valueHolder.index;
        }

        @Override
        public synchronized int provideSpeech() {
            // 取消录音监听
            smaHandler.removeMessages(SmaHandler.MSG_SPEECH_DATA_RECEIVED);
            AmaCompatController connection = amaConnection;
            ValueHolder<Integer> valueHolder = new ValueHolder<>();
            if (connection.dialogId != -1) {
                SmaLog.warn("AmaCompatible", "dialog had started, ignore");
                valueHolder.index = -7;
            } else {
                int dialogId = SequenceGenerator.getInstance().next();
                SmaLog.debug("AmaCompatible", "provide speech, " + dialogId);
                int sent = connection.sendPacket(ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.PROVIDE_SPEECH)
                        .setPayload(ProvideSpeech.newBuilder().setDialog(DeviceMessages.Dialog.newBuilder().setId(dialogId).build()).build()).build());
                if (sent > 0) {
                    CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                    if (response == null) {
                        valueHolder.index = -99;
                    } else {
                        valueHolder.index = AmaCompatController.toErrorCode(response.getCode());
                        if (response.getCode() == com.amazon.alexa.accessory.control.ControlEnums.ResultCode.SUCCESS) {
                            // When the response does not carry kind 15, the id comes from DeviceMessages.SpeechProvider.getDefaultInstance()
                            // instead of the payload.
                            connection.dialogId = (response.payloadCase == 15 ? (DeviceMessages.SpeechProvider) response.payload : DeviceMessages.SpeechProvider.getDefaultInstance()).getDialog().id;
                            valueHolder.value = connection.dialogId;
                        }
                        SmaLog.debug("AmaCompatible", "resp provide speech, code: " + response.getCode()
                                + ", dialogId: " + connection.dialogId);
                    }
                } else {
                    valueHolder.index = sent;
                }
            }
            if (valueHolder.index == 0) {
                openSpeechStreams(valueHolder.value);
            }
            return valueHolder.index;
        }

        @Override
        public int setAutoPowerOffTime(int minutes) {
            if (minutes <= 0) {
                throw new IllegalArgumentException("time <= 0");
            }
            AmaCompatController connection = amaConnection;
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.SET_POWEROFF_TIME)
                    .setPayload(SetPowerOffTime.newBuilder().setMinutes(minutes).build()).build();
            ValueHolder<Void> valueHolder = new ValueHolder<>();
            int result = connection.sendPacket(envelope);
            if (result > 0) {
                CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                if (response == null) {
                    result = -99;
                } else {
                    result = AmaCompatController.toErrorCode(response.getCode());
                }
            }
            valueHolder.index = result;
            return valueHolder.index;
        }

        @Override
        public int setFriendlyName(String name) {
            if (name == null || name.getBytes().length > 20) {
                // max 20 bytes
                return -6;
            }
            AmaCompatController connection = amaConnection;
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.CHANGE_LOCAL_FRIENDLY_NAME)
                    .setPayload(com.amazon.alexa.accessory.control.message.ChangeLocalFriendlyName.newBuilder().setName(name)).build();
            ValueHolder<String> valueHolder = new ValueHolder<>();
            valueHolder.value = name;
            int sent = connection.sendPacket(envelope);
            valueHolder.index = sent > 0 ? 0 : sent;
            return valueHolder.index;
        }

        @Override
        public int setVaFeature(Feature feature) {
            if (feature == null) {
                throw new IllegalArgumentException("feature is null");
            } else if (feature.getBufferTime() < 0) {
                throw new IllegalArgumentException("voice buffer time < 0");
            }
            DeviceMessages.VaFeature config = DeviceMessages.VaFeature.newBuilder().setPrompt(feature.isPrompt()).setBufferTime(feature.getBufferTime()).build();
            AmaCompatController connection = amaConnection;
            ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.SET_VA_FEATURE)
                    .setPayload(SetVaFeature.newBuilder().setFeature(config).build()).build();
            ValueHolder<Void> valueHolder = new ValueHolder<>();
            int result = connection.sendPacket(envelope);
            if (result > 0) {
                CommandResponse response = connection.awaitResponse(Sma.getTimeout());
                if (response == null) {
                    result = -99;
                } else {
                    result = AmaCompatController.toErrorCode(response.getCode());
                }
            }
            valueHolder.index = result;
            return valueHolder.index;
        }

        @Override
        public int setWtkEnabled(boolean enabled) {
            int result = -99;
            ValueHolder<Void> valueHolder;
            int sent;
            CommandResponse response;
            if (enabled) {
                AmaCompatController connection = amaConnection;
                ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.OPEN_WTK_ENGINE).build();
                valueHolder = new ValueHolder<>();
                sent = connection.sendPacket(envelope);
                if (sent <= 0) {
                    valueHolder.index = sent;
                } else {
                    response = connection.awaitResponse(Sma.getTimeout());
                    if (response != null) {
                        result = AmaCompatController.toErrorCode(response.getCode());
                    }
                    valueHolder.index = result;
                }
            } else {
                AmaCompatController connection = amaConnection;
                ControlEnvelope envelope = ControlEnvelope.newBuilder().setCommand(com.amazon.alexa.accessory.control.ControlEnums.Opcode.CLOSE_WTK_ENGINE).build();
                valueHolder = new ValueHolder<>();
                sent = connection.sendPacket(envelope);
                if (sent <= 0) {
                    valueHolder.index = sent;
                } else {
                    response = connection.awaitResponse(Sma.getTimeout());
                    if (response != null) {
                        result = AmaCompatController.toErrorCode(response.getCode());
                    }
                    valueHolder.index = result;
                }
            }
            return valueHolder.index;
        }

        @Override
        public synchronized OtaAction otaAction(OtaCallback callback) {
            if (otaAction == null) {
                otaAction = new OtaAction(amaConnection, handlerThread.getLooper());
            }
            otaAction.callback = callback;
            return otaAction;
        }
    }
}
