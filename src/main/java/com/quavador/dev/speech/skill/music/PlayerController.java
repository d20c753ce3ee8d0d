/*
 * Turns playback actions into requests on a MusicClient: each public method builds a control or
 * query Request, stamps it with the current foreground flag, and queues it asynchronously. Simple
 * controls share one callback that only logs the outcome. Mode stepping and collecting first query
 * the player, then issue a second control request from inside the first callback, so they finish
 * only after both calls return. The foreground flag is read when each request is built, so set it
 * before calling an action.
 */
package com.quavador.dev.speech.skill.music;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.BindFailureException;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.UnsupportedException;
import ai.dui.app.musicbiz.api.model.VerifyFailureException;

import android.util.Log;

/**
 * 播放器控制器
 */
class PlayerController {

    private static final String TAG = "PlayerController";

    private final MusicClient musicClient;
    private final ToastHelper toast;

    /**
     * Defaults to false until foreground(boolean) is called; each request built afterwards carries
     * the value current at that moment.
     */
    private boolean foreground;

    /**
     * 播放器控制回调
     */
    private Callback<Object> callback = new Callback<Object>() {
        @Override
        public void onResult(Response<Object> result) {
            // Results and failures of plain control requests are only logged; callers get no
            // signal back.
            Log.d(TAG, "control result: " + result.getCode());
        }

        @Override
        public void onException(Throwable throwable) {
            Log.e(TAG, "control exception", throwable);
        }
    };

    /**
     * Neither argument is checked; the toast helper is used only when a collection request fails.
     */
    PlayerController(MusicClient musicClient, ToastHelper toast) {
        this.musicClient = musicClient;
        this.toast = toast;
    }

    /**
     * 设置请求是否以前台方式发送
     */
    public void foreground(boolean foreground) {
        this.foreground = foreground;
    }

    /**
     * Returns as soon as the request is queued, before the player acts; the outcome reaches only
     * the shared logging callback.
     */
    public void skipToNext() {
        musicClient.newCall(new Request.Builder()
                .newControl()
                .path("skip/next")
                .foreground(foreground)
                .build()
        ).queue(callback);
    }

    public void skipToPrevious() {
        musicClient.newCall(new Request.Builder()
                .newControl()
                .path("skip/previous")
                .foreground(foreground)
                .build()
        ).queue(callback);
    }

    /**
     * Sends the same skip/next path as skipToNext.
     */
    public void change() {
        musicClient.newCall(new Request.Builder()
                .newControl()
        .path("skip/next")
        .foreground(foreground)
        .build()
        ).queue(callback);
    }

    public void stop() {
        musicClient.newCall(new Request.Builder()
                .newControl()
        .path("stop")
        .foreground(foreground)
        .build()
        ).queue(callback);
    }

    public void play() {
        musicClient.newCall(new Request.Builder()
                .newControl()
        .path("play")
        .foreground(foreground)
        .build()
        ).queue(callback);
    }

    public void pause() {
        musicClient.newCall(new Request.Builder()
                .newControl()
        .path("pause")
        .foreground(foreground)
        .build()
        ).queue(callback);
    }

    /**
     * The mode number is sent as its decimal string, for example 2 becomes "2"; no range check is
     * done here.
     */
    public void setPlayMode(int mode) {
        musicClient.newCall(new Request.Builder()
                .newControl()
        .type("mode")
        .param(String.valueOf(mode))
        .foreground(foreground)
        .build()
        ).queue(callback);
    }

    public void setNextMode() {

        // Queries the current mode, then sets Util.nextMode of it from the callback; a current
        // mode of 2 leads to setPlayMode(0). On failure the mode is left unchanged and the error
        // is only logged.
        musicClient.newCall(new Request.Builder()
                .newQuery()
        .type("mode")
        .foreground(foreground)
        .build())
        .queue(new Callback<Integer>() {
            @Override
            public void onResult(Response<Integer> response) {
                if (response.isSuccess()) {
                    setPlayMode(Util.nextMode(response.getBody()));
                } else {

                    Log.e(TAG, "get current mode failure: " + response.getCode());
                }
            }

            @Override
            public void onException(Throwable throwable) {
                Log.e(TAG, "get current mode failure", throwable);
            }
        });
    }


    public void collectionAdd() {
        // Reads the playback state first and collects only when Util.isActive finds a song playing
        // or paused, using that song's mid.
        getCurrentSong(new Callback<Data.Status>() {
            @Override
            public void onResult(Response<Data.Status> response) {
                if (response.isSuccess()) {
                    Data.Status status = response.getBody();
                    if (Util.isActive(status)) {
                        collection("collection", status.getSong().getMid());
                    } else {
                        Log.e(TAG, "collection add failure: no active song");
                    }
                } else {
                    Log.e(TAG, "collection add failure: " + response.getCode());
                }
            }

            @Override
            public void onException(Throwable throwable) {
                // Bind and verify failures are logged without the throwable; any other failure is
                // logged with it.
                if (throwable instanceof BindFailureException) {
                    Log.e(TAG, "collection add bind failure");
                } else if (throwable instanceof VerifyFailureException) {
                    Log.e(TAG, "collection add verify failure");
                } else {
                    Log.e(TAG, "collection add failure", throwable);
                }
            }
        });
    }

    public void collectionRemove() {
        // Same flow as collectionAdd, but sends the uncollection type.
        getCurrentSong(new Callback<Data.Status>() {
            @Override
            public void onResult(Response<Data.Status> response) {
                if (response.isSuccess()) {
                    Data.Status status = response.getBody();
                    if (Util.isActive(status)) {
                        collection("uncollection", status.getSong().getMid());
                    } else {
                        Log.e(TAG, "collection remove failure: no active song");
                    }
                } else {
                    Log.e(TAG, "collection remove failure: " + response.getCode());
                }
            }

            @Override
            public void onException(Throwable throwable) {
                if (throwable instanceof BindFailureException) {
                    Log.e(TAG, "collection remove bind failure");
                } else if (throwable instanceof VerifyFailureException) {
                    Log.e(TAG, "collection remove verify failure");
                } else {
                    Log.e(TAG, "collection remove failure", throwable);
                }
            }
        });
    }

    /**
     * 执行调用获取当前播放状态信息
     */
    private void getCurrentSong(Callback<Data.Status> callback) {

        // Queries the state path; the caller's callback receives the Data.Status.
        musicClient.newCall(new Request.Builder()
                .newQuery()
        .path("state")
        .foreground(foreground)
        .build())
        .queue(callback);
    }

    /**
     * 执行调用收藏指令相关控制(QQ音乐)
     */
    private void collection(final String type, String mid) {

        // type becomes the request type and mid its param; type is captured by the callback for
        // its log lines.
        musicClient.newCall(new Request.Builder()
                .newControl()
        .type(type)
        .param(mid)
        .foreground(foreground)
        .build())
        .queue(new Callback<Object>() {
            @Override
            public void onResult(Response<Object> response) {

                // A non-success response code is only logged here; toasts come only from
                // onException.
                Log.d(TAG, type + " result: " + response.getCode());
            }

            @Override
            public void onException(Throwable throwable) {

                // UnsupportedException gets its own toast. Any other failure is logged and
                // reported with a generic toast.
                if (throwable instanceof UnsupportedException) {
                    Log.e(TAG, type + " unsupported");
                    toast.toast("仅支持QQ音乐歌曲");
                } else {
                    Log.e(TAG, type + " failure", throwable);
                    toast.toast("操作失败");
                }
            }
        });
    }


}
