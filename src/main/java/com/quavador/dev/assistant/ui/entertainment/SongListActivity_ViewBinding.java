/*
 * Binds the views of a SongListActivity layout to the activity's fields and connects three clicks
 * to its methods, then releases them again in unbind. The one-argument constructor passes the
 * window's decor view as the root to the two-argument one. That constructor looks up each id under
 * the root, stores each found view in the matching target field, and keeps the three clickable
 * views in its own fields so unbind can detach their listeners. unbind works once only: it clears
 * target first, and a second call throws.
 */
package com.quavador.dev.assistant.ui.entertainment;

import android.content.Context;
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
    private SongListActivity target;

    /**
     * Back button view, kept so unbind can remove the click listener set on it.
     */
    private View view7f090159;

    /**
     * Play-icon view, kept for the same reason.
     */
    private View view7f090161;

    /**
     * Play-all view; it has no field on the activity, so this is its only reference here.
     */
    private View view7f09011c;

    @UiThread
    public SongListActivity_ViewBinding(SongListActivity target) {
        // The decor view is the root of the whole window, so any id in the activity's content
        // layout can be found under it.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SongListActivity_ViewBinding(final SongListActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup fails with a message naming the quoted field if the id is missing
        // or the view is not of the given class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.musicCountTv = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_nomal_musiccount, "field 'musicCountTv'", TextView.class);
        target.contentNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'contentNull'", LinearLayout.class);
        target.cover = Utils.findRequiredViewAsType(source, R.id.home_activity_cover_bg, "field 'cover'", ImageView.class);
        target.imageTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_itemiv, "field 'imageTitle'", ImageView.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_headerscrollview, "field 'scrollView'", HeaderScrollView.class);
        target.albumTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_item_tv1, "field 'albumTitle'", TextView.class);
        target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleLayout'", RelativeLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        // Lookup and cast are separate steps here because the same view is both stored in a field
        // and given a click listener.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backPressed'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        view7f090159 = view;
        // The debouncing listener drops rapid repeated clicks, so one burst of taps calls
        // backPressed once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.backPressed();
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_play_icon, "field 'ivPlay' and method 'playIconPressed'");
        target.ivPlay = Utils.castView(view, R.id.iv_play_icon, "field 'ivPlay'", RotatedImageView.class);
        view7f090161 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playIconPressed();
            }
        });
        target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
        // Only a method is bound to this id, so the view gets a listener but no activity field.
        view = Utils.findRequiredView(source, R.id.home_activity_album_detail_nomal_playall, "method 'playAllPressed'");
        view7f09011c = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.playAllPressed();
            }
        });

        Context context = source.getContext();
        // The cover radius dimension is converted to a whole number of pixels for the current
        // screen density.
        target.radius = context.getResources().getDimensionPixelSize(R.dimen.music_cover_radius);
    }

    @Override
    @CallSuper
    public void unbind() {
        SongListActivity target = this.target;
        // Guards against a second unbind, since target is set to null just below.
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

        // The anonymous listeners hold the activity as target, so each one is detached to drop
        // that reference.
        view7f090159.setOnClickListener(null);
        view7f090159 = null;
        view7f090161.setOnClickListener(null);
        view7f090161 = null;
        view7f09011c.setOnClickListener(null);
        view7f09011c = null;
    }
}
