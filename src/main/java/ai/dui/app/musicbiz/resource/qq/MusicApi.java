/*
 * Wraps a remote IQQMusicApi binder so the rest of the app can call named commands on the music
 * service and get typed results back. Each public method packs its arguments into a request Bundle
 * under fixed keys. It sends the Bundle with execute (blocking, returning an int code or a value)
 * or executeAsync (the reply comes back in an IQQMusicApiCallback stub). Song and folder replies
 * arrive as JSON strings and are parsed with the shared Gson into Data types. sayHi must succeed
 * first: only then is the single eventListener registered, so that play mode, song and state
 * changes reach the OnEventListener. Every async path ends in invokeCallback, with code 1 standing
 * in for a failed remote call.
 */
package ai.dui.app.musicbiz.resource.qq;

import android.os.Bundle;
import android.os.RemoteException;
import android.util.Log;

import androidx.annotation.Nullable;

import com.google.gson.Gson;
import com.tencent.qqmusic.third.api.contract.Data;
import com.tencent.qqmusic.third.api.contract.IQQMusicApi;
import com.tencent.qqmusic.third.api.contract.IQQMusicApiCallback;
import com.tencent.qqmusic.third.api.contract.IQQMusicApiEventListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Holds one binder and one listener per instance, but the list of event names it subscribes to is
 * static and so is shared by all instances.
 */
public final class MusicApi {
    private static final String TAG = "MusicApi";

    /**
     * Binder proxy that every command goes through; it is set once in the constructor and never
     * null-checked before use.
     */
    private IQQMusicApi musicApi;
    /**
     * Shared parser that turns the JSON strings found in reply "data", "playSong" and similar keys
     * into Data.Song and Data.FolderInfo objects.
     */
    private Gson gson;

    // 播放切换歌曲监听
    private OnEventListener listener;

    // 关注的事件列表
    private static final List<String> EVENTS = new ArrayList<>();

    /**
     * Package-private, so only code in this package builds it. Each construction clears the static
     * EVENTS list and refills it with the same three event names. Because of this, the list never
     * holds duplicates, however many instances are created.
     */
    MusicApi(IQQMusicApi iQQMusicApi, OnEventListener listener) {
        EVENTS.clear();
        EVENTS.add("API_EVENT_PLAY_MODE_CHANGED");    // 播放模式变化
        EVENTS.add("API_EVENT_PLAY_SONG_CHANGED");
        EVENTS.add("API_EVENT_PLAY_STATE_CHANGED");
        musicApi = iQQMusicApi;
        gson = new Gson();
        this.listener = listener;
    }

    /**
     * Debug helper that logs every key and value of the request and reply Bundles between start
     * and end markers; a null Bundle just skips its section.
     */
    private void show(String title, Bundle bundle1, Bundle bundle2) {
        Log.d(TAG, "-------" + title + " start -------");
        if (bundle1 != null) {
            Log.d(TAG, "## request ##");
            for (String key : bundle1.keySet()) {
                Log.d(TAG, key + "\t: " + bundle1.get(key));
            }
        }
        if (bundle2 != null) {
            Log.d(TAG, "## response ##");
            for (String key : bundle2.keySet()) {
                Log.d(TAG, key + "\t: " + bundle2.get(key));
            }
        }
        Log.d(TAG, "-------" + title + "  end  -------");
    }

    /**
     * Shorthand that logs only a reply.
     */
    private void show(String title, Bundle bundle) {
        show(title, null, bundle);
    }

    /**
     * Handshake that has to run before events are delivered. It returns the reply's code, or 1 if
     * the remote call throws, because ret starts at 1 and is only overwritten after a reply
     * arrives.
     */
    public int sayHi() {
        Bundle request = new Bundle();
        // 通知app此次调用QQM_SDK的最低版本号
        request.putInt("sdkVersionCode", 10000);

        int ret = 1;
        Bundle reply;
        try {
            reply = musicApi.execute("hi", request);
            ret = reply.getInt("code");
            // The listener is only (re)registered on code 0, so a failed handshake leaves event
            // delivery unchanged.
            if (ret == 0) {
                // 注销旧有的，以防重复注册
                musicApi.unregisterEventListener(EVENTS, eventListener);
                // 注册 一次注册，多次使用，不必再次创建新的监听器
                musicApi.registerEventListener(EVENTS, eventListener);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        Log.d(TAG, "sayHi ret:" + ret);
        return ret;
    }

    /**
     * Async command; callback may be null, since invokeCallback skips it. The raw Callback type
     * means the data argument is always null here and only code and hasMore carry information.
     */
    public void addLocalPathToFavourite(final ArrayList<String> localPathList, final Callback callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("localPathList", localPathList);

        try {
            musicApi.executeAsync("addLocalPathToFavourite", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) throws RemoteException {
                    show("addLocalPathToFavourite", reply);
                    // A reply without "hasMore" yields false, because Bundle.getBoolean defaults
                    // to false.
                    invokeCallback(callback, reply.getInt("code"), null, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            // A RemoteException from executeAsync is reported synchronously through the same
            // callback with code 1, so callers see a single result path for both kinds of failure.
            invokeCallback(callback, 1, null, false);
        }
    }

    public void removeLocalPathFromFavourite(final ArrayList<String> localPathList, final Callback callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("localPathList", localPathList);

        try {
            musicApi.executeAsync("removeLocalPathFromFavourite", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("removeLocalPathFromFavourite", reply);
                    invokeCallback(callback, reply.getInt("code"), null, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Asks for the favourite flag of each local path. On code 0, data is the boolean array from
     * the reply's "data" key; on any other code, data is null.
     */
    public void isFavouriteLocalPath(ArrayList<String> localPathList, final Callback<boolean[]> callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("localPathList", localPathList);

        try {
            musicApi.executeAsync("isFavouriteLocalPath", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("isFavouriteLocalPath", reply);
                    int code = reply.getInt("code");
                    boolean[] value = null;
                    // The array is read only on success, so a non-zero code never passes stale or
                    // partial data to the caller.
                    if (code == 0) {
                        value = reply.getBooleanArray("data");
                    }
                    invokeCallback(callback, code, value, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Same flow as addLocalPathToFavourite, but the list is keyed "midList" instead of
     * "localPathList".
     */
    public void addToFavourite(ArrayList<String> midList, final Callback callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("midList", midList);

        try {
            musicApi.executeAsync("addToFavourite", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("addToFavourite", reply);
                    invokeCallback(callback, reply.getInt("code"), null, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    public void removeFromFavourite(ArrayList<String> midList, final Callback callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("midList", midList);

        try {
            musicApi.executeAsync("removeFromFavourite", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("removeFromFavourite", reply);
                    invokeCallback(callback, reply.getInt("code"), null, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Mid-based counterpart of isFavouriteLocalPath; it uses the same success-only reading of the
     * boolean array.
     */
    public void isFavouriteMid(ArrayList<String> midList, final Callback<boolean[]> callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("midList", midList);

        try {
            musicApi.executeAsync("isFavouriteMid", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("isFavouriteMid", reply);
                    int code = reply.getInt("code");
                    boolean[] value = null;
                    if (code == 0) {
                        value = reply.getBooleanArray("data");
                    }
                    invokeCallback(callback, code, value, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Blocking call with a null request. It returns the parsed current song only when code is 0; a
     * non-zero code or a RemoteException both give null.
     */
    @Nullable
    public Data.Song getCurrentSong() {
        Bundle request = null;
        Bundle reply;
        try {
            reply = musicApi.execute("getCurrentSong", request);
            show("getCurrentSong", reply);
            int ret = reply.getInt("code");
            if (ret == 0) {
                // The song arrives as a JSON string and Gson maps it onto Data.Song.
                String songData = reply.getString("data");
                return gson.fromJson(songData, Data.Song.class);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Blocking call that returns the reply's "data" string without checking "code". The result is
     * null if the key is absent or the remote call throws.
     */
    public String getFavouriteFolderId() {
        Bundle request = null;
        Bundle reply;
        String folderId = null;
        try {
            reply = musicApi.execute("getFavouriteFolderId", request);
            show("getFavouriteFolderId", request, reply);
            folderId = reply.getString("data");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return folderId;
    }

    /**
     * Fetches one page of folders of the given type. The list comes back through callback, with
     * hasMore telling whether further pages exist.
     */
    public void getFolderList(final int folderType, final int page, final Callback<List<Data.FolderInfo>> callback) {
        // Declared final so the anonymous callback can log the same request next to the reply.
        final Bundle request = new Bundle();
        // folderId is always sent as an empty string here. getSongList and getUserFolderList are
        // the variants that take a caller-supplied id.
        request.putString("folderId", "");
        request.putInt("folderType", folderType);
        request.putInt("page", page);

        try {
            musicApi.executeAsync("getFolderList", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("getFolderList", request, reply);
                    int code = reply.getInt("code");
                    List<Data.FolderInfo> value = null;
                    if (code == 0) {
                        // Arrays.asList wraps the parsed array in a fixed-size list, so callers
                        // that try add or remove on it get UnsupportedOperationException.
                        value = Arrays.asList(gson.fromJson(reply.getString("data"), Data.FolderInfo[].class));
                    }
                    invokeCallback(callback, code, value, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Same paging and parsing scheme as getFolderList, but yields Data.Song items for a
     * caller-chosen folderId.
     */
    public void getSongList(final String folderId, final int folderType, final int page, final Callback<List<Data.Song>> callback) {
        final Bundle request = new Bundle();
        request.putString("folderId", folderId);
        request.putInt("folderType", folderType);
        request.putInt("page", page);

        try {
            musicApi.executeAsync("getSongList", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("getSongList", request, reply);
                    int code = reply.getInt("code");
                    List<Data.Song> value = null;
                    if (code == 0) {
                        value = Arrays.asList(gson.fromJson(reply.getString("data"), Data.Song[].class));
                    }
                    invokeCallback(callback, code, value, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Returns the reply's "data" int without checking "code". It also returns 0 when the call
     * throws or the key is absent, since both the local default and Bundle.getInt default to 0.
     */
    public int getPlaybackState() {
        int state = 0;
        Bundle request = null;
        Bundle reply;
        try {
            reply = musicApi.execute("getPlaybackState", request);
            show("getPlaybackState", reply);
            state = reply.getInt("data");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Pages through the current play list. Only the page number is sent, and songs are parsed the
     * same way as in getSongList.
     */
    public void getPlayList(int page, final Callback<List<Data.Song>> callback) {
        final Bundle request = new Bundle();
        request.putInt("page", page);

        try {
            musicApi.executeAsync("getPlayList", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("getPlayList", reply);
                    int code = reply.getInt("code");
                    List<Data.Song> value = null;
                    if (code == 0) {
                        value = Arrays.asList(gson.fromJson(reply.getString("data"), Data.Song[].class));
                    }
                    invokeCallback(callback, code, value, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Runs the authorisation exchange. It sends an encrypted string built from the current time
     * and the two keys, then decrypts and checks the answer. On success the callback gets a
     * UserAuth holding openId, openToken and expireTime, whose id and token getUserFolderList and
     * getUserSongList then send.
     */
    public void requestAuth(final String appPrivateKey, final String publicKey, final String extra, final Callback<UserAuth> callback) {
        // The current time in milliseconds, as a decimal string, goes in as the first input, so
        // each request yields a freshly built encryptString.
        String encryptString = OpenIDHelper.getEncryptString(String.valueOf(System.currentTimeMillis()), appPrivateKey, publicKey, extra);
        Bundle request = new Bundle();
        request.putString("encryptString", encryptString);

        try {
            musicApi.executeAsync("requestAuth", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    int code = reply.getInt("code");
                    String returnEncryptString = reply.getString("encryptString");
                    Log.d(TAG, "requestAuth: " + code + "," + returnEncryptString);
                    // Only a zero code carries an encrypted answer worth opening; any other code
                    // is passed straight to the callback with null data.
                    if (code == 0) {
                        try {
                            String plainText = OpenIDHelper.decryptQQMEncryptString(returnEncryptString, appPrivateKey);
                            // The decrypted text must be a JSON object holding all five fields.
                            // getString throws JSONException for a missing one, and that lands in
                            // the catch below as code 1.
                            JSONObject jsonObject = ((JSONObject) new JSONTokener(plainText).nextValue());
                            String sign = jsonObject.getString("sign");
                            String nonce = jsonObject.getString("nonce");
                            String openId = jsonObject.getString("openId");
                            String openToken = jsonObject.getString("openToken");
                            String expireTime = jsonObject.getString("expireTime");

                            // The sign and nonce are checked against publicKey before any ticket
                            // is handed out, so an answer that fails the check never produces a
                            // UserAuth.
                            boolean isValid = OpenIDHelper.checkQMSign(sign, nonce, publicKey);
                            Log.d(TAG, "授权: " + isValid + ",票据：openId: " + openId + ", expireTime: " + expireTime);

                            if (isValid) {
                                UserAuth userAuth = new UserAuth(openId, openToken, expireTime);
                                invokeCallback(callback, code, userAuth, false);
                            } else {
                                // A failed sign check is reported as code 1, even though the
                                // remote code was 0.
                                invokeCallback(callback, 1, null, false);
                            }
                        } catch (JSONException e) {
                            // Malformed JSON is collapsed into the same code 1 failure.
                            invokeCallback(callback, 1, null, false);
                        }
                    } else {
                        // Every outcome of requestAuth passes hasMore as false, because
                        // authorisation has no pages.
                        invokeCallback(callback, code, null, false);
                    }
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Fetches one page of folders for the signed-in user. The openId and openToken it sends come
     * from the UserAuth returned by requestAuth.
     */
    public void getUserFolderList(final String openId, final String openToken,
            String folderId, int folderType, int page, final Callback<List<Data.FolderInfo>> callback) {
        Bundle request = new Bundle();
        request.putString("openId", openId);    // 授权接口获取的openId字段
        request.putString("openToken", openToken);   // 授权接口获取的openToken字段
        request.putString("folderId", folderId);
        request.putInt("folderType", folderType);
        request.putInt("page", page);

        try {
            musicApi.executeAsync("getUserFolderList", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("getUserFolderList", reply);
                    int code = reply.getInt("code");
                    List<Data.FolderInfo> value = null;
                    if (code == 0) {
                        value = Arrays.asList(gson.fromJson(reply.getString("data"), Data.FolderInfo[].class));
                    }
                    invokeCallback(callback, code, value, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * User-scoped counterpart of getSongList; it sends the same openId and openToken.
     */
    public void getUserSongList(final String openId, final String openToken,
            String folderId, int folderType, int page, final Callback<List<Data.Song>> callback) {
        Bundle request = new Bundle();
        request.putString("openId", openId);    // 授权接口获取的openId字段
        request.putString("openToken", openToken);   // 授权接口获取的openToken字段
        request.putString("folderId", folderId);
        request.putInt("folderType", folderType);
        request.putInt("page", page);

        try {
            musicApi.executeAsync("getUserSongList", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("getUserSongList", reply);
                    int code = reply.getInt("code");
                    List<Data.Song> value = null;
                    if (code == 0) {
                        value = Arrays.asList(gson.fromJson(reply.getString("data"), Data.Song[].class));
                    }
                    invokeCallback(callback, code, value, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Keyword search that always sends the same fixed searchType and always asks for the first
     * page, so only that page is ever fetched; hasMore is passed on but no later page can be
     * requested.
     */
    public void search(String keyWord, final Callback<List<Data.Song>> callback) {
        Bundle request = new Bundle();
        request.putString("keyword", keyWord);
        // 搜索类型
        request.putInt("searchType", 0);
        request.putBoolean("firstPage", true);

        try {
            musicApi.executeAsync("search", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("search", reply);
                    int code = reply.getInt("code");
                    List<Data.Song> value = null;
                    if (code == 0) {
                        value = Arrays.asList(gson.fromJson(reply.getString("data"), Data.Song[].class));
                    }
                    invokeCallback(callback, code, value, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Like getPlaybackState, it reads "data" without checking "code" and returns 0 on a
     * RemoteException.
     */
    public int getPlayMode() {
        int playMode = 0;
        Bundle request = null;
        Bundle reply;

        try {
            reply = musicApi.execute("getPlayMode", request);
            show("getPlayMode", reply);
            playMode = reply.getInt("data");
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return playMode;
    }

    /**
     * Returns the reply's code, or 11 if the remote call throws. The same 11 fallback is used by
     * pauseMusic, playMusic, resumeMusic, skipToNext, skipToPrevious and stopMusic.
     */
    public int setPlayMode(final int playMode) {
        Bundle request;
        Bundle reply;
        try {
            request = new Bundle();
            request.putInt("playMode", playMode);
            // Only the request is logged, before the call, because the reply is not yet known at
            // this point.
            show("setPlayMode", request, null);
            reply = musicApi.execute("setPlayMode", request);
            return reply.getInt("code");
        } catch (RemoteException e) {
            e.printStackTrace();
            return 11;
        }
    }

    /**
     * Reads "data" as a long with an explicit 0 default, so a missing key, a RemoteException and a
     * zero value all return 0.
     */
    public long getTotalTime() {
        long totalTime = 0L;
        Bundle request = null;
        Bundle reply;

        try {
            reply = musicApi.execute("getTotalTime", request);
            show("getTotalTime", request, reply);
            totalTime = reply.getLong("data", 0L);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return totalTime;
    }


    /**
     * Same scheme as getTotalTime, applied to the current playback position.
     */
    public long getCurrTime() {
        long currTime = 0L;
        Bundle request = null;
        Bundle reply;
        try {
            reply = musicApi.execute("getCurrTime", request);
            show("getCurrTime", request, reply);
            currTime = reply.getLong("data", 0L);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return currTime;
    }

    /**
     * Blocking playback control with a null request; the result is the reply's code.
     */
    public int pauseMusic() {
        Bundle request = null;
        Bundle reply;
        try {
            reply = musicApi.execute("pauseMusic", request);
            return reply.getInt("code");
        } catch (RemoteException e) {
            e.printStackTrace();
            return 11;
        }
    }

    public int playMusic() {
        Bundle request = null;
        Bundle reply;
        try {
            reply = musicApi.execute("playMusic", request);
            return reply.getInt("code");
        } catch (RemoteException e) {
            e.printStackTrace();
            return 11;
        }
    }

    public int resumeMusic() {
        Bundle request = null;
        Bundle reply;
        try {
            reply = musicApi.execute("resumeMusic", request);
            return reply.getInt("code");
        } catch (RemoteException e) {
            e.printStackTrace();
            return 11;
        }
    }

    public int skipToNext() {
        Bundle request = null;
        Bundle reply;
        try {
            reply = musicApi.execute("skipToNext", request);
            return reply.getInt("code");
        } catch (RemoteException e) {
            e.printStackTrace();
            return 11;
        }
    }

    public int skipToPrevious() {
        Bundle request = null;
        Bundle reply;
        try {
            reply = musicApi.execute("skipToPrevious", request);
            return reply.getInt("code");
        } catch (RemoteException e) {
            e.printStackTrace();
            return 11;
        }
    }

    public int stopMusic() {
        Bundle request = null;
        Bundle reply;
        try {
            reply = musicApi.execute("stopMusic", request);
            return reply.getInt("code");
        } catch (RemoteException e) {
            e.printStackTrace();
            return 11;
        }
    }

    /**
     * Starts playback of the given song ids. The outcome arrives only as code and hasMore, with
     * data always null.
     */
    public void playSongId(ArrayList<String> songIdList, final Callback callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("songIdList", songIdList);

        try {
            musicApi.executeAsync("playSongId", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("playSongId", reply);
                    int code = reply.getInt("code");
                    invokeCallback(callback, code, null, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Local-file variant of playSongId; the list is keyed "pathList".
     */
    public void playSongLocalPath(ArrayList<String> pathList, final Callback callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("pathList", pathList);

        try {
            musicApi.executeAsync("playSongLocalPath", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("playSongLocalPath", reply);
                    int code = reply.getInt("code");
                    invokeCallback(callback, code, null, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Mid-based variant of playSongId.
     */
    public void playSongMid(ArrayList<String> midList, final Callback callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("midList", midList);

        try {
            musicApi.executeAsync("playSongMid", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("playSongMid", reply);
                    int code = reply.getInt("code");
                    invokeCallback(callback, code, null, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Sends the whole mid list together with an index, so one request carries both the list and
     * the index the service gets for it.
     */
    public void playSongMidAtIndex(ArrayList<String> midList, int index, final Callback callback) {
        Bundle request = new Bundle();
        request.putStringArrayList("midList", midList);
        request.putInt("index", index);

        try {
            musicApi.executeAsync("playSongMidAtIndex", request, new IQQMusicApiCallback.Stub() {
                @Override
                public void onReturn(Bundle reply) {
                    show("playSongMidAtIndex", reply);
                    int code = reply.getInt("code");
                    invokeCallback(callback, code, null, reply.getBoolean("hasMore"));
                }
            });
        } catch (RemoteException e) {
            invokeCallback(callback, 1, null, false);
        }
    }

    /**
     * Single exit for every async result, so a null callback is silently skipped instead of
     * throwing from inside the binder stub.
     */
    private <T> void invokeCallback(Callback<T> callback, int code, T data, boolean hasMore) {
        if (callback != null) {
            callback.onResult(code, data, hasMore);
        }
    }

    /**
     * Created by a field initializer, which runs before the constructor body, so the listener
     * already exists when sayHi registers it. It is reused across calls, which lets unregister and
     * register pair up on the same object.
     */
    private IQQMusicApiEventListener eventListener = new IQQMusicApiEventListener.Stub() {
        @Override
        public void onEvent(String event, Bundle obj) throws RemoteException {
            Log.d(TAG, "onEvent: " + event + ", code = " + obj.getInt("code"));
            // Dispatch matches the three names put into EVENTS. Each branch reads its own key from
            // the Bundle and forwards it only if a listener was given.
            switch (event) {
                case "API_EVENT_PLAY_MODE_CHANGED":
                    int playMode = obj.getInt("playMode");
                    if (listener != null) {
                        listener.onPlayModeChanged(playMode);
                    }
                    break;
                case "API_EVENT_PLAY_SONG_CHANGED":
                    // The new song arrives as a JSON string under "playSong" and is parsed the
                    // same way as in getCurrentSong.
                    Data.Song playSong = gson.fromJson(obj.getString("playSong"), Data.Song.class);
                    if (listener != null) {
                        listener.onPlaySongChanged(playSong);
                    }
                    break;
                case "API_EVENT_PLAY_STATE_CHANGED":
                    int playState = obj.getInt("playState");
                    if (listener != null) {
                        listener.onPlayStateChanged(playState);
                    }
                    break;
                // Events outside the three subscribed names are ignored after being logged.
                default:
                    break;
            }
        }
    };
}
