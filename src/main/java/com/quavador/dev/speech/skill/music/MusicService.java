/*
 * Connects voice-skill actions arriving through SkillClient to a music backend reached through
 * MusicClient and PlayerController. After start(), two observers are registered. Command actions
 * are fire-and-forget calls on the controller. Request actions carry a RequestExecutor, and each
 * handled path answers it with one TextResponse, usually from inside an asynchronous MusicClient
 * callback. The foreground flag set through foreground() is copied into every Request built here,
 * and a main-looper Handler runs the delayed pause and all toasts.
 */
package com.quavador.dev.speech.skill.music;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.AppNoInstallException;
import ai.dui.app.musicbiz.api.model.BindFailureException;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.ListBody;
import ai.dui.app.musicbiz.api.model.UnsupportedException;
import ai.dui.app.musicbiz.api.model.VerifyFailureException;
import ai.dui.xiaoting.pbsv.skillbus.export.CommandObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestExecutor;
import ai.dui.xiaoting.pbsv.skillbus.export.RequestObserver;
import ai.dui.xiaoting.pbsv.skillbus.export.SkillClient;
import ai.dui.xiaoting.pbsv.skillbus.export.model.TextResponse;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeoutException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide singleton; PlayerController is constructed with this instance as its ToastHelper,
 * so controller messages are shown through toast() below.
 */
public class MusicService implements ToastHelper {

    private static final String TAG = "MusicService";
    /**
     * Volatile is what makes the double-checked locking in get() work: a thread that reads a
     * non-null reference also sees the fields set in the constructor.
     */
    private static volatile MusicService instance;
    /**
     * Holds the context from the first get() call; it supplies the application context for toasts
     * and the package name used to stop the local player.
     */
    private Context context;
    PlayerController controller;

    private static final String QQ_RESOURCE = "com.tencent.qqmusic";
    /**
     * Last value passed to foreground(); it is read each time a request is built, so a change
     * affects only requests made afterwards.
     */
    private boolean foreground;

    /**
     * Bound to the main looper because Toast must be shown there; the delayed pause command also
     * runs on this handler.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private Gson gson = new Gson();

    private MusicService(Context context) {
        this.context = context;
        controller = new PlayerController(MusicClient.get(), this);
    }

    /**
     * Only the first caller's context is kept; the context argument of every later call is ignored
     * once the instance exists.
     */
    public static MusicService get(Context context) {
        if (instance == null) {
            synchronized (MusicService.class) {
                if (instance == null) {
                    instance = new MusicService(context);
                }
            }
        }
        return instance;
    }

    /**
     * The controller is told first, then the flag is stored for the MusicClient requests this
     * class builds.
     */
    public void foreground(boolean fore) {
        controller.foreground(fore);
        this.foreground = fore;
    }

    /**
     * Actions that need no answer go to commandObserver; actions that must be answered through a
     * RequestExecutor go to requestObserver.
     */
    public void start() {
        SkillClient.get().subscribe(commandObserver,
                "com.quavador.music.play",
                "com.quavador.music.change",
                "com.quavador.music.exit",
                "com.quavador.music.next",
                "com.quavador.music.pause",
                "com.quavador.music.previous",
                "com.quavador.music.model.random",
                "com.quavador.music.model.inorder",
                "com.quavador.music.model.single",
                "com.quavador.music.model.next",
                "com.quavador.music.collection.add",
                "com.quavador.music.collection.remove");
        SkillClient.get().subscribe(requestObserver,
                "com.quavador.music.open.recommend",
                "com.quavador.music.search",
                "com.quavador.music.search.album",
                "com.quavador.music.search.local",
                "com.quavador.music.search.history",
                "com.quavador.music.search.collection",
                "com.quavador.music.info.current",
                "com.quavador.music.query.playlist",
                "audio.info.search",
                "media.ctrl");

    }

    /**
     * Removes both observers, so bus actions no longer reach the controller or MusicClient through
     * this class.
     */
    public synchronized void stop() {
        SkillClient.get().unsubscribe(commandObserver);
        SkillClient.get().unsubscribe(requestObserver);
    }

    private CommandObserver commandObserver = new CommandObserver() {

        @Override
        public void onCall(String action, String parameter) {
            // Actions not listed are ignored. "com.quavador.music.open" is matched but does
            // nothing, and it is not among the names subscribed in start().
            switch (action) {
                case "com.quavador.music.exit":
                    controller.stop();
                    break;
                case "com.quavador.music.play":
                    controller.play();
                    break;
                case "com.quavador.music.pause":
                    // Unlike the other commands, pause runs 400 ms later on the main looper. A
                    // play command that arrives inside that window is therefore still followed by
                    // the pause.
                    handler.postDelayed(() -> controller.pause(), 400);
                    break;
                case "com.quavador.music.change":
                    controller.change();
                    break;
                case "com.quavador.music.next":
                    controller.skipToNext();
                    break;
                case "com.quavador.music.previous":
                    controller.skipToPrevious();
                    break;
                case "com.quavador.music.model.random":
                    //设置播放模式
                    controller.setPlayMode(2);
                    break;
                case "com.quavador.music.model.inorder":
                    //设置播放模式
                    controller.setPlayMode(0);
                    break;
                case "com.quavador.music.model.single":
                    //设置播放模式
                    controller.setPlayMode(1);
                    break;
                case "com.quavador.music.model.next":
                    controller.setNextMode();
                    break;
                case "com.quavador.music.collection.add":
                    controller.collectionAdd();
                    break;
                case "com.quavador.music.collection.remove":
                    controller.collectionRemove();
                    break;
                case "com.quavador.music.open":
                    break;
            }
        }
    };

    /**
     * Parses the media.ctrl JSON into operate, mode, number, object and song, then drives the
     * controller. It replies with errId, where 0 means handled and 78208 marks an unsupported
     * request. If nothing is playing it replies with content "0" instead.
     */
    private void handleMediaCtrl(String message, final RequestExecutor exc) {
        final TextResponse widget = new TextResponse();
        // Runs a blocking state query before anything else; when there is no current title the
        // controller is never touched.
        if (hasContentPlay()) {
            String operate = null;
            String mode = null;
            String number = null;
            String object = null;
            String song = null;
            try {
                // optString returns an empty string for an absent key, so a missing field leaves
                // "" rather than null.
                JSONObject jsonObject = new JSONObject(message);
                operate = jsonObject.optString("operate");
                mode = jsonObject.optString("mode");
                number = jsonObject.optString("number");
                object = jsonObject.optString("object");
                song = jsonObject.optString("song");
            } catch (JSONException e) {
                e.printStackTrace();
            }
            int errId = 0;
            switch (operate) {
                case "继续":
                case "收听":
                case "演唱":
                case "查找":
                case "播放":
                    // Play-like verbs aimed at the collection list are reported as unsupported
                    // instead of starting playback.
                    if (object!=null && object.equals("收藏列表")) {
                        errId = 78208;
                    } else {
                        controller.play();
                    }
                    break;
                case "暂停播放":
                case "暂停":
                    controller.pause();
                    break;
                case "停止播放":
                case "停止":
                    controller.stop();
                    break;
                case "上一首":
                    controller.skipToPrevious();
                    break;
                case "下一首":
                case "切换":
                    controller.skipToNext();
                    break;
                case "重新播放":
                    controller.play();
                    break;
                case "取消收藏":
                case "收藏":
                case "弹幕":
                case "全屏":
                case "清晰度":
                case "快进":
                case "快退":
                    errId = 78208;
                    break;
                case "顺序播放":
                case "列表循环":
                    controller.setPlayMode(0);
                    break;
                case "顺序循环":
                case "循环播放":
                    // The song field picks the loop type: an empty song gives mode 0 (list order,
                    // as with inorder above), while a song such as "X" gives mode 1 (single
                    // repeat).
                    if (TextUtils.isEmpty(song)) {
                        controller.setPlayMode(0);
                    } else {
                        controller.setPlayMode(1);
                    }
                    break;
                case "重复播放":
                case "单曲循环":
                    controller.setPlayMode(1);
                    break;
                case "随机循环":
                case "随机播放":
                    controller.setPlayMode(2);
                    break;
                // For the exit or cancel verbs, any recognised mode calls setNextMode rather than
                // setting a specific mode; an unknown or empty mode yields 78208.
                case "退出":
                case "取消":
                case "关闭":
                    switch (mode) {
                        case "列表循环":
                        case "顺序播放":
                            controller.setNextMode();
                            break;
                        case "单曲循环":
                            controller.setNextMode();
                            break;
                        case "随机播放":
                            controller.setNextMode();
                            break;
                        default:
                            errId = 78208;
                            break;
                    }
                    switch (object) {
                        case "清晰度":
                        case "全屏":
                        case "弹幕":
                        case "收藏":
                            break;
                        default:
                            break;
                    }
                    break;
                default:
                    // For an unrecognised operate the mode alone decides. The values 0, 1 and 2
                    // match the inorder, single and random command actions above, and anything
                    // else yields 78208.
                    switch (mode) {
                        case "列表循环":
                        case "顺序播放":
                            controller.setPlayMode(0);
                            break;
                        case "单曲循环":
                            controller.setPlayMode(1);
                            break;
                        case "随机播放":
                            controller.setPlayMode(2);
                            break;
                        default:
                            errId = 78208;
                            break;
                    }
                    switch (object) {
                        case "清晰度":
                        case "全屏":
                        case "弹幕":
                        case "收藏":
                        case "收藏列表":
                            break;
                        default:
                            break;
                    }
                    break;
            }
            // The number field is applied after operate and can override it. For example, operate
            // "快进" sets 78208, but number "+1" then resets errId to 0 and skips to the next track,
            // so that reply reports success.
            if (!TextUtils.isEmpty(number)) {
                switch(number) {
                    case "-1":
                    case "上一个":
                        errId = 0;
                        controller.skipToPrevious();
                        break;
                    case "+1":
                    case "下一个":
                        errId = 0;
                        controller.skipToNext();
                        break;
                    default:
                        break;
                }
            }
            // errId is only sent on the path where something is playing; the other branch sends
            // content instead.
            widget.putExtra("errId", errId);
            Log.d(TAG, "handleMediaCtrl: " + errId);
        } else {
            widget.putExtra("content", "0");
        }
        exc.response(widget);
    }

    /**
     * Synchronous state query that blocks the calling thread. Any exception, including a
     * non-Status body or a null song, is caught and gives false, the same as a failed response.
     */
    private boolean hasContentPlay() {
        try {
            Response response = MusicClient.get().newCall(new Request.Builder()
                .newQuery()
                .type("state")
                .foreground(foreground)
                .build()).excute();
            if (response.isSuccess()) {
                Data.Status status = (Data.Status) response.getBody();
                return !TextUtils.isEmpty(status.getSong().getTitle());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Each branch here ends in one executor.response, either right away or from the callback it
     * creates.
     */
    private RequestObserver requestObserver = new RequestObserver() {

        @Override
        public void onRequest(String action, String parameter, final RequestExecutor executor) {
            final TextResponse widget = new TextResponse();
            switch (action) {
                case "com.quavador.music.open.recommend":
                    // Recommend, collection, local and history all query a fixed path and use the
                    // two-argument callback, so their results are shuffled before playing.
                    queryQqPath("rank/hot", new QueryPlayCallback(executor, widget));
                    break;
                case "com.quavador.music.search.collection":
                    queryQqPath("list/collection", new QueryPlayCallback(executor, widget));
                    break;
                case "com.quavador.music.search.local":
                    queryQqPath("list/local", new QueryPlayCallback(executor, widget));
                    break;
                case "com.quavador.music.search.history":
                    queryQqPath("list/history", new QueryPlayCallback(executor, widget));
                    break;
                case "com.quavador.music.search.album":
                    String album = null;
                    try {
                        JSONObject json = new JSONObject(parameter);
                        album = json.optString("album", null);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // With a null default, optString returns null when "album" is absent; a JSON
                    // parse failure also leaves it null, and both cases answer no_data at once.
                    if (album == null) {
                        widget.putExtra("error", "no_data");
                        executor.response(widget);
                        break;
                    }
                    // The album value is treated as a chart name. Any name that mapRankPath does
                    // not know falls back to the hot chart rather than failing.
                    album = mapRankPath(album);
                    queryQqPath(album, new QueryPlayCallback(executor, widget));
                    break;
                case "com.quavador.music.search":
                    // parsePlayAndSearch returns null only when the JSON cannot be parsed; missing
                    // keys still produce a parameter object.
                    MusicSearchParam param = parsePlayAndSearch(parameter);
                    if (param == null) {
                        widget.putExtra("error", "no_data");
                        executor.response(widget);
                        break;
                    }
                    // Search results keep the order returned by the backend, because shuffle is
                    // false here.
                    QueryPlayCallback callback = new QueryPlayCallback(executor, widget, false);
                    MusicClient.get().newCall(new Request.Builder()
                            .newQuery()
                            .host(QQ_RESOURCE)
                            .type("search")
                            .param(param.getSearchKey())
                            .foreground(foreground)
                            .build()
                    ).queue(callback);
                    break;
                case "com.quavador.music.query.playlist":
                    widget.putExtra("error", "no_support");
                    executor.response(widget);
                    break;
                case "com.quavador.music.info.current":
                case "audio.info.search":
                    queryCurrentSong(executor, widget);
                    break;
                case "media.ctrl":
                    handleMediaCtrl(parameter, executor);
                    break;
            }
        }
    };

    /**
     * Maps a chart name to a query path. For example, "飙升榜" gives "rank/popular". An unknown name,
     * or null, gives "rank/hot", because equals is called on the literal.
     */
    private String mapRankPath(String path) {
        String result;
        if ("新歌榜".equals(path)) {
            result = "rank/latest";
        } else if ("原创榜".equals(path)) {
            result = "rank/original";
        } else if ("苹果音乐榜".equals(path)) {
            result = "rank/itunes";
        } else if ("飙升榜".equals(path)) {
            result = "rank/popular";
        } else if ("热歌榜".equals(path)) {
            result = "rank/hot";
        } else {
            result = "rank/hot";
        }
        return result;
    }

    /**
     * Asynchronous list query sent to the QQ_RESOURCE host. The callback, not this method,
     * produces the reply.
     */
    private void queryQqPath(String path, QueryPlayCallback callback) {
        MusicClient.get().newCall(new Request.Builder()
                .newQuery()
                .host(QQ_RESOURCE)
                .path(path)
                .foreground(foreground)
                .build()
        ).queue(callback);
    }

    /**
     * Asynchronous state query that answers with the current song's fields. The title is written
     * under both "music" and "title", and the singer under both "singer" and "subTitle".
     */
    private void queryCurrentSong(final RequestExecutor executor, final TextResponse widget) {
        MusicClient.get().newCall(new Request.Builder()
                .newQuery()
                .type("state")
                .foreground(foreground)
                .build()
        ).queue(new Callback<Data.Status>() {

            @Override
            public void onResult(ai.dui.app.musicbiz.api.Response<Data.Status> response) {
                // If the state is active but every field is empty, the reply carries no keys and
                // no error.
                if (response.isSuccess() && Util.isActive(response.getBody())) {
                    Data.Song song = response.getBody().getSong();
                    if (!TextUtils.isEmpty(song.getTitle())) {
                        widget.putExtra("music", song.getTitle());
                        widget.putExtra("title", song.getTitle());
                    }
                    if (song.getSinger() != null && !TextUtils.isEmpty(song.getSinger().getTitle())) {
                        widget.putExtra("singer", song.getSinger().getTitle());
                        widget.putExtra("subTitle", song.getSinger().getTitle());
                    }
                    if (song.getAlbum() != null && !TextUtils.isEmpty(song.getAlbum().getTitle())) {
                        widget.putExtra("album", song.getAlbum().getTitle());
                    }
                } else {
                    widget.putExtra("error", "no_data");
                }
                executor.response(widget);
            }

            @Override
            public void onException(Throwable t) {
                widget.putExtra("error", "no_data");
                executor.response(widget);
            }
        });
    }

    @Override
    public void toast(final String text) {
        // Posting to the main handler lets toast be called from any thread; the application
        // context is used rather than the stored context.
        handler.post(()->Toast.makeText(getAppContext(), text, Toast.LENGTH_SHORT).show());
    }

    /**
     * Turns a song-list query result into a playback request and sends a single reply. Query
     * failures, exceptions and play outcomes all end in feedbackNative.
     */
    private class QueryPlayCallback implements Callback<ListBody<Data.Song>> {

        private final RequestExecutor executor;
        private final ai.dui.xiaoting.pbsv.skillbus.export.model.Response widget;
        private final boolean shuffle;

        public QueryPlayCallback(RequestExecutor exc, ai.dui.xiaoting.pbsv.skillbus.export.model.Response widget) {
            this.executor = exc;
            this.widget = widget;
            // The two-argument form always shuffles; only search passes false.
            this.shuffle = true;
        }

        public QueryPlayCallback(RequestExecutor exc, ai.dui.xiaoting.pbsv.skillbus.export.model.Response widget,
                                 boolean shuffle) {
            this.executor = exc;
            this.widget = widget;
            this.shuffle = shuffle;
        }

        @Override
        public void onResult(ai.dui.app.musicbiz.api.Response<ListBody<Data.Song>> response) {
            if (response.isSuccess()) {
                ListBody<Data.Song> body = response.getBody();
                // A failed body, a missing list or an empty list all give no_data. This also
                // guarantees that list.get(0) in playQQ has an element.
                if (body == null || body.getData() == null || body.getData().size() <= 0) {
                    widget.putExtra("error", "no_data");
                    feedbackNative();
                } else {
                    final List<Data.Song> list = body.getData();
                    if (shuffle) {
                        // Shuffles the backend's list in place, so the song reported as playing is
                        // whichever one lands first.
                        Collections.shuffle(list);
                    }
                    playQQ(list);
                }
            } else {
                int code = response.getCode();
                Log.e(TAG, "query callback error: " + code);
                // Response code 7 is reported as qq_no_login; every other failure code becomes
                // no_data.
                if (7 == code) {
                    widget.putExtra("error", "qq_no_login");
                } else {
                    widget.putExtra("error", "no_data");
                }
                feedbackNative();
            }
        }

        @Override
        public void onException(Throwable t) {
            // Maps exception types to error keys. Only a missing app also opens the uninstalled
            // screen through ARouter, passing the app name and the QQ_RESOURCE package.
            if (t instanceof AppNoInstallException) {
                widget.putExtra("error", "qq_no_installed");
                ARouter.getInstance().build("/main/activity/uninstalled").withString("appName", "QQ音乐").withString("packageName", QQ_RESOURCE).navigation();
            } else if (t instanceof BindFailureException) {
                widget.putExtra("error", "qq_disconnected");
            } else if (t instanceof VerifyFailureException) {
                widget.putExtra("error", "qq_disconnected");
            } else if (t instanceof UnsupportedException) {
                widget.putExtra("error", "no_support");
            } else if (t instanceof TimeoutException) {
                widget.putExtra("error", "qq_disconnected");
            } else {
                widget.putExtra("error", "qq_disconnected");
            }
            feedbackNative();
        }

        /**
         * First stops this app's own player with a blocking control request, then asks the
         * QQ_RESOURCE host to play the whole list, serialised as JSON with Gson.
         */
        private void playQQ(List<Data.Song> list) {
            // stop the local player before handing playback to QQ Music
            try {
                Response pauseResp = MusicClient.get().newCall(new Request.Builder()
                    .newControl()
                    .host(context.getPackageName())
                    .type("stop")
                    .build()).excute();
                // A failed or throwing stop is only logged; the play request is sent anyway.
                Log.d(TAG, "stop local: " + pauseResp.getCode());
            } catch (Exception e) {
                e.printStackTrace();
            }
            MusicClient.get().newCall(new Request.Builder()
                    .newControl()
                    .host(QQ_RESOURCE)
                    .type("play")
                    .param(gson.toJson(list))
                    .foreground(foreground)
                    .build()
            ).queue(new Callback<Object>() {
                @Override
                public void onResult(ai.dui.app.musicbiz.api.Response<Object> resp) {
                    if (resp.isSuccess()) {
                        // The first song is reported as playing, matching the order sent in the
                        // play request.
                        Data.Song song = list.get(0);
                        widget.putExtra("music", song.getTitle());
                        if (song.getSinger() != null && !TextUtils.isEmpty(song.getSinger().getTitle())) {
                            widget.putExtra("singer", song.getSinger().getTitle());
                        }
                        feedbackNative();
                    } else {
                        widget.putExtra("error", "play_failure");
                        // Code 107 gives a mobile-network message and 1030 a preview-clip message.
                        // For example, singer "A" and title "B" give "正在播放A的B试听片段", and without a
                        // singer the singer part is dropped. Any other code gives the generic
                        // failure text.
                        if (107 == resp.getCode()) {
                            widget.putExtra("err_msg", "当前为移动网络,请在QQ音乐中关闭流量提醒");
                        } else if (1030 == resp.getCode()) {
                            String singer = null;
                            if (list.get(0).getSinger() != null) {
                                singer = list.get(0).getSinger().getTitle();
                            }
                            String title = list.get(0).getTitle();
                            widget.putExtra("err_msg", "正在播放" + (TextUtils.isEmpty(singer) ? "" : singer + "的") + title + "试听片段");
                        } else {
                            widget.putExtra("err_msg", "播放失败");
                        }
                        feedbackNative();
                    }
                }

                @Override
                public void onException(Throwable t) {
                    widget.putExtra("error", "play_failure");
                    widget.putExtra("err_msg", "播放失败");
                    feedbackNative();
                }
            });
        }

        /**
         * Single point where this callback answers the executor; each branch above calls it once.
         */
        private void feedbackNative() {
            executor.response(widget);
        }
    }

    /**
     * Reads the search fields with a null default, so absent keys arrive at
     * MusicSearchParam.obtain as null. Only a JSON parse failure returns null.
     */
    private MusicSearchParam parsePlayAndSearch(String parameter) {
        JSONObject json = null;
        try {
            json = new JSONObject(parameter);
            MusicSearchParam param = MusicSearchParam.obtain(
                    json.optString("song", null),
                    json.optString("singer", null),
                    json.optString("type", null),
                    json.optString("album", null),
                    json.optString("language", null),
                    json.optString("style", null),
                    json.optString("sex", null),
                    json.optString("film", null),
                    json.optString("age", null),
                    json.optString("themesong", null),
                    json.optString("type_yueqi", null));
            return param;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Application context derived from the stored context, used for Toast.
     */
    private Context getAppContext() {
        return context.getApplicationContext();
    }
}
