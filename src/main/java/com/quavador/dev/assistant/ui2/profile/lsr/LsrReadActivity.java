/*
 * Shows one voice note loaded by id, plays its audio through MusicClient, and lets the user copy
 * its text or delete it. onCreate injects dependencies, reads nodeId and observes the DAO. Each
 * emission fills the labels and, if the audio file exists, either converts a .pcm file to .wav on
 * the executor or adds a .wav file to the song list. The play button is enabled only once a .wav
 * file has been added. The button's action depends on state, which onPlayStateChanged updates from
 * EventBus events between onStart and onStop. Every playback command sends the whole song list as
 * JSON.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import androidx.lifecycle.Observer;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.common.WavUtils;
import com.quavador.dev.assistant.repo.source.local.VoiceNode;
import com.quavador.dev.assistant.repo.source.local.VoiceNodeDao;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.core.ui.AppActionBar;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import dagger.android.AndroidInjection;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executor;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/lsr/activity/content")
public class LsrReadActivity extends BaseActivity {

  private static final String TAG = "LsrReadActivity";
  private static final String DURATION_FORMAT = "%d’%02d”";
  private static final String PCM_TYPE = ".pcm";
  private static final String WAV_TYPE = ".wav";
  /**
   * Titles longer than this are cut to 20 characters plus "..." before they are handed to the
   * player.
   */
  private static final int TITLE_MAX_LENGTH = 20;

  @BindView(R.id.appActionBar)
  AppActionBar appActionBar;

  @BindView(R.id.tv_time)
  TextView tvTime;

  @BindView(R.id.tv_duration)
  TextView tvDuration;

  @BindView(R.id.tv_lsr)
  TextView tvResult;

  @BindView(R.id.btn_play_pause)
  ImageButton btnPlayPause;

  /**
   * Filled from the "id" extra when ARouter.inject runs in onCreate.
   */
  @Autowired(name = "id")
  int nodeId;

  @Inject
  VoiceNodeDao voiceNodeDao;

  @Inject
  Executor executor;

  /**
   * Shared between the main thread and the executor thread used by changeToWav, so additions
   * synchronize on the list itself. It is cleared in onCreate.
   */
  private final List<Data.Song> song = new ArrayList<>();
  private Gson gson = new Gson();
  private VoiceNode voiceNode;
  /**
   * The last play state reported for this app's package. It starts as IDLE, so the first press
   * sends "play".
   */
  private PlayState state = PlayState.IDLE;

  /**
   * A null emission, meaning no row matched the id, is ignored. If the file is missing or ends in
   * neither extension, the button stays disabled. Each emission that finds a .wav path appends one
   * more entry.
   */
  private Observer<VoiceNode> queryNode = voiceNode -> {
    if (voiceNode != null) {
      this.voiceNode = voiceNode;
      updateUi();
      File file = new File(this.voiceNode.getVoicePath());
      if (file.exists()) {
        if (file.getName().endsWith(PCM_TYPE)) {
          Log.d(TAG, "change to wav");
          changeToWav(file);
        } else if (file.getName().endsWith(WAV_TYPE)) {
          synchronized (song) {
            song.add(map2Song(this.voiceNode, file));
          }
          btnPlayPause.setEnabled(true);
        }
      }
    }
  };

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    // Both injections run before super.onCreate and before the query, which needs voiceNodeDao and
    // nodeId to be set.
    AndroidInjection.inject(this);
    ARouter.getInstance().inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_lsr_read);
    ButterKnife.bind(this);
    // Playback stays unavailable until a .wav entry has been added by the observer or by
    // changeToWav.
    song.clear();
    btnPlayPause.setEnabled(false);
    voiceNodeDao.queryWhereId(nodeId).observe(this, queryNode);
  }

  @Override
  protected void onStart() {
    super.onStart();
    // Registering here and unregistering in onStop pairs the two calls, so events arrive only
    // while the activity is started.
    EventBus.getDefault().register(this);
  }

  @Override
  protected void onAppActionBarMenuCreated(MenuInflater inflater,
      AppActionBar appActionBar) {
    appActionBar.inflateMenu(inflater, R.menu.menu_voice_node_read);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onPlayStateChanged(PlayStateEvent stateEvent) {
    Log.d(TAG, "event: " + stateEvent.state + ", resource: " + stateEvent.resource);
    // Only events whose resource equals this app's package name change state and the icon; events
    // for other packages are ignored.
    if (TextUtils.equals(getPackageName(), stateEvent.resource)) {
      state = stateEvent.state;
      if (stateEvent.state == PlayState.PLAYING) {
        btnPlayPause.setImageResource(R.drawable.btn_audio_pause);
      } else {
        btnPlayPause.setImageResource(R.drawable.btn_audio_play);
      }
    }
  }

  @Override
  protected void onStop() {
    super.onStop();
    EventBus.getDefault().unregister(this);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Sends a stop command, with the current song list, when the activity is destroyed.
    playCtrl("stop");
  }

  private void updateUi() {
    tvTime.setText(timeFormat(voiceNode.getCreateTime()));
    tvDuration.setText(durationFormat(voiceNode.getVoiceDuration()));
    tvResult.setText(voiceNode.getTitle());
  }

  private String durationFormat(long second) {
    long m = second / 60;
    long s = second % 60;
    return String.format(Locale.CHINESE, DURATION_FORMAT, m, s);
  }

  /**
   * SimpleDateFormat copies characters outside A–Z and a–z literally, so the label before the date
   * prints unchanged.
   */
  private final SimpleDateFormat simpleDateFormat = new SimpleDateFormat("创建时间: yyyy/MM/dd HH:mm", Locale.CHINA);

  private String timeFormat(long time) {
    return simpleDateFormat.format(new Date(time));
  }

  @OnClick(R.id.btn_play_pause)
  public void onViewClick(View view) {
    // The list is empty until a .wav entry has been added, so a press before that only shows a
    // message.
    if (song.isEmpty()) {
      Toast.makeText(this, "没有找到音频文件", Toast.LENGTH_SHORT).show();
      return;
    }
    // OTHER is handled like IDLE and sends "play"; PAUSE sends "resume" and PLAYING sends "pause".
    switch (state) {
      case OTHER:
      case IDLE:
        playCtrl("play");
        break;
      case PAUSE:
        playCtrl("resume");
        break;
      case PLAYING:
        playCtrl("pause");
        break;
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case R.id.delete:
        // The row and the file are removed off the UI thread. The toast and finish are posted back
        // through tvResult, with finish delayed by 300 ms.
        executor.execute(() -> {
          voiceNodeDao.delete(voiceNode);
          String voicePath = voiceNode.getVoicePath();
          if (!TextUtils.isEmpty(voicePath)) {
            File file = new File(voicePath);
            file.delete();
          }
          tvResult.post(() -> Toast.makeText(this, R.string.delete_success, Toast.LENGTH_SHORT)
              .show());
          tvResult.postDelayed(this::finish, 300L);
        });
        return true;
      case R.id.copy:
        ClipboardManager clipboardManager = (ClipboardManager) getSystemService
            (Context.CLIPBOARD_SERVICE);
        // Copies the note's title, which is the same text shown in tvResult.
        clipboardManager.setPrimaryClip(ClipData.newPlainText("笔记", voiceNode.getTitle()));
        Toast.makeText(this, R.string.copy_success, Toast.LENGTH_SHORT).show();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }

  /**
   * On success, the note's path is switched to the new file and saved before the original .pcm
   * file is deleted, so the stored path never points at a deleted file. A null result leaves the
   * note, the file and the button unchanged.
   */
  private void changeToWav(File file) {
    executor.execute(() -> {
      File wavFile = WavUtils.pcm2wav(file, 16000, 1, 16);
      if (wavFile == null) {
        return;
      }
      voiceNode.setVoicePath(wavFile.getAbsolutePath());
      voiceNodeDao.createOrUpdate(voiceNode);
      file.delete();
      synchronized (song) {
        song.add(map2Song(voiceNode, wavFile));
      }
      // The button may only be changed on the UI thread, so enabling it is posted back there.
      runOnUiThread(() -> btnPlayPause.setEnabled(true));
    });
  }

  /**
   * Both id and mid carry the note id as text. For example, a 25-character title becomes its first
   * 20 characters followed by "...".
   */
  private Data.Song map2Song(VoiceNode node, File target) {
    Data.Song song = new Data.Song();
    song.setId(String.valueOf(node.getId()));
    song.setMid(String.valueOf(node.getId()));
    String title = node.getTitle();
    if (title.length() > TITLE_MAX_LENGTH) {
      song.setTitle(title.substring(0, TITLE_MAX_LENGTH) + "...");
    } else {
      song.setTitle(title);
    }
    Data.Singer singer = new Data.Singer();
    singer.setTitle(getString(R.string.profile_voice_note));
    song.setSinger(singer);
    song.setAlbum(new Data.Album());
    // The URL is the file's absolute path, passed through Uri and back to a string.
    song.setUrl(Uri.parse(target.getAbsolutePath()).toString());
    return song;
  }

  /**
   * Queues an asynchronous control request addressed to this app's package, carrying the command
   * type and the serialized song list. Results and failures are only logged.
   */
  private void playCtrl(String control) {
    Log.d(TAG, "local ctrl: " + control);
    MusicClient.get()
        .newCall(new Request.Builder()
            .newControl()
            .host(getApplicationContext().getPackageName())
            .type(control)
            .param(gson.toJson(song))
            .build())
        .queue(new Callback<Object>() {
          @Override
          public void onResult(Response<Object> response) {
            Log.d(TAG, "local play result: " + response.getCode());
          }

          @Override
          public void onException(Throwable t) {
            Log.d(TAG, "local play failure", t);
          }
        });
  }
}
