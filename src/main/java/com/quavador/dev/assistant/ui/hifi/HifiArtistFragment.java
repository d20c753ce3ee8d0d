/*
 * Shows a paged grid of the artists in one group, whose id and title come from the fragment
 * arguments. onCreateView binds the views once and starts the first load. loadData asks the hifi
 * manager for 30 entries at the offset of the current page and appends them to the shared list.
 * updateUI then either creates the adapter and load-more handler or refreshes the grid. Tapping a
 * cell routes to the artist albums screen for that entry.
 */
package com.quavador.dev.assistant.ui.hifi;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.ArtistGroupDetail;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.component.CircleTransform;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

public class HifiArtistFragment extends Fragment {
    private static final String TAG = "HifiArtistFragment";
    private Unbinder unbinder;
    private View rootView;
    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    AlbumAdapter albumAdapter;
    /**
     * Zero-based index of the next page to request; it only advances after a successful response,
     * so a failed request retries the same page.
     */
    private int page = 0;
    /**
     * Start index sent to the server, derived from page; for example page 2 gives 2 * 30 = 60.
     */
    private int offset = 0;
    private int PAGE_COUNT = 30;
    /**
     * Single list shared with the adapter and the click handler, so grid positions index it
     * directly; it only grows.
     */
    private List<ArtistGroupDetail.ListBean> data = new ArrayList<>();
    /**
     * Total reported by the latest response, compared with the list size to decide whether more
     * pages exist.
     */
    private int totalCount;

    /**
     * Packs the arguments that onCreateView reads; loading only starts when both title and id are
     * non-null.
     */
    public static HifiArtistFragment newInstance(String title, String id, String url) {
        HifiArtistFragment fragment = new HifiArtistFragment();
        Bundle args = new Bundle();
        args.putString("title", title);
        args.putString("id", id);
        args.putString("coverUrl", url);
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated view is kept in a field, so a recreated view reuses the same tree and
        // bindings instead of inflating again.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.fragment_hifi_artist, container, false);
            unbinder = ButterKnife.bind(this, rootView);
        }
        mGridView.setOnItemClickListener((parent, view, position, id) -> {
            ARouter.getInstance()
                    .build("/music/activity/hifi/artist/albums")
                    .withString("id", "" + data.get(position).getId())
                    .withString("title", data.get(position).getName())
                    .withString("coverUrl", data.get(position).getSmallimg())
                    .navigation();
        });
        Bundle args = getArguments();
        // The isEmpty check stops page 0 from being fetched again when the view is recreated after
        // items were already loaded.
        if (data.isEmpty() && args != null && args.getString("title") != null && args.getString("id") != null) {
            String title = args.getString("title");
            String id = args.getString("id");
            loadData(id, title);
        }
        return rootView;
    }

    private void loadData(String id, String title) {
        Log.d(TAG, "loadData: " + id + ", " + title);
        offset = page * PAGE_COUNT;
        DcaSdk.getHifiManager().getArtistGroupDetail(id, offset, PAGE_COUNT, new Callback<ArtistGroupDetail>() {
            @Override
            public void onSuccess(ArtistGroupDetail artistGroupDetail) {
                totalCount = artistGroupDetail.getTotal();
                ArtistGroupDetail data = artistGroupDetail;
                HifiArtistFragment.this.data.addAll(data.getList());
                updateUI(id, title);
                // Incremented after updateUI, so the next load-more request uses the following
                // offset.
                page++;
            }

            @Override
            public void onFailure(int code, String msg) {
                Log.e(TAG, "onFailure: " + code + ", " + msg);
                if (getContext() != null) {
                    Toast.makeText(getContext(), "网络异常", Toast.LENGTH_SHORT).show();
                }
                // Ends the load-more spinner so the user can pull again; the same page is
                // requested then.
                refreshLayout.finishLoadmore();
            }
        });
    }

    private void updateUI(String id, String title) {
        // The first successful response creates the adapter, turns off pull-to-refresh and
        // installs the load-more handler, which keeps this id and title for later pages.
        if (albumAdapter == null) {
            albumAdapter = new AlbumAdapter(getContext(), data);
            mGridView.setAdapter(albumAdapter);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadmoreListener(refreshLayout -> {
                Log.d(TAG, "updateUI: " + totalCount + ", " + data.size());
                // More pages remain while the total exceeds what is held; with a total of 75 and
                // 60 held, page 2 is fetched at offset 60; with 75 of 75 held, the spinner just
                // stops.
                if (totalCount > data.size()) {
                    loadData(id, title);
                } else {
                    refreshLayout.finishLoadmore();
                }
            });
        } else {
            // Later pages were already appended to the same list, so this rebinds it and redraws
            // the grid.
            albumAdapter.setData(data);
            albumAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Adapter that fills each grid cell with the entry's name and its small image cropped to a
     * circle through Picasso.
     */
    static class AlbumAdapter extends BaseAdapter {
        private Context context;
        private List<ArtistGroupDetail.ListBean> data;

        public AlbumAdapter(Context context, List<ArtistGroupDetail.ListBean> data) {
            this.context = context;
            this.data = data;
        }

        public void setData(List<ArtistGroupDetail.ListBean> data) {
            this.data = data;
        }

        @Override
        public int getCount() {
            return data == null ? 0 : data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            LayoutInflater inflater = LayoutInflater.from(context);
            // A fresh item view is inflated for every position.
            View view = inflater.inflate(R.layout.hifi_artist_grid_item, parent, false);
            TextView textTitle = view.findViewById(R.id.title);
            ImageView imgCover = view.findViewById(R.id.image);
            textTitle.setText(data.get(position).getName());
            Picasso.get().load(data.get(position).getSmallimg()).transform(new CircleTransform()).into(imgCover);
            return view;
        }
    }
}
