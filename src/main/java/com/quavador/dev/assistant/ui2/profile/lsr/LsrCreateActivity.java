/*
 * Records a voice note. It plays a start tone, then captures audio from an SMA earphone, a
 * Bluetooth SCO headset or the phone. Each audio chunk goes both into a WAV file and into the
 * LsrClient real-time engine, and recognized text appears on screen. When the note is finished,
 * the text, file path and duration are saved as a VoiceNode through the injected executor. The
 * flow runs from permissions to binding EarPhoneService, then onServiceConnected, startLsr(false),
 * the tone, and recording. lsrStarted makes repeated stopLsr calls no-ops, lsrDone makes repeated
 * done calls no-ops, and writes and the stream's close share voiceLock.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import ai.dui.sma.EventNotificationCallback;
import ai.dui.sma.Sma;
import ai.dui.sma.SmaController;
import ai.dui.sma.SmaDevice;
import ai.dui.sma.SpeechStreamCallback;

import android.Manifest;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import androidx.constraintlayout.widget.Group;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.aiwear.lsr.LsrClient;
import com.quavador.aiwear.lsr.LsrRtListener;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.WavUtils;
import com.quavador.dev.assistant.repo.source.local.VoiceNode;
import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;
import com.quavador.dev.assistant.service.bluetooth.EarPhoneService;
import com.quavador.dev.assistant.service.bluetooth.IptDevice;
import com.quavador.dev.assistant.service.bluetooth.SmaDisconnectEvent;
import com.quavador.dev.assistant.service.record.Recorder;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.core.ui.AppActionBar;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import dagger.android.AndroidInjection;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/lsr/activity/create")
public class LsrCreateActivity extends BaseActivity implements Recorder.OnRecordDataCallback, LsrRtListener, SpeechStreamCallback, EventNotificationCallback {
    private static final String TAG = "LsrCreateActivity";
    private static final String DURATION_FORMAT = "%d:%02d";
    /**
     * 50 * 1024 * 1024 = 52,428,800 bytes; with less free space than this, createFile opens no WAV
     * file.
     */
    private static final long VOICE_MIN_STORAGE = 50 * 1024 * 1024L;  //建议的最小剩余内存
    @BindView(R.id.appActionBar)
    AppActionBar appActionBar;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    @BindView(R.id.tv_result)
    TextView tvResult;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.group_stop)
    Group groupStop;
    @BindView(R.id.btn_stop)
    ImageButton btnStop;
    @Inject
    VoiceNodeDao voiceNodeDao;
    @Inject
    Executor executor;
    
    /**
     * Created with the activity, so the ticks, the event-2 pause and the timer all run on the
     * thread that constructed the activity.
     */
    private Handler handler = new Handler();
    private Recorder recorder;
    private EarPhoneService.LocalBinder earPhoneService;
    /**
     * Seconds counted by actionSetTime. It is reset only by startLsr(false), so a resumed note
     * keeps counting, and done saves the total as the duration.
     */
    private long time;
    /**
     * Stays null until the first startLsr(false), and done uses that null to mean no session ever
     * started.
     */
    private StringBuilder bestText;
    /**
     * Stays null when storage is unavailable or short of space; the note is then saved without a
     * voice path.
     */
    private File voiceFile;
    private BufferedOutputStream voiceStream;
    private boolean lsrStarted;
    private boolean lsrDone;
    private boolean serviceBound;
    private SmaDevice activeSmaDevice;
    private final Object voiceLock = new Object();

    /**
     * The first recording session begins only once the earphone binder is available, because
     * startRecorder picks its audio source from that service.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            earPhoneService = (EarPhoneService.LocalBinder) service;
            startLsr(false);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            earPhoneService = null;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, so voiceNodeDao and executor are set before any
        // later callback can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lsr_create);
        ButterKnife.bind(this);
        //1. 创建录音器
        recorder = new Recorder(this);
        // 2. 初始化语音识别
        LsrClient.init("erji");
        //3. 检查录音和存储权限
        if (AndPermission.hasPermissions(this,
                Manifest.permission.RECORD_AUDIO,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            bindEarService();
        } else {
            // Only RECORD_AUDIO is required. onGranted starts when the granted list holds it, and
            // onDenied starts when the denied list does not. So a user who refuses only storage
            // still records, but externalStorageValid then fails and no WAV file is written.
            AndPermission.with(this)
                    .runtime()
                    .permission(Manifest.permission.RECORD_AUDIO, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .onGranted(new Action<List<String>>() {
                        @Override
                        public void onAction(List<String> data) {
                            if (data.contains(Manifest.permission.RECORD_AUDIO)) {
                                bindEarService();
                            } else {
                                noPermission();
                            }
                        }
                    }).onDenied(new Action<List<String>>() {
                @Override
                public void onAction(List<String> data) {
                    if (data.contains(Manifest.permission.RECORD_AUDIO)) {
                        noPermission();
                    } else {
                        bindEarService();
                    }
                }
            }).start();
        }
    }

    private void bindEarService() {
        // 3.1 绑定耳机服务并且执行识别
        Intent intent = new Intent(this, EarPhoneService.class);
        // serviceBound records that a bind was made, so onDestroy unbinds only in that case.
        bindService(intent, serviceConnection, BIND_AUTO_CREATE);
        serviceBound = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen pauses the session rather than ending it; Continue can resume it
        // later.
        stop();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registration is paired with onStop, so SMA disconnect events arrive only while the
        // activity is visible.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (serviceBound) {
            // After unbinding, stopLsr does nothing if the session is already paused. done still
            // saves an unsaved note, so leaving by Back keeps the text.
            unbindService(serviceConnection);
        }
        stopLsr();
        done();
    }

    @OnClick({R.id.btn_stop, R.id.btn_continue, R.id.btn_done})
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_done:
                // done saves before finishing; the saved toast shows only for non-empty text,
                // because done shows its own message when the text is empty.
                done();
                if (bestText != null && bestText.length() > 0) {
                    Toast.makeText(this, R.string.state_saved, Toast.LENGTH_SHORT).show();
                }
                finish();
                break;
            case R.id.btn_stop:
                stop();
                break;
            case R.id.btn_continue:
                // retry=true resumes into the same file and text buffer and keeps the elapsed
                // time, with no start tone.
                startLsr(true);
                groupStop.setVisibility(View.GONE);
                btnStop.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * The paused controls are shown even when stopLsr finds nothing running, so repeated pause
     * calls only toast again.
     */
    private void stop() {
        stopLsr();
        Toast.makeText(this, R.string.state_paused, Toast.LENGTH_SHORT).show();
        groupStop.setVisibility(View.VISIBLE);
        btnStop.setVisibility(View.GONE);
    }

    @Override
    public void onSpeechDataReceived(byte[] data, int length) {
        // 从SMA接收到语音数据
        synchronized (voiceLock) {
            // voiceStream is null before createFile, after done, or when no file could be made;
            // silenceWrite then skips the write but the engine is still fed.
            silenceWrite(voiceStream, data, length);
        }
        LsrClient.getRtEngine().feed(data, length);
    }

    @Override
    public void onEventReceived(int event, String args, SmaController controller) {
        // 事件 2 时在主线程暂停记录
        if (2 == event) {
            LsrCreateActivity activity = this;
            // stop touches views, so it is posted to the handler rather than run on the callback's
            // thread.
            handler.post(() -> {
                activity.stop();
            });
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSmaDisconnectEventReceived(SmaDisconnectEvent event) {
        stop();
    }

    // region lsr
    @Override
    public void onData(byte[] data, int length) {
        // Phone or SCO audio from the Recorder follows the same path as SMA audio: the file under
        // the lock, then the engine.
        synchronized (voiceLock) {
            silenceWrite(voiceStream, data, length);
        }
        LsrClient.getRtEngine().feed(data, length);
    }

    @Override
    public void onOneBest(int id, int length, String text) {
        // A final segment is appended for good and the partial line is cleared by showing an empty
        // suffix.
        bestText.append(text);
        showText("");
    }

    @Override
    public void onProgress(String text) {
        showText(text);
    }

    private void showText(final String text) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the partial text loses its whitespace. For example, bestText "ab" with
                // progress "c d" shows "abcd".
                tvResult.setText(bestText.toString() + text.replaceAll("\\s", ""));
                scrollView.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });
    }

    // endregion

    // region actions
    private void startLsr(boolean retry) {
        // Flags are set before anything starts. If stopLsr runs while the tone is playing, the
        // tone's completion sees lsrStarted false and starts nothing.
        lsrStarted = true;
        lsrDone = false;
        if (!retry) {
            time = 0;
            createFile();
            bestText = new StringBuilder();
            // Recording, the timer and the engine start only in the tone's completion listener,
            // not here.
            playTips();
        } else {
            startRecorder();
            startTime();
            LsrClient.getRtEngine().start(this);
        }
    }

    private void playTips() {
        MediaPlayer mediaPlayer = MediaPlayer.create(this, R.raw.voice_node_start);
        LsrCreateActivity activity = this;
        // The player is released on completion in every case, including when the session was
        // stopped during the tone.
        mediaPlayer.setOnCompletionListener(mp -> {
            mp.release();
            if (!activity.lsrStarted) {
                return;
            }
            activity.startRecorder();
            activity.startTime();
            LsrClient.getRtEngine().start(activity);
        });
        mediaPlayer.start();
    }

    private void createFile() {
        // A random UUID names each note's file, so each new session writes a separate file.
        String fileName = UUID.randomUUID().toString();
        if (externalStorageValid()) {
            File documents = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
            if (!documents.exists()) {
                documents.mkdirs();
            }
            // The file is made only when the directory has at least VOICE_MIN_STORAGE bytes free.
            if (canWriteVoiceFile(documents)) {
                voiceFile = new File(documents, fileName + ".wav");
            }
        }
        if (voiceFile != null) {
            try {
                voiceStream = new BufferedOutputStream(new FileOutputStream(voiceFile));
                // The header is written first with a last argument of 0. done rewrites it with
                // updateWavFileHeader and the file length once writing has stopped.
                byte[] empty = WavUtils.getWaveFileHeader(16000, 1, 16, 0);
                voiceStream.write(empty);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * IOExceptions are only printed, so a failing disk write never stops audio from reaching the
     * recognizer.
     */
    private void silenceWrite(OutputStream os, byte[] data, int length) {
        if (os != null) {
            try {
                os.write(data, 0, length);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private void silenceClose(OutputStream os) {
        if (os != null) {
            try {
                // Flushing first pushes buffered audio out before close, so the header update in
                // done sees the full length.
                os.flush();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }


    private boolean externalStorageValid() {
        return AndPermission.hasPermissions(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) &&
                Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    private boolean canWriteVoiceFile(File path) {
        return path != null && path.getFreeSpace() >= VOICE_MIN_STORAGE;
    }

    private void stopLsr() {
        // This guard makes stopLsr safe to call from onPause, onDestroy, the stop button and
        // events in any order.
        if (!lsrStarted) {
            return;
        }
        lsrStarted = false;
        stopTime();
        stopRecorder();
        LsrClient.getRtEngine().stop();
    }

    private void done() {
        // lsrDone prevents a second save when the Done button is followed by onDestroy; a null
        // bestText means no session was ever started.
        if (lsrDone || bestText == null) {
            return;
        }
        lsrDone = true;
        // Closing under voiceLock and nulling the field turns any later audio callback's write
        // into a no-op instead of a write to a closed stream.
        synchronized (voiceLock) {
            silenceClose(voiceStream);
            voiceStream = null;
        }

        String content = bestText.toString();
        // A note with no recognized text is dropped, and its file is deleted.
        if (TextUtils.isEmpty(content)) {
            if (voiceFile != null) {
                voiceFile.delete();
            }
            Toast.makeText(this, "内容为空,忽略该笔记", Toast.LENGTH_SHORT).show();
        } else {
            VoiceNode voiceNode = new VoiceNode();
            voiceNode.setTitle(content);
            if (voiceFile != null) {
                // The header is patched only after the stream has been closed above, so the length
                // read here includes every chunk.
                WavUtils.updateWavFileHeader(voiceFile.getAbsolutePath(), voiceFile.length());
                voiceNode.setVoicePath(voiceFile.getAbsolutePath());
            }
            voiceNode.setVoiceDuration(time);
            voiceNode.setCreateTime(System.currentTimeMillis());
            // Cleared once the note holds its path; a later done returns early because lsrDone is
            // set.
            voiceFile = null;
            LsrCreateActivity activity = this;
            // The database write runs on the injected executor, off the calling thread.
            executor.execute(() -> activity.voiceNodeDao.createOrUpdate(voiceNode));
        }
    }

    /**
     * stopRecorder mirrors this branch choice. Each one picks its path from the service state at
     * the moment of the call, except that stopRecorder releases the SMA device startRecorder used.
     */
    private void startRecorder() {
        if (earPhoneService != null) {
            // 2. 耳机连接和使用录音通路
            SmaDevice smaDevice = getConnectedSmaDevice();
            if (smaDevice != null) {
                // 2.1 SMA
                smaDevice.registerSpeechStreamCallback(this);
                smaDevice.registerEventNotificationCallback(this);
                // The device is remembered so that stopRecorder releases this same device even if
                // the selected earphone changes meanwhile.
                activeSmaDevice = smaDevice;
                // Both callbacks are registered before speech is requested, so the first audio
                // chunk already has a receiver.
                smaDevice.getController().provideSpeech();
            } else if (earPhoneService.getSelectedDevice().getValue() != null) {
                // 2.2 SCO
                startSco();
                recorder.startAudioRecord();
            } else {
                // 2.3 本地录音
                recorder.startAudioRecord();
            }
        } else {
            recorder.startAudioRecord();
        }
    }

    private void stopRecorder() {
        if (earPhoneService != null) {
            // 2. 耳机连接和使用录音通路
            SmaDevice smaDevice = activeSmaDevice;
            if (smaDevice != null) {
                // 2.1 SMA
                activeSmaDevice = null;
                smaDevice.unregisterSpeechStreamCallback(this);
                smaDevice.unregisterEventNotificationCallback(this);
                smaDevice.getController().endSpeech();
            } else if (earPhoneService.getSelectedDevice().getValue() != null) {
                // 2.2 SCO
                stopSco();
                recorder.stopAudioRecord();
            } else {
                // 2.3 本地录音
                recorder.stopAudioRecord();
            }
        } else {
            recorder.stopAudioRecord();
        }
    }

    /**
     * The selected earphone (EarPhoneService) as an SMA device, while that device is connected;
     * null for a plain headset (SCO) or no earphone.
     */
    private SmaDevice getConnectedSmaDevice() {
        IptDevice device = earPhoneService.getSelectedDevice().getValue();
        if (device == null) {
            return null;
        }
        // The device is looked up by its Bluetooth address; a device that is found but not
        // connected returns null, so startRecorder falls through to the SCO branch.
        SmaDevice smaDevice = Sma.getRemoteSmaDevice(device.getBluetoothDevice().getAddress());
        return smaDevice != null && smaDevice.isConnected() ? smaDevice : null;
    }

    /**
     * Records from a plain headset over its SCO link.
     */
    private void startSco() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.setBluetoothScoOn(true);
        audioManager.startBluetoothSco();
    }

    private void stopSco() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        audioManager.stopBluetoothSco();
        audioManager.setBluetoothScoOn(false);
    }

    private void startTime() {
        // The first tick runs at once, then each tick reschedules itself 1000 ms later.
        handler.post(actionSetTime);
    }

    private void stopTime() {
        // Removing the pending tick freezes time at its current value, which Continue resumes
        // from.
        handler.removeCallbacks(actionSetTime);
    }

    private Runnable actionSetTime = new Runnable() {
        @Override
        public void run() {
            // Post-increment shows the value before counting: ticks at 0, 1 and 2 seconds show
            // 0:00, 0:01 and 0:02, leaving time at 3.
            tvTime.setText(formatTime(time++));
            handler.postDelayed(this, 1000);
        }
    };

    private String formatTime(long seconds) {
        // For example, 125 seconds gives minute 2 and second 5, formatted as "2:05" with a fixed
        // locale.
        long minute = seconds / 60;
        long second = seconds % 60;
        return String.format(Locale.CHINESE, DURATION_FORMAT, minute, second);
    }

    private void noPermission() {
        Toast.makeText(this, "语音笔记需要录音权限", Toast.LENGTH_SHORT).show();
        // Closes the screen before any service bind, file or recording is started.
        finish();
    }
    // endregion
}
