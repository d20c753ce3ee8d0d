/*
 * Decides where voice capture comes from and when it stops, driven by messages on two skill-bus
 * topics. Clients ask to start or stop recording on the control topic, and clients lists them, so
 * the audio source opens only for the first request and closes only when the last one releases.
 * With no SMA controller, the phone Recorder captures audio, wrapped by SCO start and stop when an
 * SCO controller is set, and each chunk is copied and fed to the voice process. With an SMA
 * controller, the earphone is told to provide or end speech instead. A result on the understanding
 * topic releases the dialogue client.
 */
package com.quavador.dev.assistant.service.record;

import ai.dui.sma.SmaController;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.TopicObserver;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.dds.DuiMainProcess;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class RecorderController implements Recorder.OnRecordDataCallback, TopicObserver {

    private static final String TAG = "RecorderController";

    private static final String TOPIC_RECORDER_CTRL = "recorder.ctrl";
    private static final String TOPIC_UNDERSTANDING = "avatar.understanding";

    private static final String CLIENT_DM = "dm";
    private static final String CLIENT_WAKEUP = "wakeup";
    private static final String CTRL_START = "start";
    private static final String CTRL_STOP = "stop";
    private static final String CTRL_STOP_ALL = "stopAll";

    private Recorder recorder;

    private SmaController smaController;
    private ScoController scoController;
    /**
     * Clients currently holding the recording; each name appears at most once, and changes go
     * through the synchronized requestRecord and releaseRecord.
     */
    private List<String> clients = new ArrayList<>();

    /**
     * Reused copy of the latest chunk, sized to the latest read length.
     */
    private byte[] send;

    private Handler handler;

    private static volatile RecorderController instance;

    /**
     * Double-checked lazy singleton; the first call also creates the Recorder and subscribes to
     * both topics.
     */
    public static RecorderController get() {
        if (instance == null) {
            synchronized (RecorderController.class) {
                if (instance == null) {
                    instance = new RecorderController();
                }
            }
        }
        return instance;
    }

    private RecorderController() {
        handler = new Handler(Looper.getMainLooper());
        recorder = new Recorder(this);
        SkillClient.get().subscribe(this, TOPIC_RECORDER_CTRL, TOPIC_UNDERSTANDING);
    }

    public void setSmaController(SmaController smaController) {
        this.smaController = smaController;

        // Attaching an earphone releases the wakeup client, and if that empties the list the phone
        // microphone is stopped. Otherwise reStartRecord runs, which does nothing while a
        // controller is set.
        if (smaController != null && releaseRecord(CLIENT_WAKEUP)) {
            Log.d(TAG, "set sma controller stop wakeup record");
            recorder.stopAudioRecord();
        } else {
            reStartRecord();
        }
    }

    public void setScoController(ScoController scoController) {
        this.scoController = scoController;
        if (scoController != null && releaseRecord(CLIENT_WAKEUP)) {
            Log.d(TAG, "set sco controller stop wakeup record");
            recorder.stopAudioRecord();
        } else {
            reStartRecord();
        }
    }

    /**
     * With restart true, clearing both controllers lets reStartRecord reopen the phone microphone
     * for wakeup when no client holds recording.
     */
    public void clearController(boolean restart) {
        Log.d(TAG, "clear controller");
        smaController = null;
        scoController = null;
        if (restart) {
            reStartRecord();
        }
    }

    private void reStartRecord() {
        // Starts only when no earphone is attached and wakeup is the first client, for example
        // after clearController(true) with an empty list.
        if (smaController == null && scoController == null
                && requestRecord(CLIENT_WAKEUP)) {
            Log.d(TAG, "no bt device restart wakeup record");
            recorder.startAudioRecord();
        }
    }

    @Override
    public void onReceived(String topic, String[] args) {
        // args[0] is the command and args[1] the client name; either is null when absent.
        String cmd = args != null && args.length > 0 ? args[0] : null;
        String client = args != null && args.length > 1 ? args[1] : null;
        // While an earphone is attached, a wakeup start request is dropped before it joins the
        // client list.
        if (TOPIC_RECORDER_CTRL.equals(topic) && CTRL_START.equals(cmd) && isEarConnected() && CLIENT_WAKEUP.equals(client)) {
            Log.d(TAG, "ignore dds wakeup recorder request");
            return;
        }

        if (TOPIC_RECORDER_CTRL.equals(topic)) {
            Log.d(TAG, topic + "\t" + cmd + "\t" + client);
            if (CTRL_START.equals(cmd)) {
                // Only the first client opens a source; later ones just join the list.
                if (requestRecord(client)) {
                    if (smaController == null) {
                        if (scoController != null) {
                            // SCO is started before the phone recorder opens.
                            scoController.startSco();
                        }
                        recorder.startAudioRecord();
                    } else {
                        int ret = smaController.provideSpeech();
                        if (ret != 0) {
                            Log.e(TAG, "sma provide failure: " + ret);
                        }
                        // Besides the log, the result -101 also shows a toast asking the user to
                        // reconnect the earphone. The toast is posted to the main-looper handler
                        // so it is built on the main thread.
                        if (ret == -101) {
                            handler.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(SmaApplication.getApplication(), "智能耳机未授权，请重连耳机", Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    }
                }
            } else if (CTRL_STOP.equals(cmd)) {
                // The source closes only when this client was the last holder; with an SMA
                // controller, endSpeech is sent either way.
                if (releaseRecord(client)) {
                    if (smaController == null) {
                        // The phone recorder is stopped before SCO.
                        recorder.stopAudioRecord();
                        if (scoController != null) {
                            scoController.stopSco();
                        }
                    } else {
                        smaController.endSpeech();
                    }
                } else {
                    if (smaController != null) {
                        smaController.endSpeech();
                    }
                }
            } else if (CTRL_STOP_ALL.equals(cmd)) {
                // Drops every client at once and closes the source no matter who held it.
                clients.clear();
                if (smaController == null) {
                    recorder.stopAudioRecord();
                    if (scoController != null) {
                        scoController.stopSco();
                    }
                } else {
                    smaController.endSpeech();
                }
            }
        } else if (TOPIC_UNDERSTANDING.equals(topic)) {
            Log.d(TAG, topic);
            // An understanding result means the dialogue client no longer needs audio.
            if (releaseRecord(CLIENT_DM)) {
                if (smaController == null) {
                    recorder.stopAudioRecord();
                    if (scoController != null) {
                        scoController.stopSco();
                    }
                } else {
                    smaController.endSpeech();
                }
            }
        }
    }

    private boolean isEarConnected() {
        return smaController != null || scoController != null;
    }

    /**
     * Returns true only if the list was empty before this call, and duplicates are not added.
     * Example: wakeup requests on an empty list and gets true, then dm gets false, so the source
     * opens once.
     */
    private synchronized boolean requestRecord(String client) {
        boolean result = clients.isEmpty();
        if (!clients.contains(client)) {
            clients.add(client);
        }
        return result;
    }

    /**
     * Returns true only when this call leaves the list empty; an already empty list returns false,
     * so a stray stop closes nothing. Continuing the example: dm releases and leaves wakeup,
     * giving false; wakeup then releases, giving true.
     */
    private synchronized boolean releaseRecord(String client) {
        if (clients.isEmpty()) {
            return false;
        }
        clients.remove(client);
        return clients.isEmpty();
    }

    @Override
    public void onData(byte[] data, int len) {
        // Phone audio is fed only while no SMA controller is attached.
        if (smaController == null) {
            // Recorder reuses its buffer, so the chunk is copied. A new array is made only when
            // the length changes, for example from 3200 to 1000 bytes, so feedPcm always gets an
            // array exactly len long.
            if (send == null || send.length != len) {
                send = Arrays.copyOf(data, len);
            } else {
                System.arraycopy(data, 0, send, 0, len);
            }
            DuiMainProcess.get().feedPcm(send);
        }
    }

    /**
     * Starts and stops SCO around phone recording when set through setScoController.
     */
    public interface ScoController {
        void startSco();

        void stopSco();
    }
}
