package com.quavador.dui.dds.nodes;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioRecord;
import android.media.MediaRecorder.AudioSource;
import android.text.TextUtils;

import com.quavador.ailog.AILog;
import com.quavador.dui.BaseNode;
import com.quavador.dui.BusClient;
import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.DDSConfig;
import com.quavador.dui.dds.utils.MicTypeUtils;
import com.quavador.libbase.server.pcmserver.PcmServer;

import java.io.PrintWriter;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalRecorder extends BaseNode {

    /**
     * Set from IS_REVERSE_AUDIO_CHANNEL and later by reversedChannel messages; recordLoop reads it
     * on every mono or stereo chunk, so a change applies from the next read.
     */
    private boolean isReverseChannel = false;
    /**
     * For audioSource, channelConfig, sampleRate, channelCount and audioFormat, -1 means unset:
     * configure copies only values of 0 or more into the chosen MicType, so unset ones keep the
     * profile defaults.
     */
    private int audioSource = -1;
    private int channelConfig = -1;
    private int sampleRate = -1;
    private int channelCount = -1;
    private int audioFormat = -1;
    /**
     * -1 means configure asks MicTypeUtils for the type on every rebuild instead of using
     * MIC_TYPE.
     */
    private int micType = -1;
    /**
     * 0 means configure derives the read size; any other AUDIO_BUFFER_SIZE value is used as the
     * read size in bytes as is, not as the AudioRecord buffer size.
     */
    private int bufferSize = 0;
    /**
     * When true, PCM goes to the in-process PcmServer instead of being published on the bus.
     */
    private boolean useLocalPcmServer;
    /**
     * Adds the max-volume JSON frame to bus-published multi-mic chunks.
     */
    private boolean highVolumeCheck = false;

    private Context context;
    private AudioRecord audioRecord = null;
    private int readBufferSize = 0;
    /**
     * Reused for every read; each chunk is copied out before publishing because the next read
     * overwrites it.
     */
    private byte[] buffer;
    /**
     * Scratch space for computeVolume, reallocated together with buffer in configure.
     */
    private short[] samples;
    /**
     * Set by stopTask and consumed by the next recordLoop pass, which releases the recorder and
     * clears it again.
     */
    private boolean isStopped = false;
    /**
     * Guards stopTask: without it, a stop with no running loop would leave isStopped set and the
     * next start's first recordLoop would return at once.
     */
    private boolean isStartCalled = false;
    // 默认是开启状态
    private boolean enabled = true;
    /**
     * Last state sent by publishState, "idle" or "busy"; pickup.switch renews the recorder only
     * while it is "busy".
     */
    private String state = "idle";
    /**
     * Last pickup value accepted from pickup.switch; it is updated only when a change renews the
     * recorder.
     */
    private String pickup = "";

    // 打印Volume回调
    private boolean volumeEnabled = true;

    /**
     * Marks a start as issued and runs the first pass of recordLoop, which keeps itself going
     * through the timer.
     */
    private Runnable startTask = new Runnable() {
        @Override
        public void run() {
            isStartCalled = true;
            recordLoop();
        }
    };

    /**
     * Only flags the stop; the loop releases the recorder and publishes idle on its next pass.
     */
    private Runnable stopTask = new Runnable() {
        @Override
        public void run() {
            if (isStartCalled) {
                requestStop();
                isStartCalled = false;
            }
        }
    };

    /**
     * Capture profiles: source, sample rate, channel mask, encoding, AudioRecord buffer size in
     * bytes, and the channel count used when striding frames. channelCount is separate from the
     * mask: the four- and six-mic profiles use a stereo mask but count 4 or 6 when sizing reads
     * and picking samples for the volume.
     */
    private enum MicType {
        MONO_MIC(AudioSource.DEFAULT, 16000, AudioFormat.CHANNEL_IN_MONO, AudioFormat.ENCODING_PCM_16BIT, 0, 1),
        STEREO_MIC(AudioSource.DEFAULT, 16000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, 32000, 2),
        CAR_TWO_MIC(AudioSource.VOICE_RECOGNITION, 16000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, 0, 2),
        HOME_TWO_MIC(AudioSource.VOICE_RECOGNITION, 16000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, 32000, 2),
        ARRAY_FOUR_MIC(AudioSource.VOICE_RECOGNITION, 32000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, 192000, 4),
        ARRAY_SIX_MIC(AudioSource.VOICE_RECOGNITION, 48000, AudioFormat.CHANNEL_IN_STEREO, AudioFormat.ENCODING_PCM_16BIT, 192000, 6);

        private int audioSource;
        private int sampleRate;
        private int channelConfig;
        private int audioFormat;
        private int bufferSize;
        private int channelCount;

        @Override
        public String toString() {
            StringBuilder stringBuilder = new StringBuilder(name())
                    .append(":\n")
                    .append("audioSource:\t").append(audioSource).append("\n")
                    .append("sampleRateInHz:\t").append(sampleRate).append("\n")
                    .append("channelConf:\t").append(channelConfig).append("\n")
                    .append("channelCount:\t").append(channelCount).append("\n")
                    .append("bufferSizeInByte:\t").append(bufferSize).append("\n")
                    .append("audioFormat:\t").append(audioFormat).append("\n");
            return stringBuilder.toString();
        }

        /**
         * A bufferSize of 0 is replaced by AudioRecord.getMinBufferSize for the profile's own
         * rate, mask and encoding, computed once at enum initialization; the setters never
         * recompute it.
         */
        MicType(int audioSource, int sampleRate, int channelConf, int audioFormat, int bufferSize, int channelCount) {
            this.audioSource = audioSource;
            this.sampleRate = sampleRate;
            this.channelConfig = channelConf;
            this.audioFormat = audioFormat;
            this.bufferSize = bufferSize;
            this.channelCount = channelCount;
            if (this.bufferSize == 0) {
                this.bufferSize = AudioRecord.getMinBufferSize(sampleRate, channelConf, audioFormat);
            }
        }

        /**
         * The setters change the shared enum constant itself, so overrides applied in configure
         * stay on that constant for the rest of the process.
         */
        public void setAudioSource(int audioSource) {
            this.audioSource = audioSource;
        }

        public void setChannelConfig(int channelConfig) {
            this.channelConfig = channelConfig;
        }

        public void setChannelCount(int channelCount) {
            this.channelCount = channelCount;
        }

        public void setSampleRate(int sampleRate) {
            this.sampleRate = sampleRate;
        }

        public void setAudioFormat(int audioFormat) {
            this.audioFormat = audioFormat;
        }

        public int getChannelCount() {
            return channelCount;
        }

        public int getAudioFormat() {
            return audioFormat;
        }

        /**
         * Builds a new recorder from the profile's current, possibly overridden, values;
         * recordLoop starts it and checks its state.
         */
        public AudioRecord createAudioRecord() {
            return new AudioRecord(audioSource, sampleRate, channelConfig, audioFormat, bufferSize);
        }

    }

    /**
     * The profile in use, replaced in configure before each recorder is built.
     */
    MicType micModule = MicType.MONO_MIC;

    /**
     * Reads every recorder setting once here; ddsConfig is not kept, so later config changes are
     * not seen.
     */
    public LocalRecorder(Context context, DDSConfig ddsConfig) {
        this.context = context;
        this.isReverseChannel = readReverseChannel(ddsConfig);
        this.audioSource = readAudioSource(ddsConfig);
        this.bufferSize = readBufferSize(ddsConfig);
        this.micType = readMicType(ddsConfig);
        this.highVolumeCheck = readHighVolumeCheck(ddsConfig);
        loadConfig(ddsConfig);
    }

    /**
     * Integer.parseInt throws NumberFormatException for non-numeric values, so a malformed audio
     * setting makes construction fail; empty or missing settings map to -1.
     */
    private void loadConfig(DDSConfig ddsConfig) {
        String channel = ddsConfig.getConfig("AUDIO_CHANNEL_CONF");
        this.channelConfig = TextUtils.isEmpty(channel) ? -1 : Integer.parseInt(channel);

        String channelCount = ddsConfig.getConfig("AUDIO_CHANNEL_COUNT");
        this.channelCount = TextUtils.isEmpty(channelCount) ? -1 : Integer.parseInt(channelCount);

        String audioFormat = ddsConfig.getConfig("AUDIO_FORMAT");
        this.audioFormat = TextUtils.isEmpty(audioFormat) ? -1 : Integer.parseInt(audioFormat);

        String sampleRate = ddsConfig.getConfig("AUDIO_SAMPLERATE");
        this.sampleRate = TextUtils.isEmpty(sampleRate) ? -1 : Integer.parseInt(sampleRate);

        // Only the exact string "true" enables it; null or any other text leaves it false.
        this.useLocalPcmServer = TextUtils.equals(ddsConfig.getConfig("USE_LOCAL_PCM_SERVER"), "true");
    }

    private void setReverseChannel(String reverseChannel) {
        isReverseChannel = TextUtils.equals(reverseChannel, "true");
    }

    private boolean readReverseChannel(DDSConfig ddsConfig) {
        String prop = ddsConfig.getConfig("IS_REVERSE_AUDIO_CHANNEL");
        return TextUtils.equals(prop, "true");
    }

    private int readAudioSource(DDSConfig ddsConfig) {
        String file = ddsConfig.getConfig("AUDIO_SOURCE");
        return TextUtils.isEmpty(file) ? -1 : Integer.parseInt(file);
    }

    private int readBufferSize(DDSConfig ddsConfig) {
        String bufferSize = ddsConfig.getConfig("AUDIO_BUFFER_SIZE");
        // Empty or missing gives 0, which means the read size is derived in configure.
        return Integer.parseInt(TextUtils.isEmpty(bufferSize) ? "0" : bufferSize);
    }

    private int readMicType(DDSConfig ddsConfig) {
        String micType = ddsConfig.getConfig("MIC_TYPE");
        return Integer.parseInt(TextUtils.isEmpty(micType) ? "-1" : micType);
    }

    private boolean readHighVolumeCheck(DDSConfig ddsConfig) {
        String checkStr = ddsConfig.getConfig("HIGH_VOLUME_CHECK");
        if (TextUtils.isEmpty(checkStr))
            return false;
        return checkStr.equals("true");
    }

    // 判断是否是最大音量
    private boolean isMaxVolume() {
        AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        String state = audioManager.getParameters("max_volume_state");
        String prefix = "max_volume_state";
        // getParameters answers in key=value form; dropping the key plus one character leaves the
        // value, so "max_volume_state=1" becomes "1" and yields true.
        if (state.startsWith(prefix)) {
            state = state.substring(prefix.length() + 1);
        }
        return "max_volume_state=1".equals(state) || "1".equals(state);
    }

    /**
     * 每次start前的配置
     */
    private void configure() {
        // An explicit MIC_TYPE wins; -1 asks MicTypeUtils through the bus client on each call.
        int type = micType;
        if (type == -1) {
            type = MicTypeUtils.getMicType(bc);
        }
        AILog.d(TAG, "load global config, module type : " + type);
        this.micModule = toMicType(type);

        if (audioSource >= 0) {
            this.micModule.setAudioSource(audioSource);
        }

        if (channelConfig >= 0) {
            this.micModule.setChannelConfig(channelConfig);
        }

        if (channelCount >= 0) {
            this.micModule.setChannelCount(channelCount);
        }

        if (sampleRate >= 0) {
            this.micModule.setSampleRate(sampleRate);
        }

        if (audioFormat >= 0) {
            this.micModule.setAudioFormat(audioFormat);
        }

        // The default read size is 100 ms of 16 kHz audio, with the encoding constant used as the
        // byte width (ENCODING_PCM_16BIT is 2). Mono: 1×16000×2×100/1000 = 3200 bytes. Type 2
        // halves it: 4×16000×2×100/1000/2 = 6400. The 16000 stays fixed even for the 32000 and
        // 48000 profiles.
        if (type == 2) {
            readBufferSize = bufferSize != 0 ? bufferSize : micModule.getChannelCount() * 16000 * micModule.getAudioFormat() * 100 / 1000 / 2;
        } else {
            readBufferSize = bufferSize != 0 ? bufferSize : micModule.getChannelCount() * 16000 * micModule.getAudioFormat() * 100 / 1000;
        }
        // The arrays are reallocated only when the size changes, so repeated starts with the same
        // size reuse them.
        if (buffer == null || buffer.length != readBufferSize) {
            buffer = new byte[readBufferSize];
            samples = new short[readBufferSize / micModule.getChannelCount()];
        }
    }

    /**
     * Several codes share a profile: 2 and 6 give four-mic, 3 and 8 six-mic, 4 and 7 car two-mic;
     * any unknown code falls back to mono and logs an error.
     */
    private MicType toMicType(int micTypeInt) {
        MicType micType;

        switch (micTypeInt) {
            case 1:
                micType = MicType.STEREO_MIC;
                break;
            case 2:
                micType = MicType.ARRAY_FOUR_MIC;
                break;
            case 4:
                micType = MicType.CAR_TWO_MIC;
                break;
            case 3:
                micType = MicType.ARRAY_SIX_MIC;
                break;
            case 5:
                micType = MicType.HOME_TWO_MIC;
                break;
            case 0:
                micType = MicType.MONO_MIC;
                break;
            case 6:
                micType = MicType.ARRAY_FOUR_MIC;
                break;
            case 7:
                micType = MicType.CAR_TWO_MIC;
                break;

            case 8:
                micType = MicType.ARRAY_SIX_MIC;
                break;

            default:
                micType = MicType.MONO_MIC;
                AILog.e(TAG, "recordType [" + micTypeInt + "] out of the boundary!!!!!!!" + "\n"
                        + "use AudioRecordModule.MONO_MIC as default.");
                break;
        }

        return micType;
    }

    @Override
    public String getName() {
        return "local_recorder";
    }

    @Override
    public String getAddress() {
        return DDS.BUS_SERVER_ADDR;
    }

    /**
     * Called on join: if callers from before are still listed, capture resumes without new start
     * requests.
     */
    private void recoverRecord() {
        if (clients.size() != 0) {
            AILog.i(TAG, "recoveryRecord");
            bc.setTimer(startTask, 0);
        }
    }

    @Override
    public void onJoin() {
        super.onJoin();
        // Subscribes to the pickup changes, control commands and volume switch handled in
        // onMessage.
        bc.subscribe("pickup.switch", "recorder.ctrl", "recorder.enable_volume");
        AILog.i(TAG, "onJoin");
        recoverRecord();
    }

    @Override
    public void onExit() {
        super.onExit();
        AILog.i(TAG, "onExit");
        // Releases the device directly rather than through isStopped, then reports idle.
        releaseRecorder();
        publishState("idle");
    }

    @Override
    public void onMessage(String topic, byte buffers[][]) throws Exception {
        super.onMessage(topic, buffers);
        printVariables();

        if (topic.equals("pickup.switch")) {
            String newPickup = "";
            // A JSON error leaves newPickup empty, which still counts as a change when a pickup
            // was set.
            try {
                JSONObject json = new JSONObject(new String(buffers[0]));
                newPickup = json.optString("pickup", "");
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // Releasing while busy makes the next recordLoop pass find a null recorder and rebuild
            // it through configure; state stays busy and is published again when the new recorder
            // starts.
            if ("busy".equals(state) && !newPickup.equals(pickup)) {
                AILog.i(TAG, "pickup switch, should renew Recorder");
                pickup = newPickup;
                releaseRecorder();
            } else {
                AILog.d(TAG, "ignore pickup.switch, " + state + ":" + pickup + ":" + newPickup);
            }

        } else if (topic.equals("recorder.ctrl")) {
            // Control payload: buffers[0] is the action, buffers[1] the caller id, and for
            // reversedChannel buffers[2] is the "true"/"false" flag.
            String action = new String(buffers[0]);
            if (action.equals("start")) {
                requireCaller(buffers);

                String callerId = new String(buffers[1]);

                AILog.d(TAG, "recorder.ctrl\t" + action + "\t" + callerId);

                // addClient is true only when the list was empty, so only the first caller starts
                // the loop; later callers just join the list.
                if (addClient(callerId)) {
                    AILog.i(TAG, "recorder start:" + callerId);
                    bc.setTimer(startTask, 0);
                }
                AILog.d(TAG, describeClients());
            } else if (action.equals("stop")) {
                requireCaller(buffers);

                String callerId = new String(buffers[1]);
                AILog.d(TAG, "recorder.ctrl\t" + action + "\t" + callerId);

                // True only when this caller was listed and was the last one, so capture stops
                // once nobody needs it.
                if (removeClient(callerId)) {
                    AILog.i(TAG, "recorder stop:" + callerId);
                    bc.setTimer(stopTask, 0);
                }
                AILog.d(TAG, describeClients());

            } else if (action.equals("stopall")) {
                // Drops every caller; stopTask does nothing if no start was issued.
                clearClients();
                bc.setTimer(stopTask, 0);
            } else if (action.equals("reversedChannel")) {
                requireCaller(buffers);

                String callerId = new String(buffers[1]);
                String isReversedChannel = new String(buffers[2]);
                setReverseChannel(isReversedChannel);
                AILog.i(TAG, "recorder restart:" + callerId + ",isReversedChannel:" + isReversedChannel);

                // Queues a stop followed by a start on the timer.
                bc.setTimer(stopTask, 0);
                bc.setTimer(startTask, 0);
            }
        } else if (topic.equals("recorder.enable_volume")) {
            // Any payload other than exactly "true" turns volume publishing off.
            volumeEnabled = new String(buffers[0]).equals("true") ? true : false;
        }
    }

    @Override
    public BusClient.RPCResult onCall(String rpcName, byte buffers[][]) throws Exception {

        // While enabled is false, every RPC returns null without touching the client list.
        if (!enabled) {
            AILog.i(TAG, "disabled, ignore [ " + rpcName + " ]");
            return null;
        }

        printVariables();

        if ("/local_recorder/start".equals(rpcName)) {
            requireCaller(buffers);
            // In RPCs the caller id is buffers[0], unlike recorder.ctrl messages, where it follows
            // the action.
            String callerId = new String(buffers[0]);
            AILog.d(TAG, "/local_recorder/start\t" + callerId);

            if (addClient(callerId)) {
                AILog.i(TAG, "recoder start:" + callerId);
                bc.setTimer(startTask, 0);
            }
            AILog.d(TAG, describeClients());


        } else if ("/local_recorder/stop".equals(rpcName)) {
            requireCaller(buffers);

            String callerId = new String(buffers[0]);
            AILog.d(TAG, "/local_recorder/stop\t" + callerId);

            if (removeClient(callerId)) {
                AILog.i(TAG, "recoder stop:" + callerId);
                bc.setTimer(stopTask, 0);
            }
            AILog.d(TAG, describeClients());

        } else if ("/local_recorder/stop_all".equals(rpcName)) {
            clearClients();
            bc.setTimer(stopTask, 0);
        } else {
            AILog.w(TAG, "Unsupported RPC: " + rpcName);
        }

        return null;
    }

    private void printVariables() {
        AILog.i(TAG, "=======printVariables======");
        AILog.i(TAG, "isStopped : " + isStopped);
        AILog.i(TAG, "isStartCalled : " + isStartCalled);
        AILog.i(TAG, "clients size : " + clients.size());
        AILog.i(TAG, "=======printVariables======");
    }

    /**
     * Rejects only null or empty argument arrays; indexes past 0 are not checked.
     */
    private void requireCaller(byte buffers[][]) {
        if (null == buffers || buffers.length == 0)
            throw new IllegalArgumentException("/local_recorder/start or stop needs argument to identify caller." +
                    " For example: bc.call('/local_recorder/start', 'wakeup')");
    }

    private static final String TAG = "AIRecorder";

    /**
     * One pass of capture, run on the bus timer. It honours a pending stop, builds and starts the
     * recorder if none exists, reads one buffer and publishes it. It then re-queues itself with no
     * delay, or after 1000 ms when starting or reading failed.
     */
    private void recordLoop() {

        // A pending stop ends the loop here: nothing is re-queued, so capture resumes only through
        // startTask.
        if (isStopped) {
            releaseRecorder();
            publishState("idle");
            isStopped = false;
            return;
        }

        String err = null;

        // The recorder is null on the first pass, after an error or after a pickup switch;
        // configure runs here so each rebuild picks up the current mic type and overrides.
        if (audioRecord == null) {
            configure();
            audioRecord = micModule.createAudioRecord();
            AILog.d(TAG, "IS_REVERSED_CHANNEL:" + "\t" + isReverseChannel);
            AILog.d(TAG, "READ BUFFER SIZE IS:" + "\t" + buffer.length);
            AILog.d(TAG, "Using AudioRecordModule:" + "\t" + micModule.toString());
            if (audioRecord != null) {
                try {
                    audioRecord.startRecording();
                    // startRecording can return without the recorder actually recording, so the
                    // state is checked and turned into an error.
                    if (AudioRecord.RECORDSTATE_RECORDING != audioRecord.getRecordingState()) {
                        throw new Exception("invalid record state: " + audioRecord.getRecordingState());
                    } else {
                        publishState("busy");
                    }
                } catch (Exception e) {
                    err = "recorder start failed, exception: " + e.getMessage();
                }
            }
        }

        if (err == null) {
            // read returns a byte count or a negative AudioRecord error code; zero or less counts
            // as a failure and leads to the 1 s retry.
            int read = audioRecord.read(buffer, 0, buffer.length);
            if (read > 0) {
                // Copied so the published chunk is separate from buffer, which the next read
                // overwrites.
                byte[] data = Arrays.copyOfRange(buffer, 0, read);
                if (bc != null) {

                    // Mono and stereo chunks get the optional channel swap and are tagged "mono"
                    // or "stereo"; multi-mic chunks are never swapped.
                    if (micModule == MicType.MONO_MIC || micModule == MicType.STEREO_MIC) {

                        if (isReverseChannel) {
                            swapByteOrder(data);
                        }

                        if (useLocalPcmServer) {
                            PcmServer.getInstance().publishPcm("local_recorder.pcm", data, null);
                        } else {
                            String channelType = micModule == MicType.STEREO_MIC ? "stereo" : "mono";
                            bc.publish("local_recorder.pcm", channelType.getBytes(), data);
                        }
                    } else {
                        // Tags for the multi-mic layouts; "home-two" is also the fallback.
                        String channelType = "home-two";
                        if (micModule == MicType.HOME_TWO_MIC) {
                            channelType = "home-two";
                        } else if (micModule == MicType.CAR_TWO_MIC) {
                            channelType = "car-two";
                        } else if (micModule == MicType.ARRAY_FOUR_MIC) {
                            channelType = "four";
                        } else if (micModule == MicType.ARRAY_SIX_MIC) {
                            channelType = "six";
                        }

                        if (useLocalPcmServer) {
                            // Through PcmServer the max-volume flag is always attached to
                            // multi-mic chunks; on the bus it is a fourth frame only when
                            // highVolumeCheck is set.
                            PcmServer.getInstance().publishPcm("local_recorder.pcm", data, isMaxVolume() ? "{\"maxVolumeState\": 1}" : "{\"maxVolumeState\": 0}");
                        } else {
                            if (highVolumeCheck) {
                                bc.publish("local_recorder.pcm", channelType.getBytes(), data, isMaxVolume() ? "{\"maxVolumeState\": 1}".getBytes() : "{\"maxVolumeState\": 0}".getBytes());
                            } else {
                                bc.publish("local_recorder.pcm", channelType.getBytes(), data);
                            }
                        }
                    }

                    // The volume is computed on data after any swap, so for swapped stereo it
                    // measures the channel that was originally second.
                    if (volumeEnabled) {
                        int volume = computeVolume(data, micModule.getChannelCount());
                        bc.publish("local_recorder.volume", Integer.toString(volume));
                    }
                }
            } else {
                err = "recorder read failed - size: " + read;
            }
        }

        // Without a bus client nothing is re-queued, so the loop ends after logging.
        if (bc == null) {
            AILog.e(TAG, "record failed due to null busclient");
        } else if (err != null) {
            // The recorder is released on error so the retry a second later rebuilds it through
            // configure.
            AILog.e(TAG, "recorder will restart in 1s" + ", on error: " + err);
            bc.publish("sys.recorder.error");
            releaseRecorder();
            bc.setTimer(new Runnable() {
                @Override
                public void run() {
                    recordLoop();
                }
            }, 1000);
        } else bc.setTimer(new Runnable() {
            @Override
            public void run() {
                recordLoop();
            }
        }, 0);
    }

    /**
     * Does nothing when no recorder exists; clearing the field makes the next recordLoop pass
     * build a new one.
     */
    private void releaseRecorder() {
        if (audioRecord != null) {
            AILog.d(TAG, "release Recorder ==============");
            audioRecord.release();
            audioRecord = null;
        }
    }

    private void requestStop() {
        isStopped = true;
    }

    /**
     * Without a bus client neither the state field nor any topic is updated. Each call publishes
     * {"state":...}, then sys.recorder.begin for busy or sys.recorder.end for anything else.
     */
    private void publishState(String newState) {
        if (bc != null) {
            this.state = newState;

            JSONObject json = new JSONObject();
            try {
                json.put("state", newState);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bc.publish("local_recorder.state", json.toString());

            if ("busy".equals(this.state)) {
                AILog.d(TAG, "[STAMP]" + "\t" + "RECORDER.BEGIN");
                bc.publish("sys.recorder.begin");
            } else {
                AILog.d(TAG, "[STAMP]" + "\t" + "RECORDER.END");
                bc.publish("sys.recorder.end");
            }
        }
    }

    /**
     * Swaps the two 16-bit halves of every 4-byte group, so [a b c d] becomes [c d a b] and the
     * left and right samples of a 16-bit stereo frame trade places; trailing bytes that do not
     * fill a group are left unchanged.
     */
    private void swapByteOrder(byte[] dataArray) {
        for (int i = 0; i + 3 < dataArray.length; i += 4) {
            byte temp1 = dataArray[i];
            byte temp2 = dataArray[i + 1];

            dataArray[i] = dataArray[i + 2];
            dataArray[i + 1] = dataArray[i + 3];
            dataArray[i + 2] = temp1;
            dataArray[i + 3] = temp2;
        }
    }

    /**
     * Derives a level of 0 or more from the most negative first-channel sample rather than from an
     * average.
     */
    private int computeVolume(byte[] data, int channelCount) {
        // Take the first channel's 16-bit little-endian sample of each frame.
        for (int i = 0; i < data.length; i += channelCount * 2) {
            // Builds a little-endian 16-bit sample; masking the low byte keeps its sign extension
            // out of the high bits.
            short sample = (short) ((data[i + 1] << 8) | ((data[i + 0]) & 0xff));
            // The index is the frame number: with channelCount 2, byte 8 is frame 2.
            samples[i / (2 * channelCount)] = sample;
        }

        // After sorting, the smallest sample is at index 0.
        Arrays.sort(samples);
        // Squaring happens in int before the divide by 2^30 (32768²), so a minimum of -32768 gives
        // exactly 1.0.
        double rms = (double) (samples[0] * samples[0]) / (1 << 30);

        // For 1.0 the result is (0+80)×120/90 = 106.7, rounded to 107. For -1024 it is 2^-10,
        // about -60.2 dB, and (−60.2+80)×120/90 ≈ 26.4 gives 26. A zero minimum gives -Infinity;
        // Math.round turns that into Long.MIN_VALUE, whose int cast is 0.
        int volume = (int) Math.round((20 * Math.log10(rms) + 80) * 120 / 90);

        return volume > 0 ? volume : 0;
    }

    /**
     * Callers currently using the recorder; recording stops when the list becomes empty.
     */
    private ArrayList<String> clients = new ArrayList<String>();

    /**
     * Returns whether the list was empty before this call, meaning this caller is the first; a
     * duplicate id is not added twice.
     */
    private boolean addClient(String clientId) {
        boolean isEmpty = clients.size() == 0;
        if (!clients.contains(clientId)) {
            clients.add(clientId);
        }

        return isEmpty;
    }

    /**
     * True only when the id was listed and removing it empties the list; an unknown id changes
     * nothing.
     */
    private boolean removeClient(String clientId) {
        if (clients.contains(clientId)) {
            clients.remove(clientId);

            return clients.size() == 0;
        } else {
            return false;
        }
    }

    private void clearClients() {
        clients.clear();
    }

    private String describeClients() {
        StringBuilder xBuilder = new StringBuilder();
        xBuilder.append("====Clients list: ");
        for (String s : clients) {
            xBuilder.append(s).append("\t");
        }
        xBuilder.append("=====");
        return xBuilder.toString();
    }

    /**
     * Writes the reverse flag and the client list before the base node's own dump.
     */
    @Override
    public void dump(PrintWriter pw) {
        pw.println("isReverseChannel: " + isReverseChannel);
        pw.println("clients: " + describeClients());
        super.dump(pw);
    }
}
