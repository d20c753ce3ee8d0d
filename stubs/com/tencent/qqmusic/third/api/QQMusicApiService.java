/*
 * Stand-in for the QQ Music app's API service (the app can't be had here). It is the binder that
 * binding "com.tencent.qqmusic.third.api.QQMusicApiService" in package com.tencent.qqmusic yields:
 * the run registers it as the service for that intent, and the QQ Music package as installed. It
 * searches, lists and "plays" (moves its player state, through preparing at each new song; no
 * sound) from a catalogue file, and sends its player events to the registered listeners. The
 * catalogue path is the system property "qqmusic.catalogue" (default stubs/qqmusic/catalogue.json).
 */
package com.tencent.qqmusic.third.api;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.qqmusic.third.api.contract.IQQMusicApi;
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback;
import com.tencent.qqmusic.third.api.contract.IQQMusicApiEventListener;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class QQMusicApiService extends IQQMusicApi.Stub {

    public static final String CATALOGUE_SETTING = "qqmusic.catalogue";
    private static final String DEFAULT_CATALOGUE = "stubs/qqmusic/catalogue.json";
    private static final int PAGE_SIZE = 10;
    /** Folder type of the favourite folder ("I like"), whose songs are the favourites. */
    private static final int FAVOURITE_TYPE = 101;

    /** Player states as the API reports them. */
    private static final int STATE_STOPPED = 0;
    private static final int STATE_PREPARING = 2;
    private static final int STATE_PLAYING = 4;
    private static final int STATE_PAUSED = 5;

    private final Gson gson = new Gson();
    private final Map<String, JsonObject> songs = new LinkedHashMap<>();
    private final List<JsonObject> folders = new ArrayList<>();
    private final Set<String> favourites = new LinkedHashSet<>();
    private final Map<IQQMusicApiEventListener, List<String>> listeners = new LinkedHashMap<>();

    private final List<String> playList = new ArrayList<>();
    private int playIndex;
    private int playState = STATE_STOPPED;
    private int playMode;

    public QQMusicApiService() {
        this(System.getProperty(CATALOGUE_SETTING, DEFAULT_CATALOGUE));
    }

    public QQMusicApiService(String cataloguePath) {
        try (Reader reader = new InputStreamReader(new FileInputStream(cataloguePath), StandardCharsets.UTF_8)) {
            JsonObject catalogue = JsonParser.parseReader(reader).getAsJsonObject();
            for (JsonElement song : catalogue.getAsJsonArray("songs")) {
                songs.put(song.getAsJsonObject().get("mid").getAsString(), song.getAsJsonObject());
            }
            for (JsonElement folder : catalogue.getAsJsonArray("folders")) {
                folders.add(folder.getAsJsonObject());
                if (folder.getAsJsonObject().get("type").getAsInt() == FAVOURITE_TYPE) {
                    for (JsonElement mid : folder.getAsJsonObject().getAsJsonArray("songs")) {
                        favourites.add(mid.getAsString());
                    }
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("QQ Music catalogue not readable: " + cataloguePath, e);
        }
    }

    @Override
    public synchronized Bundle execute(String action, Bundle params) {
        Bundle reply = new Bundle();
        reply.putInt("code", 0);
        switch (action) {
            case "hi":
                break;
            case "getCurrentSong":
                if (playList.isEmpty()) {
                    reply.putInt("code", 1);
                } else {
                    reply.putString("data", currentSong());
                }
                break;
            case "getFavouriteFolderId":
                reply.putString("data", favouriteFolder().get("id").getAsString());
                break;
            case "getPlaybackState":
                reply.putInt("data", playState);
                break;
            case "getPlayMode":
                reply.putInt("data", playMode);
                break;
            case "setPlayMode":
                playMode = params.getInt("playMode");
                Bundle mode = new Bundle();
                mode.putInt("playMode", playMode);
                send("API_EVENT_PLAY_MODE_CHANGED", mode);
                break;
            case "getTotalTime":
                reply.putLong("data", playList.isEmpty() ? 0L : 240000L);
                break;
            case "getCurrTime":
                reply.putLong("data", 0L);
                break;
            case "playMusic":
            case "resumeMusic":
                if (playList.isEmpty()) {
                    reply.putInt("code", 1);
                } else {
                    setState(STATE_PLAYING);
                }
                break;
            case "pauseMusic":
                setState(STATE_PAUSED);
                break;
            case "stopMusic":
                setState(STATE_STOPPED);
                break;
            case "skipToNext":
                skip(1, reply);
                break;
            case "skipToPrevious":
                skip(-1, reply);
                break;
            default:
                reply.putInt("code", 1);
                break;
        }
        return reply;
    }

    @Override
    public void executeAsync(String action, Bundle params, IQQMusicApiCallback callback) throws RemoteException {
        Bundle reply = new Bundle();
        reply.putInt("code", 0);
        synchronized (this) {
            switch (action) {
                case "search":
                    page(search(params.getString("keyword")), 0, reply);
                    break;
                case "getSongList":
                    JsonObject folder = folder(params.getString("folderId"));
                    if (folder == null) {
                        reply.putInt("code", 1);
                    } else {
                        page(songsOf(folder.getAsJsonArray("songs")), params.getInt("page"), reply);
                    }
                    break;
                case "getFolderList":
                    List<JsonObject> infos = new ArrayList<>();
                    for (JsonObject f : folders) {
                        if (f.get("type").getAsInt() == params.getInt("folderType")) {
                            JsonObject info = f.deepCopy();
                            info.remove("songs");
                            info.addProperty("isSongFolder", true);
                            infos.add(info);
                        }
                    }
                    page(infos, params.getInt("page"), reply);
                    break;
                case "getPlayList":
                    page(songsOf(playList), params.getInt("page"), reply);
                    break;
                case "playSongMid":
                case "playSongMidAtIndex":
                    List<String> mids = params.getStringArrayList("midList");
                    int index = params.getInt("index");
                    if (mids == null || mids.isEmpty() || index < 0 || index >= mids.size()) {
                        reply.putInt("code", 1);
                        break;
                    }
                    playList.clear();
                    playList.addAll(mids);
                    playIndex = index;
                    songChanged();
                    setState(STATE_PLAYING);
                    break;
                case "isFavouriteMid":
                    List<String> ids = params.getStringArrayList("midList");
                    boolean[] data = new boolean[ids.size()];
                    for (int i = 0; i < data.length; i++) {
                        data[i] = favourites.contains(ids.get(i));
                    }
                    reply.putBooleanArray("data", data);
                    break;
                case "addToFavourite":
                    favourites.addAll(params.getStringArrayList("midList"));
                    break;
                case "removeFromFavourite":
                    favourites.removeAll(params.getStringArrayList("midList"));
                    break;
                default:
                    reply.putInt("code", 1);
                    break;
            }
        }
        callback.onReturn(reply);
    }

    @Override
    public synchronized void registerEventListener(List<String> events, IQQMusicApiEventListener listener) {
        listeners.put(listener, new ArrayList<>(events));
    }

    @Override
    public synchronized void unregisterEventListener(List<String> events, IQQMusicApiEventListener listener) {
        listeners.remove(listener);
    }

    private List<JsonObject> search(String keyword) {
        List<JsonObject> found = new ArrayList<>();
        String[] words = keyword == null ? new String[0] : keyword.trim().split("\\s+");
        for (JsonObject song : songs.values()) {
            String text = song.get("title").getAsString() + " "
                    + song.getAsJsonObject("singer").get("title").getAsString() + " "
                    + song.getAsJsonObject("album").get("title").getAsString();
            for (String word : words) {
                if (!word.isEmpty() && text.contains(word)) {
                    found.add(song);
                    break;
                }
            }
        }
        return found;
    }

    private JsonObject favouriteFolder() {
        for (JsonObject f : folders) {
            if (f.get("type").getAsInt() == FAVOURITE_TYPE) {
                return f;
            }
        }
        throw new IllegalStateException("catalogue has no favourite folder");
    }

    private JsonObject folder(String id) {
        for (JsonObject f : folders) {
            if (f.get("id").getAsString().equals(id == null ? "" : id)) {
                if (f.get("type").getAsInt() != FAVOURITE_TYPE) {
                    return f;
                }
                JsonObject fav = f.deepCopy();
                JsonArray mids = new JsonArray();
                for (String mid : favourites) {
                    mids.add(mid);
                }
                fav.add("songs", mids);
                return fav;
            }
        }
        return null;
    }

    private List<JsonObject> songsOf(Iterable<?> mids) {
        List<JsonObject> list = new ArrayList<>();
        for (Object mid : mids) {
            String key = mid instanceof JsonElement ? ((JsonElement) mid).getAsString() : (String) mid;
            if (songs.containsKey(key)) {
                list.add(songs.get(key));
            }
        }
        return list;
    }

    private void page(List<JsonObject> all, int page, Bundle reply) {
        int from = Math.min(page * PAGE_SIZE, all.size());
        int to = Math.min(from + PAGE_SIZE, all.size());
        reply.putString("data", gson.toJson(all.subList(from, to)));
        reply.putBoolean("hasMore", to < all.size());
    }

    private void skip(int step, Bundle reply) {
        int next = playIndex + step;
        if (next < 0 || next >= playList.size()) {
            reply.putInt("code", 1);
            return;
        }
        playIndex = next;
        songChanged();
        setState(STATE_PLAYING);
    }

    private void setState(int state) {
        playState = state;
        Bundle event = new Bundle();
        event.putInt("playState", state);
        send("API_EVENT_PLAY_STATE_CHANGED", event);
    }

    private String currentSong() {
        return songs.get(playList.get(playIndex)).toString();
    }

    /** Reports the new song; like a player that loads it, it passes through preparing first. */
    private void songChanged() {
        setState(STATE_PREPARING);
        Bundle event = new Bundle();
        event.putString("playSong", currentSong());
        send("API_EVENT_PLAY_SONG_CHANGED", event);
    }

    private void send(String name, Bundle event) {
        for (Map.Entry<IQQMusicApiEventListener, List<String>> entry : new ArrayList<>(listeners.entrySet())) {
            if (entry.getValue().contains(name)) {
                try {
                    entry.getKey().onEvent(name, event);
                } catch (RemoteException e) {
                    // a listener of this process does not fail this way
                }
            }
        }
    }
}
