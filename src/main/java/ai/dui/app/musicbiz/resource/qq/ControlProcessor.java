package ai.dui.app.musicbiz.resource.qq;

import ai.dui.app.musicbiz.RequestExecutor;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.UnsupportedException;
import ai.dui.app.musicbiz.resource.RequestType;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Dispatches control requests by type to MusicApi. Each outcome goes to the executor through
 * finish with an error code or through error.
 */
class ControlProcessor {
    private Gson gson = new Gson();

    public void process(final MusicApi musicApi, Request request, final RequestExecutor executor) {
        switch (request.getType()) {
            case RequestType.PLAY_TYPE:
                playProcessor(musicApi, request, executor);
                break;
            case RequestType.PAUSE_TYPE:
                retProcessor(musicApi.pauseMusic(), executor);
                break;
            case RequestType.STOP_TYPE:
                retProcessor(musicApi.stopMusic(), executor);
                break;
            case RequestType.RESUME_TYPE:
                retProcessor(musicApi.resumeMusic(), executor);
                break;
            case RequestType.SKIP_TYPE:
                skipProcessor(musicApi, request, executor);
                break;
            case RequestType.COLLECTION_TYPE:
            case RequestType.UNCOLLECTION_TYPE:
                collectionProcessor(musicApi, request, executor);
                break;
            case RequestType.MODE_TYPE:
                modeProcessor(musicApi, request, executor);
                break;
            // An unknown type is reported through executor.error rather than thrown.
            default:
                executor.error(new UnsupportedException());
        }
    }

    /**
     * An empty param calls playMusic() with no arguments. Otherwise the param must be a JSON array
     * of songs, and only each song's mid is passed on, in array order, with the request index.
     */
    private void playProcessor(MusicApi musicApi, Request request, final RequestExecutor executor) {
        if (TextUtils.isEmpty(request.getParam())) {
            retProcessor(musicApi.playMusic(), executor);
        } else {
            if (!request.isParamIsArray()) {
                executor.error(new UnsupportedException("play must be array"));
                return;
            }
            try {
                Data.Song[] songs = gson.fromJson(request.getParam(), Data.Song[].class);
                ArrayList<String> ids = new ArrayList<>();
                for (Data.Song song : songs) {
                    ids.add(song.getMid());
                }
                musicApi.playSongMidAtIndex(ids, request.getIndex(),
                        new Callback<Integer>() {
                            @Override
                            public void onResult(int errCode, Integer data, boolean complete) {
                                // Only the error code reaches the executor; the callback data is
                                // dropped.
                                retProcessor(errCode, executor);
                            }
                        });
            } catch (Exception e) {
                // JSON parse errors are reported through executor.error instead of escaping
                // process().
                executor.error(e);
            }

        }
    }

    private void skipProcessor(MusicApi musicApi, Request request, final RequestExecutor executor) {
        // Skip needs a plain "next" or "previous" param. Arrays, null and other values are
        // rejected.
        if (request.isParamIsArray()) {
            executor.error(new UnsupportedException());
            return;
        }
        String param = request.getParam();
        if (RequestType.SKIP_NEXT.equals(param)) {
            retProcessor(musicApi.skipToNext(), executor);
        } else if (RequestType.SKIP_PREVIOUS.equals(param)) {
            retProcessor(musicApi.skipToPrevious(), executor);
        } else {
            executor.error(new UnsupportedException("param: " + param));
        }
    }

    private void collectionProcessor(
            MusicApi musicApi, Request request, final RequestExecutor executor) {
        ArrayList<String> ids = new ArrayList<>();
        // An array param is parsed as JSON strings. A plain param becomes a one-element list.
        if (request.isParamIsArray()) {
            try {
                Collections.addAll(ids, gson.fromJson(request.getParam(), String[].class));
            } catch (Exception e) {
                executor.error(e);
                return;
            }
        } else {
            ids.add(request.getParam());
        }
        Callback<List<String>> callback =
                new Callback<List<String>>() {
                    @Override
                    public void onResult(int errCode, List<String> data, boolean complete) {
                        retProcessor(errCode, executor);
                    }
                };
        // process() routes only collection and uncollection here, so anything else means remove.
        if (RequestType.COLLECTION_TYPE.equals(request.getType())) {
            musicApi.addToFavourite(ids, callback);
        } else {
            musicApi.removeFromFavourite(ids, callback);
        }
    }

    private void modeProcessor(
            MusicApi musicApi, Request request, final RequestExecutor executor) {
        try {
            // The mode must be an integer from 0 to 2. A null, non-numeric or out-of-range param
            // goes to executor.error.
            int mode = Integer.valueOf(request.getParam());
            if (mode > 2 || mode < 0) {
                throw new UnsupportedException();
            }
            retProcessor(musicApi.setPlayMode(mode), executor);
        } catch (Exception e) {
            executor.error(e);
        }
    }

    /**
     * Finishes with the error code and no body.
     */
    private void retProcessor(int errCode, RequestExecutor executor) {
        executor.finish(errCode, null);
    }
}
