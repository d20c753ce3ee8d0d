/*
 * Answers status queries for the locally bound player: the current play queue, the play mode and
 * the playback state. process serves only those three request types and reports every other type
 * as an UnsupportedException. Each handler needs a LocalPlayer injected through setUriPlayer and
 * reports a BindFailureException while it is null. Otherwise it reads the player synchronously and
 * finishes with code 0.
 */
package ai.dui.app.musicbiz.resource.uri;

import ai.dui.app.musicbiz.RequestExecutor;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.model.BindFailureException;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.ListBody;
import ai.dui.app.musicbiz.api.model.UnsupportedException;
import ai.dui.xiaoting.pbsv.player.export.LocalPlayer;
import ai.dui.xiaoting.pbsv.player.export.UriSong;

import com.google.gson.Gson;

import java.util.List;

class QueryProcessor {

    private Gson gson;
    /**
     * This is reported as the resource of each status, and UriResource passes its package name
     * here.
     */
    private String name;
    private LocalPlayer uriPlayer;

    public QueryProcessor(Gson gson, String name) {
        this.gson = gson;
        this.name = name;
    }

    public void setUriPlayer(LocalPlayer uriPlayer) {
        this.uriPlayer = uriPlayer;
    }

    public void process(Request request, RequestExecutor executor) {
        switch (request.getType()) {
            case "rank":
                executor.error(new UnsupportedException());
                break;
            case "list":
                listProcessor(request, executor);
                break;
            case "search":
                executor.error(new UnsupportedException());
                break;
            case "collection":
                executor.error(new UnsupportedException());
                break;
            case "mode":
                modeProcessor(request, executor);
                break;
            case "state":
                stateProcessor(request, executor);
                break;
            default:
                executor.error(new UnsupportedException());
                break;
        }
    }

    private void listProcessor(Request request, RequestExecutor executor) {
        if (request.isParamIsArray()) {
            executor.error(new UnsupportedException());
            return;
        }
        // A null parameter becomes the empty string so the String switch cannot throw
        // NullPointerException. Only "playing" is served.
        switch (request.getParam() == null ? "" : request.getParam()) {
            case "playing":
                if (uriPlayer == null) {
                    executor.error(new BindFailureException());
                    return;
                }
                List<UriSong> uriSongs = uriPlayer.getPlayList();
                // The whole queue is returned at once, so the body is always page 0 with hasMore
                // false. A null queue gives null data.
                ListBody<Data.Song> listBody = new ListBody<>();
                listBody.setData(MapUtil.map(uriSongs));
                listBody.setHasMore(false);
                listBody.setPage(0);
                executor.finish(0, listBody);
                break;
            default:
                executor.error(new UnsupportedException());
                break;
        }
    }

    private void modeProcessor(Request request, RequestExecutor executor) {
        if (uriPlayer == null) {
            executor.error(new BindFailureException());
            return;
        }
        executor.finish(0, uriPlayer.getMode());
    }

    private void stateProcessor(Request request, RequestExecutor executor) {
        if (uriPlayer == null) {
            executor.error(new BindFailureException());
            return;
        }
        Data.Status status = new Data.Status();
        status.setCurrTime(uriPlayer.getCurrentTime());
        status.setTotalTime(uriPlayer.getTotalTime());
        status.setSong(MapUtil.map(uriPlayer.getCurrentSong()));
        // The player's integer state is mapped to a PlayState, e.g. 2 becomes PAUSE, and a null
        // current song stays null.
        status.setState(MapUtil.map(uriPlayer.getPlayState()));
        status.setResource(name);
        executor.finish(0, status);
    }

}
