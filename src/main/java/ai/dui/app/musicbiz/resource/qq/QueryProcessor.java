/*
 * Answers read-only queries against a MusicApi by request type: rankings, lists, search, favourite
 * checks, play mode, playback state, folders and folder songs. process picks a handler from the
 * request type. Each handler checks the parameter, calls MusicApi and reports through the
 * RequestExecutor, either with error for a bad request or with finish and a code and body. Most
 * song queries go through getSongs, which wraps the asynchronous song-list callback into a paged
 * ListBody. A callback with a nonzero code finishes with that code and a null body. The shared
 * Gson instance parses array and object parameters and converts folder objects.
 */
package ai.dui.app.musicbiz.resource.qq;

import ai.dui.app.musicbiz.RequestExecutor;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.model.ListBody;
import ai.dui.app.musicbiz.api.model.UnsupportedException;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.tencent.qqmusic.third.api.contract.Data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

class QueryProcessor {

    /**
     * One Gson instance is reused to parse JSON parameters in search, collection and songs
     * requests and to convert folders.
     */
    private Gson gson = new Gson();

    /**
     * Any type not matched below, e.g. "play", is reported to the executor as an
     * UnsupportedException instead of being thrown.
     */
    public void process(MusicApi musicApi, Request request, RequestExecutor executor) {
        switch (request.getType()) {
            case "rank":
                rankProcessor(musicApi, request, executor);
                break;
            case "list":
                listProcessor(musicApi, request, executor);
                break;
            case "search":
                searchProcessor(musicApi, request, executor);
                break;
            case "collection":
                collectionProcessor(musicApi, request, executor);
                break;
            case "mode":
                modeProcessor(musicApi, request, executor);
                break;
            case "state":
                stateProcessor(musicApi, request, executor);
                break;
            case "folder":
                folderProcessor(musicApi, request, executor);
                break;
            case "songs":
                songsProcessor(musicApi, request, executor);
                break;
            default:
                executor.error(new UnsupportedException());
                break;
        }
    }

    private void rankProcessor(MusicApi musicApi, Request request, RequestExecutor executor) {
        // A ranking is named by a single string, so a JSON array parameter is rejected before the
        // switch.
        if (request.isParamIsArray()) {
            executor.error(new UnsupportedException());
            return;
        }
        // A null parameter becomes the empty string because switching on a null String throws
        // NullPointerException. It then falls to the default case and is reported as unsupported.
        switch (request.getParam() == null ? "" : request.getParam()) {
            case "hot":// 热歌
                // Each ranking maps to a fixed list id and list type, which are handed to getSongs
                // with the caller's page index.
                getSongs(musicApi, "26|10005", 102, request.getIndex(), executor);
                break;
            case "latest":// 新歌
                getSongs(musicApi, "427|10005", 102, request.getIndex(), executor);
                break;
            case "itunes":// iTunes
                getSongs(musicApi, "123|10005", 102, request.getIndex(), executor);
                break;
            case "popular":// 流行指数
                getSongs(musicApi, "34|10005", 102, request.getIndex(), executor);
                break;
            case "original":// 原创榜
                getSongs(musicApi, "52|10005", 102, request.getIndex(), executor);
                break;
            default:
                executor.error(new UnsupportedException());
                break;
        }
    }

    private void listProcessor(MusicApi musicApi, Request request, RequestExecutor executor) {
        if (request.isParamIsArray()) {
            executor.error(new UnsupportedException());
            return;
        }
        switch (request.getParam() == null ? "" : request.getParam()) {
            // "history" is a recognised value but is answered as unsupported, the same as an
            // unknown value.
            case "history":
                executor.error(new UnsupportedException());
                break;
            case "recommend":
                getSongs(musicApi, "5451612028|10014", 103, request.getIndex(), executor);
                break;
            case "collection":
                // The favourites list id is read from MusicApi at request time instead of being a
                // constant, and it uses a different list type than the recommend and local lists.
                getSongs(musicApi, musicApi.getFavouriteFolderId(), 101, request.getIndex(), executor);
                break;
            case "local":
                getSongs(musicApi, "", 100, request.getIndex(), executor);
                break;
            case "playing":
                // The current play queue has its own MusicApi call, so it goes through getPlayList
                // instead of getSongs.
                getPlayList(musicApi, request.getIndex(), executor);
                break;
            default:
                executor.error(new UnsupportedException());
                break;
        }
    }

    private void searchProcessor(MusicApi musicApi, Request request, RequestExecutor executor) {
        String key;
        // An array parameter is a JSON string array whose items are joined with spaces into one
        // search key, e.g. ["a","b"] becomes "a b " with a trailing space. A parse failure is
        // reported and search is not called.
        if (request.isParamIsArray()) {
            String[] keys;
            try {
                keys = gson.fromJson(request.getParam(), String[].class);
            } catch (Exception e) {
                executor.error(e);
                return;
            }
            StringBuilder builder = new StringBuilder();
            for (String key1 : keys) {
                builder.append(key1).append(" ");
            }
            key = builder.toString();
        } else {
            // A non-array parameter is used as the key unchanged, including null.
            key = request.getParam();
        }
        musicApi.search(key, new Callback<List<Data.Song>>() {
            @Override
            public void onResult(int code, List<Data.Song> result, boolean more) {
                if (code == 0) {
                    // Search results carry hasMore but no page number, unlike the list results
                    // built in getSongs.
                    ListBody listBody = new ListBody<>();
                    listBody.setHasMore(more);
                    listBody.setData(MapUtil.mapFromQQ(result));
                    executor.finish(0, listBody);
                } else {
                    executor.finish(code, null);
                }
            }
        });
    }

    private void collectionProcessor(MusicApi musicApi, Request request, RequestExecutor executor) {
        // This is kept final so the callback below can decide whether to answer with a list or
        // with a single boolean.
        final boolean array = request.isParamIsArray();
        ArrayList<String> ids = new ArrayList<String>();
        if (array) {
            String[] keys;
            try {
                keys = gson.fromJson(request.getParam(), String[].class);
            } catch (Exception e) {
                executor.error(e);
                return;
            }
            // The ids go to isFavouriteMid in the order given, and the booleans are returned in
            // the order the callback supplies them.
            Collections.addAll(ids, keys);
        } else {
            ids.add(request.getParam());
        }
        musicApi.isFavouriteMid(ids, new Callback<boolean[]>() {
            @Override
            public void onResult(int code, boolean[] data, boolean more) {
                if (code == 0) {
                    // An array request gets one boxed Boolean per result, e.g. [true,false]. A
                    // single id gets only the first element of the result array.
                    if (array) {
                        List<Object> list = new ArrayList<Object>();
                        for (boolean aData : data) {
                            list.add(aData);
                        }
                        executor.finish(0, list);
                    } else {
                        executor.finish(0, data[0]);
                    }
                } else {
                    executor.finish(code, null);
                }
            }
        });
    }

    private void modeProcessor(MusicApi musicApi, Request request, RequestExecutor executor) {
        // This is answered synchronously from the current mode, with no parameter checks.
        executor.finish(0, musicApi.getPlayMode());
    }

    private void stateProcessor(MusicApi musicApi, Request request, RequestExecutor executor) {
        // The app's Status model is written with its full name because the imported Data name
        // refers to the library's types.
        ai.dui.app.musicbiz.api.model.Data.Status status = new ai.dui.app.musicbiz.api.model.Data.Status();
        status.setCurrTime(musicApi.getCurrTime());
        status.setTotalTime(musicApi.getTotalTime());
        status.setSong(MapUtil.mapFromQQ(musicApi.getCurrentSong()));
        status.setState(MapUtil.mapPlayState(musicApi.getPlaybackState()));
        // The resource field is a fixed package name string and is not read from MusicApi.
        status.setResource("com.tencent.qqmusic");
        executor.finish(0, status);
    }

    private void folderProcessor(MusicApi musicApi, Request request, RequestExecutor executor) {
        int type;
        try {
            // The parameter must be a decimal integer folder type. Integer.valueOf also throws on
            // null, and every failure is wrapped in an UnsupportedException.
            type = Integer.valueOf(request.getParam());
        } catch (Exception e) {
            executor.error(new UnsupportedException(e));
            return;
        }
        musicApi.getFolderList(type, request.getIndex(), new Callback<List<Data.FolderInfo>>() {
            @Override
            public void onResult(int code, List<Data.FolderInfo> result, boolean more) {
                if (code == 0) {
                    ListBody data = new ListBody<>();
                    // The page is echoed from the request index. When the result list is null, the
                    // body is finished without data.
                    data.setPage(request.getIndex());
                    data.setHasMore(more);
                    if (result != null) {
                        // convert the QQ folder objects into the app's model by JSON round trip
                        data.setData(Arrays.asList(gson.fromJson(gson.toJson(result),
                                ai.dui.app.musicbiz.api.model.Data.FolderInfo[].class)));
                    }
                    executor.finish(0, data);
                } else {
                    executor.finish(code, null);
                }
            }
        });
    }

    private void songsProcessor(MusicApi musicApi, Request request, RequestExecutor executor) {
        ai.dui.app.musicbiz.api.model.Data.FolderInfo folderInfo;
        try {
            // The parameter is a JSON FolderInfo whose id and type select the song list. Gson
            // returns null for a null parameter, and only JsonSyntaxException is caught here.
            folderInfo = gson.fromJson(request.getParam(), ai.dui.app.musicbiz.api.model.Data.FolderInfo.class);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            folderInfo = null;
        }
        // A null or unparseable folder is reported as unsupported, so no song list request is
        // made.
        if ((folderInfo == null)) {
            executor.error(new UnsupportedException());
        } else {
            getSongs(musicApi, folderInfo.getId(), folderInfo.getType(), request.getIndex(), executor);
        }
    }

    /**
     * Rankings, lists and folder songs all use this. It requests one page of a song list and
     * answers with a ListBody holding the page, hasMore and the mapped songs, or with the
     * callback's nonzero code and no body.
     */
    private void getSongs(MusicApi musicApi, String listId, int listType, final int page,
                          final RequestExecutor executor) {
        musicApi.getSongList(listId, listType, page, new Callback<List<Data.Song>>() {
            @Override
            public void onResult(int code, List<Data.Song> result, boolean more) {
                if (code == 0) {
                    ListBody listBody = new ListBody<>();
                    listBody.setPage(page);
                    listBody.setHasMore(more);
                    listBody.setData(MapUtil.mapFromQQ(result));
                    executor.finish(0, listBody);
                } else {
                    executor.finish(code, null);
                }
            }
        });
    }

    /**
     * Result handling is the same as in getSongs, but this reads the current play queue, which
     * needs no list id or type.
     */
    private void getPlayList(MusicApi musicApi, final int page, final RequestExecutor executor) {
        musicApi.getPlayList(page, new Callback<List<Data.Song>>() {
            @Override
            public void onResult(int code, List<Data.Song> result, boolean more) {
                if (code == 0) {
                    ListBody listBody = new ListBody<>();
                    listBody.setPage(page);
                    listBody.setHasMore(more);
                    listBody.setData(MapUtil.mapFromQQ(result));
                    executor.finish(0, listBody);
                } else {
                    executor.finish(code, null);
                }
            }
        });
    }
}
