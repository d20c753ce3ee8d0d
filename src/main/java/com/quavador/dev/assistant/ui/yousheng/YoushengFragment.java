/*
 * Lists the audio catalogue as a Tangram grid and routes taps to detail screens. onCreateView
 * registers the three cell types, binds the engine to the RecyclerView and starts a batch request;
 * pull-to-refresh repeats the request. Each response replaces the cached batch list and is
 * converted to JSON for the engine. A tap reads the cell's "type" param: module cells open the
 * full module list or an album list, header cells open an album list, and album cells open
 * SongListActivity with the album found in the cached batches.
 */
package com.quavador.dev.assistant.ui.yousheng;

import android.content.Intent;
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
import com.quavador.dca.entity.child.AlbumBean;
import com.quavador.dca.entity.child.ChildBatch;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.ModuleText;
import com.quavador.dev.assistant.ui.component.MusicImgTitleView;
import com.quavador.dev.assistant.ui.component.SimpleHeaderView;
import com.quavador.dev.assistant.ui.component.util.YoushengCellUtil;
import com.quavador.dev.core.ui.AppBaseFragment;
import com.tmall.wireless.tangram.TangramBuilder;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.structure.BaseCell;
import com.tmall.wireless.tangram.support.SimpleClickSupport;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

public class YoushengFragment extends AppBaseFragment {

    private static final String TAG = "YoushengFragment";

    /**
     * Batches from the latest successful load; passed to AllModuleActivity and searched by
     * findAlbum, so it is empty until the first load succeeds.
     */
    private ArrayList<ChildBatch> list = new ArrayList<>();

    private Unbinder unbinder;

    @BindView(R.id.swipe_refresh_ly)
    SwipeRefreshLayout swipeRefreshLy;

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;

    private TangramEngine engine;


    /**
     * Routes taps by the cell's "type" param, which must match the type names registered with the
     * builder in onCreateView.
     */
    private SimpleClickSupport simpleClickSupport = new SimpleClickSupport() {

        @Override
        public void defaultClick(View targetView, BaseCell cell, int position) {
            Bundle bundle;
            String type = cell.optStringParam("type");
            Log.d(TAG, "defaultClick type : " + type);
            if (type.equals("module")) {
                // The module named "全部" opens the list of all modules with the whole cached batch
                // list; any other module opens its album list.
                if (cell.optStringParam("moduleName").equals("全部")) {
                    Intent intent = new Intent(getActivity(), AllModuleActivity.class);
                    bundle = new Bundle();
                    intent.putExtra("list", list);
                    startActivity(intent);
                } else {
                    Intent intent = new Intent(getActivity(), AlbumActivity.class);
                    String moduleId = cell.optStringParam("id");
                    intent.putExtra("moduleId", moduleId);
                    intent.putExtra("moduleName", cell.optStringParam("moduleName"));
                    intent.putExtra("info", cell.optStringParam("information"));
                    startActivity(intent);
                }
            } else if (type.equals("header")) {
                Intent intent = new Intent(getActivity(), AlbumActivity.class);
                String moduleId = cell.optStringParam("id");
                intent.putExtra("moduleId", moduleId);
                intent.putExtra("moduleName", cell.optStringParam("title"));
                intent.putExtra("info", cell.optStringParam("information"));
                startActivity(intent);
            } else if (type.equals("music-img-title")) {
                Intent intent = new Intent(getActivity(), SongListActivity.class);
                String albumId = cell.optStringParam("id");
                // findAlbum returns null when the id is not in the cached batches, and
                // SongListActivity then gets no album.
                intent.putExtra(SongListActivity.PARAM_BEAN, findAlbum(albumId));
                intent.putExtra(SongListActivity.PARAM_INFORMATION, cell.optStringParam("information"));
                startActivity(intent);
            }
        }
    };


    public static YoushengFragment newInstance() {
        return new YoushengFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_yousheng, container, false);
        unbinder = ButterKnife.bind(this, view);

        final TangramBuilder.InnerBuilder builder = TangramBuilder.newInnerBuilder(getContext());
        builder.registerCell("module", ModuleText.class);
        builder.registerCell("header", SimpleHeaderView.class);
        builder.registerCell("music-img-title", MusicImgTitleView.class);
        engine = builder.build();
        simpleClickSupport.setOptimizedMode(true);
        engine.addSimpleClickSupport(simpleClickSupport);
        engine.bindView(recyclerView);

        swipeRefreshLy.setOnRefreshListener(() -> {
            loadData();
        });

        loadData();

        return view;
    }

    private void loadData() {
        // Fetches the first 30 batches of the "yousheng" category; both callbacks return early
        // once onDestroyView has nulled the engine.
        DcaSdk.getResourceManager().getBatchList(0, 30, "yousheng", new Callback<List<ChildBatch>>() {
            @Override
            public void onSuccess(List<ChildBatch> childBatches) {
                if (engine == null) {
                    return;
                }
                // Replaces rather than appends, so after a refresh findAlbum searches only the new
                // batches.
                list.clear();
                list.addAll(childBatches);

                try {
                    // A JSON error is only logged; the refresh spinner still stops below.
                    JSONArray data = YoushengCellUtil.makeJsonArray(getContext(), childBatches);
                    Log.i(TAG, "data : " + data);
                    engine.setData(data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                swipeRefreshLy.setRefreshing(false);
            }

            @Override
            public void onFailure(int code, String msg) {
                if (engine == null) {
                    return;
                }
                swipeRefreshLy.setRefreshing(false);
                Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();

            }
        });

    }

    /**
     * Scans every batch for an album with the given id. The break leaves only the inner loop, so a
     * match in a later batch replaces an earlier one.
     */
    private AlbumBean findAlbum(String id) {
        AlbumBean albumBean = null;

        for (ChildBatch batch : list) {
            List<AlbumBean> albumBeanList = batch.getData();
            for (AlbumBean bean : albumBeanList) {
                if (bean.getId().equals(id)) {
                    albumBean = bean;
                    break;
                }
            }
        }

        return albumBean;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.d(TAG, "onDestroyView");
        // The load callbacks check for a null engine before touching any views.
        engine.destroy();
        engine = null;
        unbinder.unbind();
    }
}
