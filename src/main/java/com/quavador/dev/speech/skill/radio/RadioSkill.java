/*
 * Collects radio or news items from the media widget context topic and plays them through the
 * music client when a play command arrives. The topic observer replaces mediaList with entries
 * built from the first topic item. The command observer sends whatever list is held at that
 * moment, so a play command before any widget update, or after one with an unknown skill ID, only
 * logs that the list is empty. start must run for either observer to receive anything, and stop
 * detaches both.
 */
package com.quavador.dev.speech.skill.radio;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.TopicObserver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dev.core.common.Md5Utils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RadioSkill {
    private static final String TAG = "RadioSkill";

    // 播放已收集媒体列表的命令
    private static final String COMMON_CMD_NEWS_PLAY = "news.play";
    private static final String COMMON_CMD_RADIO_PLAY = "radio.play";

    // 媒体卡片中可识别的技能ID
    private static final String SKILL_RADIO = "2019030400000538";
    private static final String SKILL_NEWS = "2018121800000362";

    // 单例
    private static volatile RadioSkill instance;

    /**
     * Both news.play and radio.play land here. The api and data arguments are ignored and the same
     * collected list is played.
     */
    private CommandObserver commandObserver = new CommandObserver() {
        @Override
        public void onCall(String api, String data) {
            playMediaList();
        }
    };

    private TopicObserver topicObserver = new TopicObserver() {
        @Override
        public void onReceived(String topic, String[] items) {
            // The list is cleared before parsing, so each widget update fully replaces the
            // previous items even when the new content yields none.
            if (TextUtils.equals(topic, "context.widget.media")) {
                mediaList.clear();
                processMediaWidget(items[0]);
            }
        }
    };

    /**
     * Package name of the first Context passed to get, sent as the host of each play request; the
     * Context itself is not kept.
     */
    private final String host;
    private final List<Data.Song> mediaList = new ArrayList<>();
    private final Gson gson = new Gson();

    /**
     * Uses double-checked locking on the volatile instance. The context is only used by the first
     * call; later calls ignore it.
     */
    public static RadioSkill get(Context context) {
        if (instance == null) {
            synchronized (RadioSkill.class) {
                if (instance == null) {
                    instance = new RadioSkill(context);
                }
            }
        }
        return instance;
    }

    private RadioSkill(Context context) {
        this.host = context.getPackageName();
    }

    public void start() {
        SkillClient.get().subscribe(commandObserver, COMMON_CMD_NEWS_PLAY, COMMON_CMD_RADIO_PLAY);
        SkillClient.get().subscribe(topicObserver, "context.widget.media");
    }

    public void stop() {
        SkillClient.get().unsubscribe(commandObserver);
        SkillClient.get().unsubscribe(topicObserver);
    }

    private void playMediaList() {
        if (mediaList.isEmpty()) {
            Log.d(TAG, "media list is empty");
            return;
        }

        // Sends a control request of type play whose parameter is the Gson JSON of the list. The
        // asynchronous result is only logged.
        MusicClient.get().newCall(new Request.Builder()
                .newControl()
                .host(host)
                .type("play")
                .param(gson.toJson(mediaList))
                .build())
                .queue(new Callback<Object>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        Log.d(TAG, "local play result: " + response.getCode());
                    }

                    @Override
                    public void onException(Throwable throwable) {
                        Log.d(TAG, "local play failure", throwable);
                    }
                });
    }

    private void processMediaWidget(String content) {
        try {
            JSONObject raw = new JSONObject(content);
            String skillId = raw.optString("skillId");
            // Any skillId other than the two constants is skipped, leaving mediaList empty after
            // the clear.
            if (SKILL_RADIO.equals(skillId)) {
                playRadio(raw.optJSONArray("content"));
            } else if (SKILL_NEWS.equals(skillId)) {
                playNews(raw.optJSONArray("content"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Message media error: " + e.getMessage());
        }
    }

    /**
     * Only fills mediaList; nothing is played until the command observer fires.
     */
    private void playRadio(JSONArray channels) {
        if (channels != null) {
            for (int i = 0; i < channels.length(); i++) {
                Data.Song song = new Data.Song();
                JSONObject channel = channels.optJSONObject(i);
                final String mp3Url = channel.optString("mp3PlayUrl32");
                // Id and mid are both the MD5 of the stream URL, so two channels with the same URL
                // get the same id.
                song.setId(Md5Utils.md5Of(mp3Url));
                song.setMid(Md5Utils.md5Of(mp3Url));
                song.setTitle(channel.optString("title"));
                Data.Singer singer = new Data.Singer();
                // The channel subTitle is stored as the singer title and imageUrl as the album
                // cover.
                singer.setTitle(channel.optString("subTitle"));
                song.setSinger(singer);
                Data.Album album = new Data.Album();
                album.setCoverUri(channel.optString("imageUrl"));
                song.setAlbum(album);
                song.setUrl(mp3Url);
                mediaList.add(song);
            }
        } else {
            Log.e(TAG, "Play radio data is empty");
        }
    }

    private void playNews(JSONArray content) {
        if (content != null) {
            for (int i = 0; i < content.length(); i++) {
                Data.Song song = new Data.Song();
                JSONObject news = content.optJSONObject(i);

                // News entries use linkUrl both as the playback URL and, hashed with MD5, as id
                // and mid.
                final String linkUrl = news.optString("linkUrl");
                song.setId(Md5Utils.md5Of(linkUrl));
                song.setMid(Md5Utils.md5Of(linkUrl));
                song.setTitle(news.optString("title"));
                Data.Singer singer = new Data.Singer();
                JSONObject extra = news.optJSONObject("extra");
                // A missing extra object gives an empty source rather than null.
                singer.setTitle(extra != null ? extra.optString("source") : "");
                song.setSinger(singer);
                Data.Album album = new Data.Album();
                album.setCoverUri(news.optString("imageUrl"));
                song.setAlbum(album);
                song.setUrl(linkUrl);
                mediaList.add(song);
            }
        } else {
            Log.e(TAG, "Play news data is empty");
        }
    }
}
