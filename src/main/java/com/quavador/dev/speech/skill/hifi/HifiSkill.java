/*
 * Watches media widget messages from the skill bus and, for one specific skill id, turns the
 * listed tracks into song records and asks the music service to play them as a list. The topic
 * observer feeds processMediaWidget, which filters by skill id and passes the content array to
 * playHifiMusic; that rebuilds the shared mediaList, and playMediaList sends it as a JSON play
 * request. Messages are handled only between start and stop.
 */
package com.quavador.dev.speech.skill.hifi;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.TopicObserver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dev.core.common.Md5Utils;
import com.quavador.dev.speech.DuiConstant;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HifiSkill {
    private static final String TAG = "HifiSkill";
    private static final String SKILL_HIFI_MUSIC = "2019040400000411";

    private volatile static HifiSkill instance;

    private final String host;
    private final List<Data.Song> mediaList = new ArrayList<>();
    private final Gson gson = new Gson();

    private HifiSkill(Context context) {
        host = context.getPackageName();
    }

    public static HifiSkill get(Context context) {
        if (instance == null) {
            synchronized (HifiSkill.class) {
                if (instance == null) {
                    instance = new HifiSkill(context);
                }
            }
        }
        return instance;
    }

    public void start() {
        SkillClient.get().subscribe(topicObserver, DuiConstant.MESSAGE_WIDGET_MEDIA);
    }

    public void stop() {
        SkillClient.get().unsubscribe(topicObserver);
    }

    private TopicObserver topicObserver = new TopicObserver() {
        @Override
        public void onReceived(String topic, String[] content) {
            if (TextUtils.equals(topic, DuiConstant.MESSAGE_WIDGET_MEDIA)) {
                processMediaWidget(content[0]);
            }
        }
    };

    private void processMediaWidget(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);
            String skillId = jsonObject.optString("skillId");
            // Widgets from any other skill are ignored, and a malformed message is logged and
            // dropped.
            if (SKILL_HIFI_MUSIC.equals(skillId)) {
                playHifiMusic(jsonObject.optJSONArray("content"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "Message media error: " + e.getMessage());
        }
    }

    private void playHifiMusic(JSONArray array) {
        // A null array returns before the clear, so the previous playlist stays in mediaList but
        // is not played again.
        if (array == null) {
            Log.e(TAG, "Play music data is empty");
            return;
        }

        // Each message replaces the whole playlist rather than appending to it.
        mediaList.clear();

        for (int i = 0; i < array.length(); i++) {
            Data.Song song = new Data.Song();
            JSONObject jsonObject = array.optJSONObject(i);

            String linkUrl = jsonObject.optString("linkUrl");
            // Id and mid both come from the link hash, so two items with the same linkUrl get the
            // same id.
            song.setId(Md5Utils.md5Of(linkUrl));
            song.setMid(Md5Utils.md5Of(linkUrl));

            // Missing fields become empty strings through optString.
            song.setTitle(jsonObject.optString("title"));

            Data.Singer singer = new Data.Singer();
            singer.setTitle(jsonObject.optString("subTitle"));
            song.setSinger(singer);

            Data.Album album = new Data.Album();
            album.setCoverUri(jsonObject.optString("imageUrl"));
            song.setAlbum(album);

            song.setUrl(linkUrl);
            mediaList.add(song);
        }
        playMediaList();
    }

    private void playMediaList() {
        // For example, an empty content array leaves the list empty and no request is sent.
        if (mediaList.isEmpty()) {
            Log.d(TAG, "media list is empty");
            return;
        }

        // Serializes the whole list with Gson as the param of a play control request, with the
        // package name as host; the call is queued, and its result or failure is only logged.
        MusicClient.get().newCall(
                new Request.Builder()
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
}
