/*
 * Builds the discover tab as a Tangram card list. onCreateView registers cell classes by type
 * name, binds the engine to the RecyclerView and shows the layout bundled in discover.json, then
 * requests banner and music data. Banner results rebuild jsonArray from the carousels, and the
 * music result is merged into whatever jsonArray holds when it arrives; each result goes to
 * engine.setData. All clicks pass through one SimpleClickSupport that dispatches on the cell type.
 * Setting engine to null in onDestroyView tells every callback to drop its result. onResume
 * rebinds the data when the permission state changes.
 */
package com.quavador.dev.assistant.ui.discover;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.entity.home.Carousel;
import com.quavador.dca.resource.bean.hifi.AlbumDetail;
import com.quavador.dca.resource.bean.hifi.IndexBean;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.SmaApplication;
import com.quavador.dev.assistant.service.accessibility.VirtualClickClient;
import com.quavador.dev.assistant.service.wechat.WechatManager;
import com.quavador.dev.assistant.ui.MainActivity;
import com.quavador.dev.assistant.ui.component.discover.BannerCard;
import com.quavador.dev.assistant.ui.component.discover.ChatCard;
import com.quavador.dev.assistant.ui.component.discover.MusicCard;
import com.quavador.dev.assistant.ui.component.discover.MusicCtrCard;
import com.quavador.dev.assistant.ui.component.discover.NaviCard;
import com.quavador.dev.assistant.ui.component.discover.NewsCard;
import com.quavador.dev.assistant.ui.component.discover.PhoneCard;
import com.quavador.dev.assistant.ui.component.discover.TextCard;
import com.quavador.dev.assistant.ui.component.discover.WechatCard2;
import com.quavador.dev.assistant.ui.component.util.DiscoverCellUtil;
import com.quavador.dev.core.common.FileUtils;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.alibaba.android.arouter.launcher.ARouter;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class DiscoverFragment extends AppBaseFragment {


    private final static String TAG = "DiscoverFragment";

    private VirtualClickClient client;
    private Unbinder unbinder;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_ly)
    SwipeRefreshLayout swipeRefreshLy;

    /**
     * Non-null from onCreateView until onDestroyView. The callbacks treat null as meaning the view
     * is gone and return without touching any views.
     */
    private TangramEngine engine;
    /**
     * Holds the card data last given to the engine. It starts as the asset layout, is reassigned
     * by banner data and extended by music data, and onResume reuses it.
     */
    private JSONArray jsonArray;
    /**
     * Null until the first non-empty banner response, so banner clicks do nothing before then.
     */
    private List<Carousel> carousels;
    /**
     * Recreated by every hasWeChatPermission call, as is client.
     */
    private WechatManager wechatManager;
    /**
     * Holds the permission state from the last check; onResume compares against it to decide
     * whether to rebind.
     */
    private boolean curWechatPermission = false;

    public static DiscoverFragment newInstance() {
        return new DiscoverFragment();
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Log.e(TAG, "onCreateView");
        View view = inflater.inflate(R.layout.fragment_discover, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Each type string registered here must match the "type" of cells in the JSON data and the
        // strings tested in defaultClick.
        TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());

        builder.registerCell("discoverBanner", BannerCard.class);
        builder.registerCell("DiscoverMusicCard", MusicCard.class);
        builder.registerCell("DiscoverMusicCtrCard", MusicCtrCard.class);
        builder.registerCell("DiscoverWechatCard", WechatCard2.class);
        builder.registerCell("NaviCard", NaviCard.class);
        builder.registerCell("PhoneCard", PhoneCard.class);
        builder.registerCell("NewsCard", NewsCard.class);
        builder.registerCell("ChatCard", ChatCard.class);
        builder.registerCell("TextCard", TextCard.class);


        engine = builder.build();

        // simpleClickSupport is a field initializer, so it already exists when the view is
        // created.
        simpleClickSupport.setOptimizedMode(true);
        engine.addSimpleClickSupport(simpleClickSupport);
        engine.bindView(recyclerView);

        // Sets the baseline for onResume, so the first resume rebinds only if the state changed in
        // between.
        curWechatPermission = hasWeChatPermission();
        // Pull-to-refresh reruns only the online requests, and their callbacks stop the spinner.
        swipeRefreshLy.setOnRefreshListener(this::loadOnlineData);

        // The offline layout is set first, so the list is filled before network results arrive and
        // replace it.
        loadOfflineData();
        loadOnlineData();

        return view;
    }

    /**
     * Starts both requests at once. Their callbacks can finish in either order, and both write
     * jsonArray.
     */
    private void loadOnlineData() {
        getBannerData();
        getMusicData();

    }

    private void loadOfflineData() {
        try {
            // Reads the bundled discover.json asset. Only JSON parsing errors are caught; on such
            // an error jsonArray keeps its previous value, which is null on the first call.
            jsonArray = new JSONArray(new String(FileUtils.getAssertsFile(getContext(), "discover.json")));

            Log.e(TAG, "jsonArray : " + jsonArray);
            engine.setData(jsonArray);
        } catch (JSONException e) {
            Log.e(TAG, "error : " + e.getMessage());
            e.printStackTrace();
        }
    }

    private SimpleClickSupport simpleClickSupport = new SimpleClickSupport() {

        @Override
        public void defaultClick(View targetView, BaseCell cell, int eventType) {
            // Types not listed below, such as TextCard, do nothing when clicked.
            String type = cell.optStringParam("type");
            Log.d(TAG, "defaultClick type : " + type);

            if (type.equals("discoverBanner")) {
                // The cell's "id" is matched against Carousel.getId(). For example, a banner cell
                // with id 7 opens the first carousel whose id is 7, passed under
                // BannerDetailActivity.PARAM for the injector to read.
                int optIntParam = cell.optIntParam("id");
                if (carousels == null) {
                    return;
                }
                for (Carousel carousel : carousels) {
                    if (optIntParam == carousel.getId()) {
                        ARouter.getInstance().build("/discover/Activity/BannerDetailActivity")
                                .withSerializable(BannerDetailActivity.PARAM, carousel)
                                .navigation();
                        break;
                    }
                }
            } else if (type.equals("DiscoverMusicCard")) {
                ((MainActivity) getActivity()).selectTab(1);
            } else if (type.equals("DiscoverMusicCtrCard")) {
                // Each intro card opens the shared web route with a screen title and an HTML page
                // bundled in the app's assets.
                ARouter.getInstance().build("/main/activity/web")
                        .withString("title", "音乐")
                        .withString("url", "file:///android_asset/skill_music_intro.html")
                        .navigation();
            } else if (type.equals("DiscoverWechatCard")) {
               // Passes the activity as the context for starting the guide; onResume checks the
               // permission again when the user returns.
               ARouter.getInstance().build("/wechat/Activity/PermissionGudieActivity").navigation(getActivity());
            } else if (type.equals("NaviCard")) {
                ARouter.getInstance().build("/main/activity/web")
                        .withString("title", "地图")
                        .withString("url", "file:///android_asset/skill_map_intro.html")
                        .navigation();
            } else if (type.equals("PhoneCard")) {
                ARouter.getInstance().build("/main/activity/web")
                        .withString("title", "打电话")
                        .withString("url", "file:///android_asset/skill_call_intro.html")
                        .navigation();
            } else if (type.equals("NewsCard")) {
                ARouter.getInstance().build("/main/activity/web")
                        .withString("title", "新闻")
                        .withString("url", "file:///android_asset/skill_news_intro.html")
                        .navigation();
            } else if (type.equals("ChatCard")) {
                ARouter.getInstance().build("/main/activity/web")
                        .withString("title", "闲聊")
                        .withString("url", "file:///android_asset/skill_chat_intro.html")
                        .navigation();
            }

        }
    };

    /**
     * Returns true only when both the notification listener and the accessibility service are
     * enabled; either one alone counts as no permission.
     */
    private boolean hasWeChatPermission() {
        wechatManager = new WechatManager(SmaApplication.getApplication());
        boolean isNotificationEnable = wechatManager.isNotificationListenerEnabled();

        Log.d(TAG, "isNotificationEnable : " + isNotificationEnable);

        // Accessibility is checked for the package and label passed here.
        client = VirtualClickClient.get("com.tencent.mm", "微信");
        boolean isAccessibilityEnabled = client.isAccessibilityEnabled();
        Log.d(TAG, "isAccessibilityEnabled : " + isAccessibilityEnabled);
        return isNotificationEnable && isAccessibilityEnabled;
    }


    private void getBannerData() {
        // Requests carousels for "index". A null or empty list keeps the current cards but still
        // stops the refresh spinner.
        DcaSdk.getAppManager().getCarouselData("index", new Callback<List<Carousel>>() {
            @Override
            public void onSuccess(List<Carousel> carouselList) {
                if (engine == null) {
                    return;
                }
                if (carouselList != null && carouselList.size() > 0) {
                    carousels = carouselList;
                    // jsonArray is rebuilt from the context and carousels only; the previous array
                    // is not passed in.
                    jsonArray = DiscoverCellUtil.makeJsonArray(getContext(), carousels);
                    Log.e(TAG, "jsonArray : " + jsonArray);
                    engine.setData(jsonArray);
                }
                swipeRefreshLy.setRefreshing(false);
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e(TAG, "getCarouselData onFailure i : " + i + " s : " + s);
                // The log line runs even after the view is gone, but the spinner and toast need
                // the view and context, so they come after the check.
                if (engine == null) {
                    return;
                }
                swipeRefreshLy.setRefreshing(false);
                Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void getMusicData() {
        DcaSdk.getHifiManager().getIndex(new Callback<IndexBean>() {
            @Override
            public void onSuccess(IndexBean indexBean) {
                if (engine == null) {
                    return;
                }
                // Picks the first menu whose moretype is "album" and that has slider content, then
                // fetches the album of its first slider item. The break stops any further album
                // requests.
                for (IndexBean.MenusBean menusBean : indexBean.getMenus()) {
                    if (menusBean.getMoretype().equalsIgnoreCase("album")) {
                        List<IndexBean.MenusBean.SliderContentBean> sliderContentBeans = menusBean.getSliderContent();
                        if (sliderContentBeans.size() > 0) {
                            DcaSdk.getHifiManager().getAlbumDetail(sliderContentBeans.get(0).getContentId() + "", new Callback<AlbumDetail>() {
                                @Override
                                public void onSuccess(AlbumDetail albumDetail) {
                                    if (engine == null) {
                                        return;
                                    }
                                    // Only the first track of the first disk is merged into the
                                    // current jsonArray.
                                    AlbumDetail.DisksBean.MusicsBean musicsBean = albumDetail.getDisks().get(0).getMusics().get(0);
                                    jsonArray = DiscoverCellUtil.makeJsonArray(jsonArray, musicsBean);
                                    Log.d(TAG, "jsonArray2 : " + jsonArray);
                                    engine.setData(jsonArray);
                                }

                                @Override
                                public void onFailure(int i, String s) {
                                    Log.e(TAG, "getAlbumDetail onFailure i : " + i + " s : " + s);
                                    if (engine == null) {
                                        return;
                                    }
                                    Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                                }
                            });
                            break;
                        }
                    }
                }
                // Runs right after the album request is sent, so the spinner stops before that
                // request answers.
                swipeRefreshLy.setRefreshing(false);
            }

            @Override
            public void onFailure(int i, String s) {
                Log.e(TAG, "getMusicData onFailure i : " + i + " s : " + s);
                if (engine == null) {
                    return;
                }
                swipeRefreshLy.setRefreshing(false);
            }
        });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // Setting engine to null after destroy makes any request still in flight drop its result.
        engine.destroy();
        engine = null;
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, including the return from the permission guide opened by a
        // DiscoverWechatCard click.
        boolean hasPermission = hasWeChatPermission();
        Log.d(TAG, "onActivityResult hasPermission : " + hasPermission);
        // Giving the engine the same array again makes it bind the cells anew after a permission
        // change. Nothing happens before any data has loaded.
        if (jsonArray != null && hasPermission != curWechatPermission) {
            curWechatPermission = hasPermission;
            engine.setData(jsonArray);
        }

    }


}
