/*
 * Shows the user's collected songs, fetched through the DcaSdk user manager, in a RecyclerView,
 * and hands playback to MusicClient. onCreateView binds the views and builds the adapter. Each
 * onResume fetches the collection, converts every MusicBean to a Data.Song and refreshes the
 * adapter, keeping the returned Call in mCalls so that onDestroyView can cancel it. While the
 * fragment is started it receives PlayStateEvent posts and re-marks the current song. Tapping a
 * row sends a play control request carrying the whole list and the tapped index, and on success
 * opens the player screen through a VIEW intent.
 */
package com.quavador.dev.assistant.ui.profile.collection;

import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.child.MusicBean;
import com.quavador.dca.entity.music.CollectionResponse;
import com.quavador.dev.assistant.R;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class CollectionsFragment extends AppBaseFragment implements SongListAdapter.OnSongClickedListener {
    private static final String TAG = "CollectionsFragment";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindDimen(R.dimen.music_cover_radius)
    int radius;
    private Unbinder unbinder;
    private SongListAdapter listAdapter;
    /**
     * Collects every Call returned by loadData. One is added on each resume, and onDestroyView
     * cancels them but never removes them from the list.
     */
    private List<retrofit2.Call> mCalls = new ArrayList<>();
    private Gson gson = new Gson();

    public static CollectionsFragment newInstance() {
        CollectionsFragment fragment = new CollectionsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_collections, container, false);
        // Binding has to happen before the adapter is built, because binding is the step that
        // fills radius from the dimension resource; if the order were reversed, the adapter would
        // receive 0.
        unbinder = ButterKnife.bind(this, root);
        listAdapter = new SongListAdapter(radius);
        listAdapter.setOnSongClickedListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(listAdapter);
        Log.d(TAG, "OnCreateView");
        return root;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and unregistered in onStop, so play-state events arrive only while
        // the fragment is started. The pair must stay symmetric, because EventBus throws if the
        // same subscriber is registered twice.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, so returning from the player or from another screen issues a
        // fresh request.
        loadData();
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        unbinder.unbind();
        // Cancels each tracked request that is not already cancelled and skips null entries; an
        // empty or null list does nothing.
        if (this.mCalls != null && this.mCalls.size() > 0) {
            for (Call call : this.mCalls) {
                if (call != null && !call.isCanceled()) {
                    call.cancel();
                }
            }
        }
    }

    @OnClick(R.id.btn_close)
    public void onCloseBtnClicked() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.btn_playing)
    public void onPlayingBtnClicked() {
        gotoPlayer();
    }

    /**
     * Runs on the main thread and reacts only to PLAYING; other states leave the marked song as it
     * was. getCurrentSong blocks until the music client answers, and the redraw is posted to the
     * list view's queue.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayStateChanged(PlayStateEvent event) {
        if (event.state == PlayState.PLAYING) {
            listAdapter.setPlaySong(getCurrentSong());
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    listAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    private void loadData() {
        // Calls getCollectionByPage with the arguments 0 and 50. The returned Call can be null, in
        // which case nothing is tracked for cancellation.
        Call call = DcaSdk.getUserManager()
                .getCollectionByPage(0, 50, new Callback<CollectionResponse>() {
                    @Override
                    public void onSuccess(CollectionResponse collectionResponse) {
                        Log.d(TAG, "collectionResponse : " + collectionResponse);
                        // A null response or a null data list leaves the adapter's current songs
                        // untouched. An empty data list is converted and passed on as an empty
                        // song list.
                        if (collectionResponse != null && collectionResponse.getData() != null) {
                            List<Data.Song> songs = covertData(collectionResponse.getData());
                            listAdapter.setSongs(songs);
                            // The playing song is set after the new songs, and the single
                            // notifyDataSetChanged that follows redraws both changes together.
                            listAdapter.setPlaySong(getCurrentSong());
                            listAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Failures are only logged, so the list keeps whatever it showed before.
                        Log.e(TAG, "onFailure : " + code + " msg : " + msg);
                    }
                });
        if (call != null) {
            this.mCalls.add(call);
        }
    }

    /**
     * Sends a synchronous "state" query and returns the song inside the Data.Status body. Any
     * exception yields null, including a body of another type (ClassCastException) or a null body
     * (NullPointerException), so callers must accept a null current song.
     */
    private Data.Song getCurrentSong() {
        try {
            Response<?> res = MusicClient.get()
                    .newCall(new Request.Builder().newQuery().type("state").build())
                    .excute();
            return ((Data.Status) res.getBody()).getSong();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Maps each MusicBean to a Data.Song in input order. The music id fills both id and mid, the
     * singer carries only the artist name, and the album carries only the title and the middle
     * cover URL; both use the fixed id 0L. An empty input gives an empty list.
     */
    private List<Data.Song> covertData(List<MusicBean> musicBeans) {
        List<Data.Song> list = new ArrayList<>();
        for (MusicBean musicBean : musicBeans) {
            Data.Song songUri = new Data.Song();
            songUri.setId(musicBean.getMusicId());
            songUri.setMid(musicBean.getMusicId());
            songUri.setTitle(musicBean.getMusicTitle());
            songUri.setUrl(musicBean.getPlay_url());
            Data.Singer singer = new Data.Singer();
            singer.setId(0L);
            singer.setTitle(musicBean.getArtistsName());
            songUri.setSinger(singer);
            Data.Album album = new Data.Album();
            album.setId(0L);
            album.setCoverUri(musicBean.getCover_url_middle());
            album.setTitle(musicBean.getAlbumName());
            songUri.setAlbum(album);
            list.add(songUri);
        }
        return list;
    }

    @Override
    public void onClicked(List<Data.Song> data, int index) {
        // The whole song list is serialized to JSON and sent with the tapped index, so the
        // receiver gets the full queue and its start position. The request host is this app's own
        // package name.
        MusicClient.get().newCall(new Request.Builder()
                .newControl().host(getContext().getPackageName())
                .param(new Gson().toJson(data)).index(index).type("play").build())
                .queue(new ai.dui.app.musicbiz.api.Callback<Object>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        // Only a successful response opens the player; a failed one is logged with
                        // its code and the screen stays as it is.
                        if (response.isSuccess()) {
                            // play success
                            Log.d(TAG, "local play controller success");
                            gotoPlayer();
                        } else {
                            Log.d(TAG, "local play controller failure, " + response.getCode());
                        }
                    }

                    @Override
                    public void onException(Throwable t) {
                        Log.e(TAG, "local play controller failure", t);
                    }
                });
    }

    /**
     * Opens the player with a VIEW intent whose URI is built from the app's package name. If no
     * activity matches, startActivity throws ActivityNotFoundException, which is caught and
     * printed, so the tap then has no visible effect.
     */
    private void gotoPlayer() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("xiaoting://" + getContext().getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
