/*
 * Builds a Tangram engine on the RecyclerView and fills it with music card data once the fragment
 * is both visible and its activity is created. Loading is a chain. bindQqMusic sends a bind
 * control request through MusicClient, and success calls loadData, which runs QqMusicDataLoader on
 * a new thread and hands the JSON to the engine. Failures record an error code that updateUi turns
 * into a connect or install prompt. The error and dataLoaded fields are shared across these
 * callbacks, and every view change goes through runOnUiThread, which drops work once the views are
 * unbound.
 */
package com.quavador.dev.assistant.ui.entertainment;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.MusicClient;
import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.AppNoInstallException;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.MusicImgListView;
import com.quavador.dev.assistant.ui.component.MusicImgTitleView;
import com.quavador.dev.assistant.ui.component.MusicImgView;
import com.quavador.dev.assistant.ui.component.SimpleHeaderView;
import com.quavador.dev.core.common.AppUtils;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import org.json.JSONArray;

/**
 * QQ Music tab: Tangram cards of the QQ Music app's folders and ranks (QqMusicDataLoader), or a
 * connect button while the app is not bound, verified or installed.
 */
public class MusicFragment extends AppBaseFragment {
  private static final String TAG = "MusicFragment";
  /**
   * These are the values of error; updateUi picks the prompt text from them and
   * onConnectBtnClicked picks the action.
   */
  private static final int ERROR_OK = 0; // 正常
  private static final int ERROR_UNBIND = 1; // 未绑定
  private static final int ERROR_UNVERIFY = 2; // 未认证
  private static final int ERROR_UNINSTALL = 3; // 未安装QQ音乐

  @BindView(R.id.swipe_refresh_ly)
  SwipeRefreshLayout swipeRefreshLy;

  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;

  @BindView(R.id.group_error_disconnect)
  Group gpDisconnected;

  @BindView(R.id.group_loading)
  Group gbLoading;

  @BindView(R.id.content_null)
  View contentNull;

  @BindView(R.id.btn_connect)
  Button btnConnect;


  private Unbinder unbinder;
  /**
   * Created for each view in onCreateView and nulled in onDestroyView, so it is valid only between
   * them.
   */
  TangramEngine engine;

  /**
   * Written by the MusicClient callbacks and read on the UI thread by updateUi and the connect
   * button.
   */
  private int error = ERROR_OK;

  /**
   * Set before the first bind so tryBind starts it only once; bind failures reset it so a later
   * visibility change retries.
   */
  private boolean dataLoaded = false;
  private boolean visibleToUser = false;
  private boolean activityCreated = false;

  public static MusicFragment newInstance() {
    MusicFragment fragment = new MusicFragment();
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    // Inflate the layout for this fragment
    View layout = inflater.inflate(R.layout.fragment_music, container, false);
    unbinder = ButterKnife.bind(this, layout);

    TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
    // The type strings registered here are the ones defaultClick checks, plus the header type it
    // ignores.
    builder.registerCell("header", SimpleHeaderView.class);
    builder.registerCell("music-img-title", MusicImgTitleView.class);
    builder.registerCell("music-img", MusicImgView.class);
    builder.registerCell(MusicImgListView.TYPE, MusicImgListView.class);

    engine = builder.build();
    engine.bindView(recyclerView);
    simpleClickSupport.setOptimizedMode(true);
    engine.addSimpleClickSupport(simpleClickSupport);
    recyclerView.addOnScrollListener(onScrollListener);

    // Pull-to-refresh reloads without the full-screen loading overlay; onFinish stops the spinner.
    swipeRefreshLy.setOnRefreshListener(() -> loadData(false));

    Log.d(TAG, "OnCreateView");

    // Reset for each new view so that, after onDestroyView, the next visible state loads data
    // again.
    dataLoaded = false;
    return layout;
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    activityCreated = true;
    tryBind();
  }

  @Override
  public void setUserVisibleHint(boolean isVisibleToUser) {
    super.setUserVisibleHint(isVisibleToUser);
    visibleToUser = isVisibleToUser;
    tryBind();
    Log.d(TAG, "set user visible");
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    Log.d(TAG, "onDestroyView");
    // The scroll listener calls engine.onScrolled, so it is removed before the engine is destroyed
    // and nulled.
    recyclerView.removeOnScrollListener(onScrollListener);
    engine.destroy();
    engine = null;
    unbinder.unbind();
  }

  @OnClick(R.id.btn_connect)
  public void onConnectBtnClicked() {
    Log.d(TAG, "click error: " + error);
    // An unbound or unverified state retries the bind in the foreground, not installed opens the
    // app market page, and ERROR_OK does nothing.
    if (error == ERROR_UNVERIFY || error == ERROR_UNBIND) {
      // 未绑定
      Toast.makeText(getContext(), "正在绑定，请稍等...", Toast.LENGTH_LONG).show();
      bindQqMusic(true);
    } else if (error == ERROR_UNINSTALL) {
      AppUtils.goToMarket(getActivity(), "com.tencent.qqmusic");
    }
  }

  private void tryBind() {
    // Example: a setUserVisibleHint(true) that arrives before onActivityCreated returns here, and
    // onActivityCreated's own call then starts the load.
    if (!visibleToUser || !activityCreated) {
      return;
    }

    if (!dataLoaded) {
      dataLoaded = true;
      // The loading overlay shows at once; loadData and updateUi hide it later.
      gbLoading.setVisibility(View.VISIBLE);
      bindQqMusic(true);
    }
  }

  private SimpleClickSupport simpleClickSupport = new SimpleClickSupport() {
    @Override
    public void defaultClick(View targetView, BaseCell cell, int position) {
      // Only the three music cell types open a song list; header cells and any others are ignored.
      String type = cell.optStringParam("type");
      if (MusicImgListView.TYPE.equals(type) || "music-img".equals(type)
        || "music-img-title".equals(type)) {
        // An empty picUrl is taken as a card whose data has not arrived yet, so a loading toast
        // replaces navigation.
        if (TextUtils.isEmpty(cell.optStringParam("picUrl"))) {
          Toast.makeText(getContext(), R.string.music_data_loading, Toast.LENGTH_SHORT).show();
          return;
        }

        ARouter.getInstance().build("/music/activity/songs")
          .withString("folderId", cell.optStringParam("id"))
          .withInt("folderType", cell.optIntParam("qqType"))
          .withString("title", cell.optStringParam("mainTitle"))
          .withString("coverUrl", cell.optStringParam("picUrl"))
          .navigation();
      }
    }
  };

  /**
   * 绑定QQ音乐应用
   */
  final void bindQqMusic(boolean requestPlay) {
    // requestPlay becomes the request's foreground flag; the retry after a null load passes false.
    Request request = new Request.Builder().newControl().host("com.tencent.qqmusic").type("bind").foreground(requestPlay).build();
    MusicClient.get()
      .newCall(request)
      .queue(new Callback<Object>() {
        @Override
        public void onResult(Response<Object> response) {
          if (response.isSuccess()) {
            error = ERROR_OK;
            loadData(true);
          } else {
            // A refused bind also clears dataLoaded, so the next tryBind that passes its checks
            // binds again.
            dataLoaded = false;
            error = ERROR_UNBIND;
          }
          updateUi();
        }

        @Override
        public void onException(Throwable th) {
          dataLoaded = false;
          // A not-installed exception sets ERROR_UNINSTALL; any other exception keeps a previous
          // error value, or sets ERROR_UNBIND when there is none yet.
          if (th instanceof AppNoInstallException) {
            error = ERROR_UNINSTALL;
          } else if (error == ERROR_OK) {
            error = ERROR_UNBIND;
          }

          updateUi();
        }
      });
  }

  /**
   * 更新界面
   */
  private void updateUi() {
    Log.d(TAG, "error: " + error);
    runOnUiThread(() -> {
      // The success branch leaves gbLoading alone; loadData shows it and hides it when the loader
      // finishes.
      if (error == ERROR_OK) {
        swipeRefreshLy.setVisibility(View.VISIBLE);
        gpDisconnected.setVisibility(View.GONE);

      } else {
        gbLoading.setVisibility(View.GONE);

        swipeRefreshLy.setVisibility(View.GONE);
        gpDisconnected.setVisibility(View.VISIBLE);

        if (error == ERROR_UNVERIFY || error == ERROR_UNBIND) {
          btnConnect.setText(R.string.btn_connect);
        } else if (error == ERROR_UNINSTALL) {
          btnConnect.setText(R.string.btn_install);
        }
      }
    });
  }

  private void loadData(boolean firstTime) {
    //加载音乐json数据
    QqMusicDataLoader loader = new QqMusicDataLoader(getContext().getApplicationContext());
    loader.setOnLoadFinish(new QqMusicDataLoader.OnLoadFinish() {
      @Override
      public void onFinish(JSONArray jsonArray) {

        runOnUiThread(() -> {
          swipeRefreshLy.setRefreshing(false);
          gbLoading.setVisibility(View.GONE);
          // A null result is treated as a lost binding: the bind is retried without foreground,
          // and its success calls loadData again.
          if (jsonArray == null) {
            bindQqMusic(false);
          } else if (jsonArray.length() == 0) { // json无数据
            contentNull.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
          } else {
            // Card data reaches the engine only when the array has at least one entry.
            contentNull.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
            engine.setData(jsonArray);
          }
        });
      }
    });
    // Only the first load after binding shows the loading overlay and hides the error and empty
    // views.
    if (firstTime) {
      runOnUiThread(new Runnable() {
        @Override
        public void run() {
          gpDisconnected.setVisibility(View.GONE);
          gbLoading.setVisibility(View.VISIBLE);
          contentNull.setVisibility(View.GONE);
        }
      });
    }
    // The loader runs on its own thread and calls onFinish there, which is why onFinish posts its
    // view work through runOnUiThread.
    new Thread(loader).start();
  }

  final void runOnUiThread(Runnable runnable) {
    // The check happens at post time and again at run time: nothing runs once detached or after
    // unbind has nulled swipeRefreshLy.
    if (getActivity() != null && swipeRefreshLy != null) { // 视图已解绑时不执行
      getActivity().runOnUiThread(() -> {
        if (swipeRefreshLy != null) {
          runnable.run();
        }
      });
    }
  }

  @Override
  public void onAttach(@NonNull Context context) {
    super.onAttach(context);
  }

  @Override
  public void onDetach() {
    super.onDetach();
  }

  private RecyclerView.OnScrollListener onScrollListener = new RecyclerView.OnScrollListener() {
    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
      super.onScrolled(recyclerView, dx, dy);
      engine.onScrolled();
    }
  };

  @Override
  public int getIconDrawableResource() {
    return R.drawable.ico_frag_entertainment;
  }

  @Override
  public int getTitleResource() {
    return R.string.fragment_entertainment;
  }
}
