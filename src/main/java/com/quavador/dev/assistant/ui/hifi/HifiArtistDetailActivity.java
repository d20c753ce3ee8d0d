/*
 * Shows a paged album list for one artist, or for one category when the type extra is "category",
 * under a collapsing header that swaps to a solid title bar once fully scrolled up. onCreate
 * injects the routed extras, binds views, sets up the header and starts the first load. Each
 * load-more pull calls loadData again, which appends the next page to the shared data list and
 * refreshes the adapter that wraps that same list. Category results are converted to the artist
 * album bean type so both sources feed one adapter. Tapping a row routes to the song list, and
 * requests still pending are cancelled in onDestroy.
 */
package com.quavador.dev.assistant.ui.hifi;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.quavador.dca.Callback;
import com.quavador.dca.DcaSdk;
import com.quavador.dca.resource.bean.hifi.AlbumBean;
import com.quavador.dca.resource.bean.hifi.ArtistAlbum;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.quavador.dev.assistant.ui.component.CircleTransform;
import com.quavador.dev.assistant.ui.component.RoundTransform;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.quavador.dev.assistant.ui.widget.HeaderScrollHelper;
import com.quavador.dev.assistant.ui.widget.HeaderScrollView;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.gyf.barlibrary.ImmersionBar;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Hifi艺人信息页
 */
@Route(path = "/music/activity/hifi/artist/albums", extras = 1)
public class HifiArtistDetailActivity extends BaseActivity implements OnHifiItemClick, HeaderScrollHelper.ScrollableContainer {

    private static final String TAG = "HifiArtistDetailAt";
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.content_null)
    LinearLayout contentNull;
    @BindView(R.id.home_activity_cover_bg)
    ImageView cover; //海报
    @BindView(R.id.home_activity_album_detail_header_singer_itemiv)
    ImageView imageTitle; //中间封面
    @BindView(R.id.home_activity_album_detail_headerscrollview)
    HeaderScrollView scrollView;
    @BindView(R.id.home_activity_album_detail_ll_bj)
    LinearLayout albumLayout;
    @BindView(R.id.home_activity_album_detail_header_singer_item_tv1)
    TextView albumTitle;
    @BindView(R.id.rl_title)
    RelativeLayout titleLayout;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.iv_play_icon)
    RotatedImageView ivPlay;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.artist_album_count)
    TextView albumCount;
    private Unbinder unbinder;
    private AAdapter albumAdapter;
    /**
     * Next page number for category requests: initView sets it to 1 for categories, and loadData
     * advances it only after a non-empty page.
     */
    private int page = 0;
    /**
     * Artist requests start at this offset, which loadData sets to the number of albums already
     * held.
     */
    private int offset = 0;
    private int PAGE_COUNT = 30;
    /**
     * Load-more goes on only while this exceeds data.size(). For artists it is the server's total;
     * for categories loadData estimates it page by page.
     */
    private int totalCount; //最大偏移量

    private List<ArtistAlbum.AlbumBean> data = new ArrayList<>();
    private ImmersionBar immersionBar;
    /**
     * Every non-null request handle is kept here so onDestroy can cancel those still running.
     */
    private List<Call> calls = new ArrayList<>();

    @Autowired
    String id;
    @Autowired
    String title;
    @Autowired
    String coverUrl;

    @Autowired
    String type;
    /**
     * Remembers that the header last reported full collapse, so the transparent styling is
     * restored once on leaving it rather than on every scroll event.
     */
    private boolean isMaxY; //是否滑动到顶部

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before initView and loadData, which both read id, title, coverUrl and type.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_hifi_artist_detail);
        // Binding looks views up in the content view, so it has to follow setContentView.
        unbinder = ButterKnife.bind(this);
        // Paired with the unregister call in onDestroy.
        ivPlay.register(this);

        initView();
        loadData();
    }

    private void initView() {
        tvTitle.setText("");
        albumTitle.setText(title);
        // Transparent status bar with light icons while the cover image sits under it.
        resetImmersionBar("#00000000", false);
        Picasso.get().load(coverUrl).into(cover);
        Picasso.get().load(coverUrl).transform(new CircleTransform()).into(imageTitle);
        // Categories page from 1 and hide the album layout.
        if ("category".equals(type)) {
            page = 1;
            albumLayout.setVisibility(View.GONE);
        }
        // The header scroll view asks this activity for the inner scrolling view, which
        // getScrollableView returns as the recycler view.
        scrollView.setCurrentScrollableContainer(this);
        scrollView.setOnScrollListener(new HeaderScrollView.OnScrollListener() {
            @Override
            public void onScroll(int scrollY, int maxY) {
                // Alpha moves in tenths: scrollY 45 of maxY 100 gives 4.5, truncated to 4, so
                // alpha is 0.6.
                int scale = (int) ((float) scrollY / maxY * 10);
                float alpha = 1 - (float) scale / 10;
                titleLayout.setAlpha(alpha);
                // At full collapse the bar becomes opaque and shows the title with dark icons.
                if (scrollY == maxY) {
                    titleLayout.setAlpha(1);
                    tvTitle.setText(title);
                    titleLayout.setBackgroundColor(Color.parseColor("#4285F3"));
                    isMaxY = true;
                    resetTitle(true);
                    resetImmersionBar("#FFFFFF", true);
                } else {
                    tvTitle.setText("");
                    titleLayout.setBackgroundResource(R.color.transparent);
                    if (isMaxY) {
                        resetTitle(false);
                        resetImmersionBar("#00000000", false);
                        isMaxY = false;
                    }
                }
            }

            @Override
            public void onDirection(int direction) {

            }
        });
        // Only loading more at the bottom is enabled; there is no pull to refresh.
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadmoreListener(refreshLayout1 -> {
            // For an artist with total 45, the first load of 30 leaves 45 > 30, so a pull loads
            // again; after 45 albums the pull just ends.
            if (totalCount > data.size()) {
                loadData();
            } else {
                refreshLayout1.finishLoadmore();
            }
        });
    }

    private void loadData() {
        Log.d(TAG, "loadData: " + type + ", page: " + page);
        // Category ids are parsed as int, so a non-numeric id throws NumberFormatException here.
        if ("category".equals(type)) {
            Call call = DcaSdk.getHifiManager().getMenuAlbum(Integer.parseInt(id), page, PAGE_COUNT, new Callback<List<AlbumBean>>() {
                @Override
                public void onSuccess(List<AlbumBean> albumData) {
                    if (albumData != null && albumData.size() > 0) {
                        // The estimate uses the size before appending. A full page of 30 onto 0
                        // gives 31, which is still above the new size of 30, so more can load. A
                        // short page of 12 onto 30 gives 30, now below 42, so paging stops.
                        if (albumData.size() >= PAGE_COUNT)
                            totalCount = data.size() + albumData.size() + 1;
                        else
                            totalCount = data.size();

                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        // Each category album is copied into the artist bean with artist name,
                        // album name, image URL and album id, so the adapter and onItemClick need
                        // one type.
                        for (int i = 0; i < albumData.size(); i++) {
                            ArtistAlbum.AlbumBean albumBean = new ArtistAlbum.AlbumBean();
                            albumBean.setArtist(albumData.get(i).getArtistname());
                            albumBean.setName(albumData.get(i).getName());
                            albumBean.setSmallimg(albumData.get(i).getImgurl());
                            albumBean.setId(albumData.get(i).getAlbumId());
                            data.add(albumBean);
                        }
                        updateUI();
                        page++;
                    } else {
                        // An empty page shows the empty view only when nothing has loaded yet;
                        // earlier pages stay visible.
                        if (data.size() == 0) {
                            contentNull.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    // Called on every outcome so the load-more footer stops spinning.
                    refreshLayout.finishLoadmore();
                }

                @Override
                public void onFailure(int i, String s) {
                    Log.e(TAG, "onFailure: " + i + ", " + s);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                }
            });
            if (call != null)
                calls.add(call);
        } else {
            // The offset is the count already held, so each request continues after the last album
            // received.
            offset = data.size();
            Call call = DcaSdk.getHifiManager().getArtistAlbumList(id, offset, PAGE_COUNT, new Callback<ArtistAlbum>() {
                @Override
                public void onSuccess(ArtistAlbum albumData) {
                    // The server total is taken even when this page has no albums.
                    if (albumData != null)
                        totalCount = albumData.getTotal();
                    if (albumData != null && albumData.getAlbum().size() > 0) {
                        contentNull.setVisibility(View.GONE);
                        recyclerView.setVisibility(View.VISIBLE);
                        data.addAll(albumData.getAlbum());
                        updateUI();
                        // The count label shows the server total, not how many albums are loaded.
                        albumCount.setText("专辑" + albumData.getTotal() + "张");
                        page++;
                    } else {
                        if (data.size() == 0) {
                            contentNull.setVisibility(View.VISIBLE);
                            recyclerView.setVisibility(View.GONE);
                        }
                    }
                    refreshLayout.finishLoadmore();
                }

                @Override
                public void onFailure(int i, String s) {
                    Log.e(TAG, "onFailure: " + i + ", " + s);
                    Toast.makeText(getApplicationContext(), "网络异常", Toast.LENGTH_SHORT).show();
                    refreshLayout.finishLoadmore();
                }
            });
            if (call != null)
                calls.add(call);
        }
    }

    private void updateUI() {
        // The adapter and layout manager are set on the first successful page only; the adapter
        // holds the data list itself, not a copy.
        if (albumAdapter == null) {
            albumAdapter = new AAdapter(data, this);
            recyclerView.setLayoutManager(new LinearLayoutManager(this));
            recyclerView.setAdapter(albumAdapter);
        }
        albumAdapter.notifyDataSetChanged();
    }

    /**
     * true gives the collapsed look, dark text and icons on white; false gives white icons on a
     * transparent bar over the cover.
     */
    private void resetTitle(boolean max) {
        if (max) {
            titleLayout.setBackgroundColor(Color.parseColor("#FFFFFF"));
            tvTitle.setTextColor(getResources().getColor(R.color.title_text_dark));
            ivBack.setImageResource(R.drawable.nav_back);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing));
        } else {
            titleLayout.setBackgroundResource(R.color.transparent);
            tvTitle.setTextColor(getResources().getColor(R.color.title_text));
            ivBack.setImageResource(R.drawable.nav_back_w);
            ivPlay.setBackground(getResources().getDrawable(R.drawable.nav_playing_w));
        }
    }

    /**
     * The previous bar is destroyed before a new one is built, so only the latest instance is held
     * for onDestroy to release.
     */
    private void resetImmersionBar(String color, boolean darkFont) {
        if (immersionBar != null)
            immersionBar.destroy();
        immersionBar = ImmersionBar.with(this)
                .statusBarDarkFont(darkFont)
                .statusBarColor(color)
                .navigationBarEnable(false)
                .fitsSystemWindows(false);
        immersionBar.init();
    }

    @OnClick(R.id.iv_back)
    void backPressed() {
        finish();
    }

    @OnClick(R.id.iv_play_icon)
    void playIconPressed() {
        gotoPlayer();
    }

    private void gotoPlayer() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Opens the player through a custom-scheme URI built from the package name. If no activity
        // handles it, startActivity throws and the exception is only printed.
        intent.setData(Uri.parse("xiaoting://" + getPackageName() + ".music.session.ui"));
        try {
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onItemClick(int position) {
        Log.d(TAG, "onItemClick: " + position);
        // The album id is sent as a string and type is fixed to "album" for the song list screen.
        ARouter.getInstance().build("/music/activity/hifi/songs")
                .withString("id", data.get(position).getId() + "")
                .withString("title", data.get(position).getName())
                .withString("coverUrl", data.get(position).getSmallimg())
                .withString("type", "album")
                .navigation();
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }

    /**
     * Holds the activity's list by reference, so albums appended in loadData appear after
     * notifyDataSetChanged.
     */
    static class AAdapter extends RecyclerView.Adapter<AHolder> {

        private OnHifiItemClick listener;
        private List<ArtistAlbum.AlbumBean> data;

        public AAdapter(List<ArtistAlbum.AlbumBean> data, OnHifiItemClick unit) {
            this.listener = unit;
            this.data = data;
        }

        @NonNull
        @Override
        public AHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
            View root = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.hifi_artist_album_item, viewGroup, false);
            Log.d(TAG, "onCreateViewHolder: ");
            AHolder holder = new AHolder(root);
            return holder;
        }

        @Override
        public void onBindViewHolder(@NonNull AHolder aHolder, int i) {
            aHolder.root.setTag(i - 1);
            // The click reports bound position i, which onItemClick uses as an index into the same
            // list.
            aHolder.root.setOnClickListener(view -> listener.onItemClick(i));

            // fit() sizes the image to the laid-out ImageView before the rounding transform runs.
            Picasso.get().load(data.get(i).getSmallimg()).fit().transform(new RoundTransform(10)).into(aHolder.tvIndex);
            aHolder.tvTitle.setText(data.get(i).getName());
            aHolder.tvSubTitle.setText(data.get(i).getArtist());
            // the last item has no divider
            if (i == data.size() - 1) {
                aHolder.divider.setVisibility(View.GONE);
            } else {
                aHolder.divider.setVisibility(View.VISIBLE);
            }
        }

        @Override
        public int getItemCount() {
            // A null list counts as empty.
            return data == null ? 0 : data.size();
        }
    }

    /**
     * Looks up each row's child views once, when the row is inflated.
     */
    static class AHolder extends RecyclerView.ViewHolder {

        View root;
        ImageView tvIndex;
        TextView tvTitle;
        TextView tvSubTitle;
        View divider;

        public AHolder(@NonNull View itemView) {
            super(itemView);
            this.root = itemView;
            tvIndex = itemView.findViewById(R.id.tv_index);
            tvTitle = itemView.findViewById(R.id.tv_title);
            tvSubTitle = itemView.findViewById(R.id.tv_subTitle);
            divider = itemView.findViewById(R.id.divider9);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (immersionBar != null)
            immersionBar.destroy();
        ivPlay.unregister(this);
        unbinder.unbind();
        if (calls != null && calls.size() > 0) {
            for (Call call : calls) {
                // Requests already cancelled are skipped; null handles are never stored, but the
                // check also covers them.
                if (call != null && !call.isCanceled())
                    call.cancel();
            }
        }
    }
}
