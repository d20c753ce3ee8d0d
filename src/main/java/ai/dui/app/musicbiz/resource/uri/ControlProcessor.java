/*
 * Carries out playback control requests on a LocalPlayer: play, pause, stop, resume, skip, seek
 * and mode changes. process first checks that a player has been injected through setUriPlayer;
 * while none is set, every request fails with a BindFailureException. It then dispatches on the
 * request type. Each command calls the player directly and finishes with code 0, or reports an
 * error for a bad parameter. Favourite and unfavourite commands are always answered as
 * unsupported.
 */
package ai.dui.app.musicbiz.resource.uri;

import ai.dui.app.musicbiz.RequestExecutor;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.model.BindFailureException;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.UnsupportedException;
import ai.dui.xiaoting.pbsv.player.export.LocalPlayer;
import ai.dui.xiaoting.pbsv.player.export.UriSong;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

class ControlProcessor {

    /**
     * This is null until setUriPlayer is called and again whenever the owner clears it, and
     * process checks it on every call.
     */
    private LocalPlayer uriPlayer;
    private Gson gson;

    public ControlProcessor(Gson gson) {
        this.gson = gson;
    }

    public void setUriPlayer(LocalPlayer uriPlayer) {
        this.uriPlayer = uriPlayer;
    }

    public void process(Request request, RequestExecutor executor) {
        if (uriPlayer == null) {
            executor.error(new BindFailureException());
            return;
        }
        switch (request.getType()) {
            case "play":
                playProcessor(request, executor);
                break;
            case "pause":
                uriPlayer.pauseMusic();
                executor.finish(0, null);
                break;
            case "stop":
                uriPlayer.stopMusic();
                executor.finish(0, null);
                break;
            case "resume":
                uriPlayer.playMusic();
                executor.finish(0, null);
                break;
            case "skip":
                skipProcessor(request, executor);
                break;
            case "seekTo":
                try {
                    // The parameter must parse as a decimal int. A null or non-numeric value
                    // raises NumberFormatException, which is reported instead of seeking.
                    uriPlayer.seekTo(Integer.parseInt(request.getParam()));
                    executor.finish(0, null);
                } catch (NumberFormatException e) {
                    executor.error(e);
                }
                break;
            case "collection":
            case "uncollection":
                executor.error(new UnsupportedException());
                break;
            case "mode":
                modeProcessor(request, executor);
                break;
            default:
                executor.error(new UnsupportedException());
                break;
        }
    }

    private void playProcessor(Request request, RequestExecutor executor) {
        // An empty or null parameter resumes the current queue rather than replacing it.
        if (TextUtils.isEmpty(request.getParam())) {
            uriPlayer.playMusic();
            executor.finish(0, null);
        } else if (request.isParamIsArray()) {
            try {
                // Each JSON song becomes a UriSong keyed by its mid. The singer and cover are
                // copied only when those objects are present, and the request index is passed
                // along with the new list. Only JsonSyntaxException is caught.
                Data.Song[] songs = gson.fromJson(request.getParam(), Data.Song[].class);
                List<UriSong> list = new ArrayList<>();
                for (Data.Song song : songs) {
                    UriSong uriSong = new UriSong();
                    uriSong.setId(song.getMid());
                    uriSong.setTitle(song.getTitle());
                    if (song.getSinger() != null) {
                        uriSong.setSinger(song.getSinger().getTitle());
                    }
                    if (song.getAlbum() != null) {
                        uriSong.setCoverUrl(song.getAlbum().getCoverUri());
                    }
                    uriSong.setUri(song.getUrl());
                    list.add(uriSong);
                }
                uriPlayer.play(list, request.getIndex());
                executor.finish(0, null);
            } catch (JsonSyntaxException e) {
                executor.error(e);
            }
        } else {
            executor.error(new UnsupportedException("play must be Array"));
        }
    }

    private void skipProcessor(Request request, RequestExecutor executor) {
        // Only the single strings "next" and "previous" are accepted. Anything else, including
        // null, is reported with the parameter in the message.
        if (request.isParamIsArray()) {
            executor.error(new UnsupportedException());
            return;
        }
        String param = request.getParam();
        if ("next".equals(param)) {
            uriPlayer.skipToNext();
            executor.finish(0, null);
        } else if ("previous".equals(param)) {
            uriPlayer.skipToPrevious();
            executor.finish(0, null);
        } else {
            executor.error(new UnsupportedException("param: " + param));
        }
    }

    private void modeProcessor(Request request, RequestExecutor executor) {
        try {
            int mode = Integer.valueOf(request.getParam());
            // Only modes 0 to 2 reach the player. For example, "1" sets mode 1, while "3" throws
            // an UnsupportedException that the catch below reports the same way as a parse
            // failure.
            if (mode <= 2 && mode >= 0) {
                uriPlayer.setMode(mode);
                executor.finish(0, null);
            } else {
                throw new UnsupportedException();
            }
        } catch (Exception e) {
            executor.error(e);
        }
    }
}
