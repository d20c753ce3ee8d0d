/*
 * Shows a grid of HiFi items fetched through DcaSdk and pages through them, choosing albums, music
 * lists or packs by menuType; tapping an item opens the songs screen. onCreate injects the route
 * extras, binds the views and calls loadData. Each successful load appends to the shared data
 * list, calls updateUI and increments page. updateUI creates the adapter once and installs a
 * load-more listener that calls loadData again while totalCount exceeds the number loaded. Album
 * and music-list requests page by offset, and pack requests by page number.
 */
package com.quavador.dev.assistant.ui.hifi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.AlbumList;
import com.quavador.dca.resource.bean.hifi.MoreList;
import com.quavador.dca.resource.bean.hifi.PackList;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

@Route(path = "/music/activity/hifi/albums", extras = 1)
public class HifiAlbumListActivity extends BaseActivity {
    private static final String TAG = "HifiAlbumListActivity";

    @BindView(R.id.grid_view)
    GridView mGridView;
    @BindView(R.id.header_title)
    TextView headerTitle;
    @BindView(R.id.btn_playing)
    RotatedImageView btnPlaying;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    /**
     * Filled from the intent extra of the same name when onCreate calls ARouter inject.
     */
    @Autowired
    String id;
    @Autowired
    String menuType;
    @Autowired
    String title;

    AlbumAdapter albumAdapter;
    /**
     * Total reported by the latest response; compared with data.size() to decide whether another
     * load is needed.
     */
    private int totalCount;
    /**
     * Page number used only by the pack request; it goes up by one after each successful load of
     * any type.
     */
    private int page = 0;
    /**
     * Set to the count already loaded before an album or music-list request; after 30 items the
     * next request asks from offset 30.
     */
    private int offset = 0;
    private int PAGE_COUNT = 30;
    /**
     * The one list that is passed to the adapter; every response is appended here, so the grid
     * grows in place.
     */
    private List<PackList.PacksBean> data = new ArrayList<>();

    /**
     * Grid adapter over the same list as the activity; it inflates a row for each getView call and
     * loads the image into it.
     */
    static class AlbumAdapter extends BaseAdapter {

        private Context context;
        private List<PackList.PacksBean> data;

        public AlbumAdapter(Context context, List<PackList.PacksBean> data) {
            this.context = context;
            this.data = data;
        }

        public void setData(List<PackList.PacksBean> data) {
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
            // Every item id is 0; the click handler works from the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(context).inflate(R.layout.hifi_album_list_item, parent, false);
            TextView title = view.findViewById(R.id.title);
            ImageView image = view.findViewById(R.id.image);
            title.setText(data.get(position).getName());
            // Picasso loads the image asynchronously and resizes it to 500 by 300 pixels before
            // showing it.
            Picasso.get()
                    .load(data.get(position).getBigimg())
                    .resize(500, 300)
                    .into(image);

            return view;
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadData, which reads menuType, id and title.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_hifi_album_list);
        ButterKnife.bind(this);
        // Paired with unregister in onDestroy.
        btnPlaying.register(this);

        // The tapped position indexes data directly. The id is turned into a string by
        // concatenation, and type is "album" only for the Album menu; every other menu type,
        // including Musiclist, sends "theme".
        mGridView.setOnItemClickListener((adapterView, view, idx, l) -> {
            ARouter.getInstance().build("/music/activity/hifi/songs")
                    .withString("id", "" + data.get(idx).getId())
                    .withString("title", data.get(idx).getName())
                    .withString("coverUrl", data.get(idx).getBigimg())
                    .withString("type", "Album".equals(menuType) ? "album" : "theme")
                    .navigation();

        });

        Log.d(TAG, "onCreate: " + id + ", " + menuType);
        //首页
        if (!"Album".equals(menuType) && !"Musiclist".equals(menuType)) {
            page = 0;
        }
        loadData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        btnPlaying.unregister(this);
    }

    private void loadData() {
        Log.d(TAG, "loadData: " + page + ", " + menuType);
        // The dialog is dismissed first in every success and failure callback below.
        showDialog();
        if ("Album".equals(menuType)) {
            // The header shows the passed title only for albums.
            headerTitle.setText(title);
            //专辑
            offset = data.size();
            DcaSdk.getHifiManager().getAlbumList(id, offset, PAGE_COUNT, new Callback<AlbumList>() {
                @Override
                public void onSuccess(AlbumList result) {
                    dismissDialog();

                    totalCount = result.getTotal();
                    // Each album is copied into a PacksBean, with its small image used for both
                    // image fields, so the grid and click handler deal with one item type.
                    for (int i = 0; i < result.getAlbum().size(); i++) {
                        PackList.PacksBean packsBean = new PackList.PacksBean();
                        packsBean.setId(result.getAlbum().get(i).getId());
                        packsBean.setBigimg(result.getAlbum().get(i).getSmallimg());
                        packsBean.setName(result.getAlbum().get(i).getName());
                        packsBean.setSmallimg(result.getAlbum().get(i).getSmallimg());

                        data.add(packsBean);
                    }
                    updateUI();
                    page++;
                }

                @Override
                public void onFailure(int error, String message) {
                    dismissDialog();
                    Log.e(TAG, "onFailure: " + error + ", " + message);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    // Ends the load-more spinner; data and page are left as they were, so the next
                    // load-more asks for the same batch again.
                    refreshLayout.finishLoadmore();
                }
            });
        } else if ("Musiclist".equals(menuType)) {
            //歌单
            offset = data.size();
            // The id is parsed as an int here; an id that is not a number throws
            // NumberFormatException before any request is made.
            DcaSdk.getHifiManager().getMoreList(Integer.parseInt(id), offset, PAGE_COUNT, menuType, new Callback<MoreList>() {
                @Override
                public void onSuccess(MoreList result) {
                    dismissDialog();

                    totalCount = result.getTotal();
                    for (int i = 0; i < result.getContentlist().size(); i++) {
                        PackList.PacksBean packsBean = new PackList.PacksBean();
                        packsBean.setId(result.getContentlist().get(i).getMusicListId());
                        packsBean.setBigimg(result.getContentlist().get(i).getSmallImg());
                        packsBean.setName(result.getContentlist().get(i).getName());
                        packsBean.setSmallimg(result.getContentlist().get(i).getSmallImg());

                        data.add(packsBean);
                    }
                    updateUI();
                    page++;
                }

                @Override
                public void onFailure(int error, String message) {
                    dismissDialog();
                    Log.e(TAG, "onFailure: " + error + ", " + message);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                }
            });
        } else {
            // Packs are requested by page counter rather than offset, in batches of PAGE_COUNT.
            DcaSdk.getHifiManager().getPackList(page, PAGE_COUNT, new Callback<PackList>() {
                @Override
                public void onSuccess(PackList result) {
                    dismissDialog();

                    Log.d(TAG, "onSuccess: " + result.getPacks().size());

                    totalCount = result.getTotal();
                    // Packs already have the adapter's item type and are appended as they are.
                    data.addAll(result.getPacks());
                    updateUI();
                    page++;
                }

                @Override
                public void onFailure(int error, String message) {
                    dismissDialog();
                    Log.e(TAG, "onFailure: " + error + ", " + message);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                }
            });
        }
    }

    @OnClick(R.id.back)
    void back() {
        finish();
    }

    @Override
    @OnClick(R.id.button)
    public void onMediaSessionClicked() {
        // Opens the media session screen through a VIEW intent whose URI is built from this
        // package name; if no activity handles it, the exception is caught and printed, and the
        // activity stays open.
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri.parse("xiaoting://" + getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateUI() {
        // The first call wraps the shared data list in a new adapter, turns off pull-to-refresh,
        // and sets up load-more.
        if (albumAdapter == null) {
            albumAdapter = new AlbumAdapter(this, data);
            mGridView.setAdapter(albumAdapter);
            refreshLayout.setEnableRefresh(false);
            refreshLayout.setOnLoadmoreListener(refreshLayout -> {
                Log.d(TAG, "updateUI: " + totalCount + ", " + data.size());
                // For example, with totalCount 75 and 60 loaded, another batch is requested; once
                // 75 are loaded, load-more just ends.
                if (totalCount > data.size()) {
                    loadData();
                } else {
                    refreshLayout.finishLoadmore();
                }
            });
        } else {
            // Later calls hand over the same list again, redraw the grid and stop the load-more
            // spinner.
            albumAdapter.setData(data);
            albumAdapter.notifyDataSetChanged();
            refreshLayout.finishLoadmore();
        }

        if ("Album".equals(menuType)) {
            // Albums are shown in two columns; other types keep the column count from the layout.
            mGridView.setNumColumns(2);
        }
    }
}
