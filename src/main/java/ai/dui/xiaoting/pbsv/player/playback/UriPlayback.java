/*
 * Plays one URI song at a time through an IjkMediaPlayer and coordinates audio focus, a Wi-Fi lock
 * and a receiver for audio becoming noisy. setDataSourceAndPrepare has to run first: if the song
 * id matches the last one and a player exists, it reuses that player, otherwise it sets the player
 * up again and prepares it asynchronously, and the prepared listener is told in both cases. play
 * requests focus and takes the Wi-Fi lock, then configurePlay reads the shared focus state to
 * pause, duck or start. The focus listener runs configurePlay again on every change. Playback
 * states 0, 1, 2, 3 and 8 go to the callback only when they change.
 */
package ai.dui.xiaoting.pbsv.player.playback;

import ai.dui.xiaoting.pbsv.player.export.UriSong;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioAttributes;
import android.media.AudioFocusRequest;
import android.media.AudioManager;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;
import android.util.Log;
import android.view.KeyEvent;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class UriPlayback implements Playback {

    private static final String TAG = "UriPlayback";

    /**
     * duck focus
     */
    private static final float VOLUME_DUCK = 0.2f;
    private static final float VOLUME_NORMAL = 1.0f;

    /**
     * 音频焦点状态：无焦点且不能播放
     */
    private static final int AUDIO_NO_FOCUS_NO_DUCK = 0;

    /**
     * 音频焦点状态：无焦点，可播放 (通常会降低音量)
     */
    private static final int AUDIO_NO_FOCUS_CAN_DUCK = 1;

    /**
     * 音频焦点状态：可播放
     */
    private static final int AUDIO_FOCUSED = 2;

    private Context context;

    private AudioManager audioManager;

    /**
     * Holds one of the three AUDIO_* codes. requestAudioFocus, releaseAudioFocus and the focus
     * listener write it, and configurePlay alone reads it.
     */
    private int curAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;

    private AudioFocusRequest audioFocusRequest;

    private AudioAttributes audioAttributes;

    private WifiManager.WifiLock wifiLock;

    /**
     * Null until the first prepare and again after releaseResource(true), so every public accessor
     * checks for null.
     */
    private IjkMediaPlayer mediaPlayer;

    /**
     * Id of the last song given to setDataSourceAndPrepare; start() clears it so the next prepare
     * always loads the source again.
     */
    private String currentMediaId;

    /**
     * Read from the player in onPrepared and reset to 0 when the player is released.
     */
    private long duration;

    // 播放状态：0 无, 1 停止, 2 暂停, 3 播放, 8 连接中
    private int curPlaybackState = 0;

    private OnPreparedListener preparedListener;

    private Playback.Callback callback;

    /**
     * Tells configurePlay to start the player once focus allows it. play() sets it, a transient
     * focus loss sets it only if the player was running, and a start or a full release clears it.
     */
    private boolean playOnGain;
    /**
     * True from just before prepareAsync until onPrepared; while it is true, configurePlay does
     * not call start.
     */
    private boolean prepared;

    /**
     * Guards both register and unregister, so the receiver is registered at most once and never
     * unregistered twice.
     */
    private boolean hasRegisterNoisyReceiver = false;

    private final IntentFilter becomingNoisyFilter =
            new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY);
    private final BroadcastReceiver becomingNoisyReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // Turns a becoming-noisy broadcast into a media pause key. From API 19 both
                    // key events go through AudioManager; below that a single UP event is
                    // broadcast as ACTION_MEDIA_BUTTON, with an event time 500 ms after its down
                    // time.
                    if (android.os.Build.VERSION.SDK_INT >= 19) {
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN,
                                KeyEvent.KEYCODE_MEDIA_PAUSE));
                        audioManager.dispatchMediaKeyEvent(new KeyEvent(KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_MEDIA_PAUSE));
                    } else {
                        Intent intent1 = new Intent(Intent.ACTION_MEDIA_BUTTON);
                        KeyEvent event = new KeyEvent(
                                SystemClock.uptimeMillis(),
                                SystemClock.uptimeMillis() + 500,
                                KeyEvent.ACTION_UP,
                                KeyEvent.KEYCODE_MEDIA_PAUSE, 0);
                        intent1.putExtra(Intent.EXTRA_KEY_EVENT, event);
                        context.sendBroadcast(intent1);
                    }
                }
            };

    private final AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener =
            new AudioManager.OnAudioFocusChangeListener() {
                @Override
                public void onAudioFocusChange(int focusChange) {
                    // A transient loss records whether the player was running, so a later GAIN
                    // resumes it. A permanent loss and unknown codes leave playOnGain as it is.
                    switch (focusChange) {
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                            curAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
                            playOnGain =
                                    mediaPlayer != null && mediaPlayer.isPlaying();
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                            curAudioFocusState = AUDIO_NO_FOCUS_CAN_DUCK;
                            break;
                        case AudioManager.AUDIOFOCUS_GAIN:
                            curAudioFocusState = AUDIO_FOCUSED;
                            break;
                        case AudioManager.AUDIOFOCUS_LOSS:
                            curAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
                            break;
                        default:
                            curAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
                            break;

                    }

                    // 根据当时audio focus更新
                    configurePlay();
                }
            };

    private IMediaPlayer.OnErrorListener onMediaErrorListener = new IMediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(IMediaPlayer iMediaPlayer, int what, int extra) {
            // Fully releases the player, which sets the state field to 0 without notifying the
            // callback, then reports the error with the flag true.
            releaseResource(true);
            if (callback != null) {
                callback.onError(true, "media player error, what: " + what + ", extra: " + extra);
            }
            return true;
        }
    };

    private IMediaPlayer.OnBufferingUpdateListener onBufferingUpdateListener = new IMediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(IMediaPlayer iMediaPlayer, int i) {

        }
    };

    private IMediaPlayer.OnCompletionListener onCompletionListener = new IMediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(IMediaPlayer iMediaPlayer) {
            if (callback != null) {
                callback.onCompletion();
            }
        }
    };

    private IMediaPlayer.OnPreparedListener onPreparedListener = new IMediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(IMediaPlayer iMediaPlayer) {
            // Records the duration and clears prepared so that configurePlay may start the player.
            // It does not start playback itself; that is left to whoever handles preparedListener.
            duration = iMediaPlayer.getDuration();
            prepared = false;
            Log.d(TAG, "onPrepared");
            if (UriPlayback.this.preparedListener != null) {
                UriPlayback.this.preparedListener.onPrepared();
            }
        }
    };

    private IMediaPlayer.OnSeekCompleteListener onSeekCompleteListener = new IMediaPlayer.OnSeekCompleteListener() {
        @Override
        public void onSeekComplete(IMediaPlayer iMediaPlayer) {
            // Resumes through play() if the player is not running, then reports state 3, replacing
            // the state 2 that seekTo reported.
            Log.d(TAG, "onSeekComplete");
            if (UriPlayback.this.mediaPlayer != null) {
                if (!UriPlayback.this.mediaPlayer.isPlaying()) {
                    UriPlayback.this.play();
                }
            }
            setPlaybackState(3);
        }
    };

    public UriPlayback(Context context) {
        // The application context is used for registering and unregistering the noisy receiver.
        // The Wi-Fi lock is held from play() until the next releaseResource.
        this.context = context.getApplicationContext();
        audioManager = (AudioManager) this.context.getSystemService(Context.AUDIO_SERVICE);
        wifiLock = ((WifiManager) this.context.getSystemService(
                Context.WIFI_SERVICE)).createWifiLock(WifiManager.WIFI_MODE_FULL,
                "dui-audio-player");
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Reusable full-gain request for O and later. Because of setWillPauseWhenDucked(true),
            // duck events reach the listener instead of being applied by the system, so
            // configurePlay lowers the volume itself.
            audioFocusRequest = new AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                    .setOnAudioFocusChangeListener(onAudioFocusChangeListener)
                    .setAcceptsDelayedFocusGain(true)
                    .setWillPauseWhenDucked(true)
                    .build();
        }

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            audioAttributes = new AudioAttributes.Builder()
                    .setUsage(AudioAttributes.USAGE_MEDIA)
                    .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                    .build();
        }
    }

    @Override
    public void start() {
        currentMediaId = null;
    }

    @Override
    public void setDataSourceAndPrepare(UriSong song) {
        // Reports state 8 (connecting) first. Calling it twice with id "a" while a player exists
        // makes the second call only fire onPrepared, without loading the URI again.
        setPlaybackState(8);
        String songId = song.getId();
        boolean mediaChange = true;
        if (currentMediaId != null && currentMediaId.equals(songId)) {
            mediaChange = false;
        }
        if (mediaChange) {
            currentMediaId = songId;
        }
        if (!mediaChange && mediaPlayer != null) {
            prepared = false;
            if (preparedListener != null) {
                preparedListener.onPrepared();
            }
        } else {
            // 不管是否需要重新创建，先把之前的资源释放掉
            releaseResource(false);
            if (mediaPlayer == null) {
                mediaPlayer = new IjkMediaPlayer();
            } else {
                mediaPlayer.reset();
            }
            // 清除dns缓存
            mediaPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "dns_cache_clear", 1);
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);

            // The listeners are attached again after every reset or creation, so the callbacks
            // always reach this instance.
            mediaPlayer.setOnErrorListener(onMediaErrorListener);
            mediaPlayer.setOnBufferingUpdateListener(onBufferingUpdateListener);
            mediaPlayer.setOnCompletionListener(onCompletionListener);
            mediaPlayer.setOnPreparedListener(onPreparedListener);
            mediaPlayer.setOnSeekCompleteListener(onSeekCompleteListener);

            String source = song.getUri();
            // Set before prepareAsync so that a play() during preparation does not start the
            // player. If setDataSource throws, the error is reported with the flag false and the
            // player is fully released.
            prepared = true;
            try {
                mediaPlayer.setDataSource(source);
                mediaPlayer.prepareAsync();
            } catch (IOException e) {
                if (callback != null) {
                    callback.onError(false, e.getMessage());
                }
                releaseResource(true);
            }
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        this.preparedListener = listener;
    }

    @Override
    public void play() {
        // The order is: mark the wish to play, request focus, take the Wi-Fi lock, then let
        // configurePlay act on the focus result.
        playOnGain = true;

        requestAudioFocus();

        if (!wifiLock.isHeld()) {
            wifiLock.acquire();
        }

        configurePlay();
    }

    @Override
    public void stop() {
        // Gives up focus and the receiver, stops and releases the player, and frees the Wi-Fi lock
        // before reporting state 1.
        releaseAudioFocus();
        unregisterNoisyReceiver();

        if (mediaPlayer != null) {
            mediaPlayer.stop();
        }

        releaseResource(true);
        setPlaybackState(1);
    }

    @Override
    public void pause() {
        // Keeps the player and audio focus and frees only the Wi-Fi lock. configurePlay also calls
        // this when focus is lost.
        unregisterNoisyReceiver();

        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }

        releaseResource(false);
        setPlaybackState(2);
    }


    @Override
    public long getDuration() {
        return duration;
    }

    @Override
    public int getState() {
        return curPlaybackState;
    }

    @Override
    public boolean isPlaying() {
        if (mediaPlayer != null) {
            return mediaPlayer.isPlaying();
        }
        return false;
    }

    @Override
    public long getCurrentStreamPosition() {
        if (mediaPlayer != null) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    @Override
    public void seekTo(long pos) {
        if (mediaPlayer != null) {
            // Reports state 2 while the seek runs; onSeekComplete restores state 3.
            setPlaybackState(2);
            Log.i(TAG, "seekTo " + pos + " before");
            mediaPlayer.seekTo((int) pos);
            Log.i(TAG, "seekTo " + pos + " end");
        }
    }

    @Override
    public void setVolume(float volume) {
        if (mediaPlayer != null) {
            mediaPlayer.setVolume(volume, volume);
        }
    }

    @Override
    public void setCallback(Playback.Callback callback) {
        this.callback = callback;
    }


    private void requestAudioFocus() {
        int rs;
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            rs = audioManager.requestAudioFocus(audioFocusRequest);
        } else {
            rs = audioManager.requestAudioFocus(
                    onAudioFocusChangeListener,
                    AudioManager.STREAM_MUSIC,
                    AudioManager.AUDIOFOCUS_GAIN);
        }

        // Any result other than granted, including a delayed grant, counts as no focus, so
        // configurePlay pauses. A later AUDIOFOCUS_GAIN then resumes because playOnGain is still
        // true.
        if (rs == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            curAudioFocusState = AUDIO_FOCUSED;
        } else {
            curAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
        }
    }

    private void releaseAudioFocus() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(audioFocusRequest);
        } else {
            audioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
        curAudioFocusState = AUDIO_NO_FOCUS_NO_DUCK;
    }

    private void configurePlay() {
        // Without focus it pauses. Otherwise it registers the noisy receiver, sets the volume to
        // 0.2 or 1.0, and starts the player if playOnGain is set and no prepare is pending.
        if (curAudioFocusState == AUDIO_NO_FOCUS_NO_DUCK) {
            // If we don't have audio focus and can't duck, we have to pause,
            pause();
        } else {
            registerNoisyReceiver();

            if (curAudioFocusState == AUDIO_NO_FOCUS_CAN_DUCK) {
                setVolume(VOLUME_DUCK);
            } else {
                setVolume(VOLUME_NORMAL);
            }

            // If we were playing when we lost focus, we need to resume playing.
            if (playOnGain) {
                Log.d(TAG, "Play prepared: " + prepared);
                if (mediaPlayer != null && !prepared) {
                    mediaPlayer.start();
                }
                playOnGain = false;
                setPlaybackState(3);
            }
        }
    }

    /**
     * With true, it clears playOnGain, sets the state field to 0 directly, releases the player and
     * resets the duration. With false, only the Wi-Fi lock is freed.
     */
    private void releaseResource(boolean releaseMediaPlayer) {
        if (releaseMediaPlayer) {
            playOnGain = false;
            curPlaybackState = 0;
        }

        if (releaseMediaPlayer && mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
            duration = 0;
        }

        if (wifiLock.isHeld()) {
            wifiLock.release();
        }
    }

    private void registerNoisyReceiver() {
        if (!hasRegisterNoisyReceiver) {
            context.registerReceiver(becomingNoisyReceiver, becomingNoisyFilter);
            hasRegisterNoisyReceiver = true;
        }
    }

    private void unregisterNoisyReceiver() {
        if (hasRegisterNoisyReceiver) {
            context.unregisterReceiver(becomingNoisyReceiver);
            hasRegisterNoisyReceiver = false;
        }
    }

    private void setPlaybackState(int state) {
        // Only a real change reaches the callback, so repeating a state, such as a 3 from both
        // onSeekComplete and configurePlay, notifies once.
        if (state != curPlaybackState) {
            this.curPlaybackState = state;

            if (callback != null) {
                callback.onPlaybackStatusChanged(curPlaybackState);
            }
        }
    }
}
