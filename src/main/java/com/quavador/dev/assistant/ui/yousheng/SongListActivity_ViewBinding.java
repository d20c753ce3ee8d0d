/*
 * Connects SongListActivity's annotated fields and click handlers to the views in its layout, and
 * clears those links again. The constructor looks up each required view by id, casts it to the
 * field's type, and attaches debouncing click listeners for the back icon, the play icon and
 * play-all. unbind nulls every field and removes those listeners. The activity's network callbacks
 * test these cleared fields to tell that it has been destroyed.
 */
package com.quavador.dev.assistant.ui.yousheng;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.quavador.dev.assistant.ui.widget.HeaderScrollView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class SongListActivity_ViewBinding implements Unbinder {
    /**
     * Held until unbind; null afterwards marks the binding as cleared.
     */
    private SongListActivity target;

    /**
     * Views that carry click listeners, kept so unbind can remove them.
     */
    private View viewIvBack;
    private View viewIvPlayIcon;
    private View viewPlayAll;

    @UiThread
    public SongListActivity_ViewBinding(SongListActivity target) {
        // Uses the window's decor view as the root for the id lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SongListActivity_ViewBinding(final SongListActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup fails with an error naming the field if the id is missing from the layout or
        // belongs to a view of another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.musicCountTv = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_nomal_musiccount, "field 'musicCountTv'", TextView.class);
        target.contentNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'contentNull'", LinearLayout.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.home_activity_cover_bg, "field 'cover'", ImageView.class);
        target.imageTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_itemiv, "field 'imageTitle'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_headerscrollview, "field 'scrollView'", HeaderScrollView.class);
        target.albumTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_item_tv1, "field 'albumTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // The back and play icons are both a field and a click target, so each view is looked up
        // once and then cast separately.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backPressed'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_icon, "field 'ivPlay' and method 'playIconPressed'");
        target.ivPlay = Utils.castView(view, R.id.iv_play_icon, "field 'ivPlay'", RotatedImageView.class);
        viewIvPlayIcon = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playIconPressed();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // The play-all view has only a click handler and no field.
        view = Utils.findRequiredView(source, R.id.home_activity_album_detail_nomal_playall, "method 'playAllPressed'");
        viewPlayAll = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAllPressed();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        SongListActivity target = this.target;
        // A second call throws instead of quietly succeeding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.musicCountTv = null;
        target.contentNull = null;
        target.cover = null;
        target.imageTitle = null;
        target.scrollView = null;
        target.albumTitle = null;
        target.titleLayout = null;
        target.tvTitle = null;
        target.ivBack = null;
        target.ivPlay = null;
        target.refreshLayout = null;

        // Removing the listeners stops clicks from reaching the released activity.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewIvPlayIcon.setOnClickListener(null);
        viewIvPlayIcon = null;
        viewPlayAll.setOnClickListener(null);
        viewPlayAll = null;
    }
}
