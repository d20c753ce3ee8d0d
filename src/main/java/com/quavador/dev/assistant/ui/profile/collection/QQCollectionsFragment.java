/*
 * Lists the songs collected in an external music app, fetched and played through MusicClient with
 * requests addressed to that app's package. The error field records the last failure kind (not
 * installed, unbound, unverified or not logged in), which is set by the load and play callbacks.
 * showError and showNoLogin swap the list for a disconnected group, and onConnectBtnClicked
 * chooses its action from the same field. Loading runs on every resume and after a successful
 * login, and play-state events received while the fragment is started refresh the marked song. UI
 * changes from callbacks are posted to the list view.
 */
package com.quavador.dev.assistant.ui.profile.collection;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.AppNoInstallException;
import ai.dui.app.musicbiz.api.model.BindFailureException;
import ai.dui.app.musicbiz.api.model.Data;
import ai.dui.app.musicbiz.api.model.ListBody;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.api.model.VerifyFailureException;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindDimen;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.common.AppUtils;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.google.gson.Gson;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class QQCollectionsFragment extends AppBaseFragment implements SongListAdapter.OnSongClickedListener {
    private static final String TAG = "QQCollectionsFragment";

    /**
     * 未绑定bind error code = 1
     */
    private static final int ERROR_UNBIND = 1;

    /**
     * 鉴权失败
     */
    private static final int ERROR_UNVERIFY = 2;

    /**
     * 没有安装
     */
    private static final int ERROR_UNINSTALL = 3;

    /**
     * 没有登录
     */
    private static final int ERROR_NOLOGIN = 4;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.btn_playing)
    ImageButton btnPlay;
    @BindView(R.id.tv_msg)
    TextView tvMsg;
    @BindView(R.id.btn_connect)
    Button btnConnect;
    @BindView(R.id.group_error_disconnect)
    Group gpDisconnected;
    @BindDimen(R.dimen.music_cover_radius)
    int radius;

    SongListAdapter listAdapter;
    private Unbinder unbinder;
    /**
     * Holds 0 until the first failure, then one of the ERROR_ constants. The callbacks write it,
     * showError and onConnectBtnClicked read it, and nothing in this class sets it back to 0.
     */
    int error = 0;
    private Gson gson = new Gson();

    public static QQCollectionsFragment newInstance() {
        QQCollectionsFragment fragment = new QQCollectionsFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_qq_collections, container, false);
        // Binding fills radius, so it must run before the adapter is constructed with that value.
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
        // Registration in onStart is matched by unregistration in onStop; registering twice would
        // make EventBus throw.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads on every resume, which also re-checks the connection state after returning from
        // the store or another app.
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
        // After unbind, recyclerView is null, and the show methods test for that before posting.
        unbinder.unbind();
    }

    @OnClick(R.id.btn_close)
    public void onCloseBtnClicked() {
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @OnClick(R.id.btn_connect)
    public void onConnectBtnClicked() {
        // The two checks are independent. With error 3 the store page opens and, because the
        // second check's else branch also runs, loadData is called as well. With 4 a login request
        // runs first and reloads only if it succeeds. With 0, 1 or 2 the list is simply reloaded.
        if (error == ERROR_UNINSTALL) {
            AppUtils.goToMarket(getActivity(),
                    "com.tencent.qqmusic");
        }
        if (error == ERROR_NOLOGIN) {
            MusicClient.get()
                    .newCall(new Request.Builder().newControl()
                            .host("com.tencent.qqmusic")
                            .type("login")
                            .build())
                    .queue(new Callback<Object>() {
                        @Override
                        public void onResult(Response<Object> response) {
                            if (response.isSuccess()) {
                                loadData();
                            } else {
                                // A failed login response and a login exception both post the same
                                // short toast through the list view, so it shows on the main
                                // thread.
                                recyclerView.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getContext(),
                                                "QQ音乐登录失败",
                                                Toast.LENGTH_SHORT).show();
                                    }
                                });
                            }
                        }

                        @Override
                        public void onException(Throwable t) {
                            recyclerView.post(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getContext(),
                                            "QQ音乐登录失败",
                                            Toast.LENGTH_SHORT).show();
                                }
                            });
                        }
                    });
        } else {
            loadData();
        }
    }

    @OnClick(R.id.btn_playing)
    public void onPlayingBtnClicked() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("xiaoting://" + getContext().getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onClicked(List<Data.Song> data, int index) {
        // Sends the full list as JSON plus the tapped index to the external app with foreground
        // set. Unlike the other collections screen, success does not open the player here; only a
        // failed response is reported, with its code.
        MusicClient.get()
                .newCall(new Request
                        .Builder()
                        .newControl()
                        .host("com.tencent.qqmusic")
                        .type("play")
                        .param(gson.toJson(data))
                        .index(index)
                        .foreground(true)
                        .build())
                .queue(new Callback<Object>() {
                    @Override
                    public void onResult(Response<Object> response) {
                        if (!response.isSuccess()) {
                            recyclerView.post(() -> {
                                Toast.makeText(getContext(),
                                        "播放失败: " + response.getCode(),
                                        Toast.LENGTH_SHORT).show();
                            });
                        }
                    }

                    @Override
                    public void onException(Throwable t) {
                        // Other exception types leave error at its previous value, so showError
                        // then repeats the last state it showed or changes nothing.
                        if (t instanceof AppNoInstallException) {
                            error = ERROR_UNINSTALL;
                        } else if (t instanceof BindFailureException) {
                            error = ERROR_UNBIND;
                        } else if (t instanceof VerifyFailureException) {
                            error = ERROR_UNVERIFY;
                        }
                        showError();
                    }
                });
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    /**
     * Runs on the main thread for PLAYING only. getCurrentSong blocks for a synchronous query
     * before the posted redraw.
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

    /**
     * Returns early when the views are unbound, and otherwise posts the swap. Value 3 shows the
     * install label; 1 or 2 show the connect label; 0 or 4 change nothing, since not-logged-in is
     * handled by showNoLogin.
     */
    final void showError() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {

                if (error == ERROR_UNINSTALL) {
                    recyclerView.setVisibility(View.GONE);
                    gpDisconnected.setVisibility(View.VISIBLE);
                    btnConnect.setText(R.string.btn_install);

                } else if (error == ERROR_UNBIND || error == ERROR_UNVERIFY) {
                    recyclerView.setVisibility(View.GONE);
                    gpDisconnected.setVisibility(View.VISIBLE);
                    btnConnect.setText(R.string.btn_connect);
                }
            }
        });
    }

    /**
     * Used only for the not-logged-in response code. It hides the list, shows the disconnected
     * group with the login label and posts a toast.
     */
    final void showNoLogin() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.GONE);
                gpDisconnected.setVisibility(View.VISIBLE);
                btnConnect.setText(R.string.login_login_btn);
                Toast.makeText(getContext(),
                        "获取数据失败: QQ音乐未登录",
                        Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Makes the list visible again and hides the disconnected group, undoing either error view.
     */
    final void showData() {
        if (recyclerView == null) {
            return;
        }
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                recyclerView.setVisibility(View.VISIBLE);
                gpDisconnected.setVisibility(View.GONE);
            }
        });
    }


    private void loadData() {
        MusicClient.get()
                .newCall(new Request.Builder()
                        .newQuery()
                        .host("com.tencent.qqmusic")
                        .path("list/collection")
                        .foreground(true)
                        .build())
                .queue(new Callback<ListBody<Data.Song>>() {
                    @Override
                    public void onResult(Response<ListBody<Data.Song>> response) {
                        // showData is posted before the result is examined, so even a failed
                        // response first shows the list. For code 7, the later showNoLogin post
                        // runs after it and the list ends hidden.
                        showData();
                        if (response.isSuccess()) {
                            // The songs and the playing song are set in the callback itself, and
                            // only the redraw is posted. The local copy of recyclerView guards
                            // that post against the view being unbound.
                            listAdapter.setSongs(response.getBody().getData());
                            listAdapter.setPlaySong(getCurrentSong());
                            RecyclerView view = recyclerView;
                            if (view != null) {
                                view.post(() -> {

                                    listAdapter.notifyDataSetChanged();
                                });
                            }
                        } else if (7 == response.getCode()) {
                            // response code 7: QQ Music is not logged in
                            error = ERROR_NOLOGIN;
                            showNoLogin();
                        } else if (recyclerView != null) {
                            recyclerView.post(() -> {
                                Toast.makeText(getContext(),
                                        "获取数据失败: " + response.getCode(),
                                        Toast.LENGTH_SHORT).show();
                            });
                        }
                    }

                    @Override
                    public void onException(Throwable t) {
                        // Same mapping as in the play callback; an exception of any other type
                        // keeps the previous error before showError runs.
                        if (t instanceof AppNoInstallException) {
                            error = ERROR_UNINSTALL;
                        } else if (t instanceof BindFailureException) {
                            error = ERROR_UNBIND;
                        } else if (t instanceof VerifyFailureException) {
                            error = ERROR_UNVERIFY;
                        }
                        showError();
                    }
                });
    }

    /**
     * Sends a synchronous state query to the external app's host. Any exception, including a body
     * that is not a Data.Status, returns null.
     */
    final Data.Song getCurrentSong() {
        try {
            Response<?> res = MusicClient.get()
                    .newCall(new Request.Builder().newQuery()
                            .host("com.tencent.qqmusic")
                            .type("state").build())
                    .excute();
            return ((Data.Status) res.getBody()).getSong();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
