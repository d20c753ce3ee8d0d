/*
 * Connects HifiSongListActivity's view fields to views in its layout and wires the back, play-icon
 * and play-all clicks to the activity's methods. The constructor looks up each view by id, and
 * unbind later clears those fields and listeners. The three clickable views are kept in fields
 * only so unbind can detach their listeners.
 */
package com.quavador.dev.assistant.ui.hifi;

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

public class HifiSongListActivity_ViewBinding implements Unbinder {
  private HifiSongListActivity target;

  private View view7f090159;

  private View view7f090161;

  private View view7f09011c;

  @UiThread
  public HifiSongListActivity_ViewBinding(HifiSongListActivity target) {
    // With only an activity given, the window's decor view is used as the root for every view
    // lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiSongListActivity_ViewBinding(final HifiSongListActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup is required: ButterKnife throws if the id is missing from the layout or the view
    // has a different type, so layout and field types must match.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.musicCountTv = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_nomal_musiccount, "field 'musicCountTv'", TextView.class);
    target.contentNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'contentNull'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.home_activity_cover_bg, "field 'cover'", ImageView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_itemiv, "field 'imageTitle'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_headerscrollview, "field 'scrollView'", HeaderScrollView.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_item_tv1, "field 'albumTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backPressed'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The view is kept so unbind can remove this listener later.
    view7f090159 = view;
    // DebouncingOnClickListener drops a second click that arrives before the first one is handled,
    // so a double tap calls backPressed only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_icon, "field 'ivPlay' and method 'playIconPressed'");
    target.ivPlay = Utils.castView(view, R.id.iv_play_icon, "field 'ivPlay'", RotatedImageView.class);
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playIconPressed();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // The play-all view is looked up only for its click handler and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.home_activity_album_detail_nomal_playall, "method 'playAllPressed'");
    view7f09011c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playAllPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiSongListActivity target = this.target;
    // A second unbind throws, because target is set to null the first time.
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

    // Removing the listeners stops clicks from reaching the activity after its fields have been
    // cleared.
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
    view7f09011c.setOnClickListener(null);
    view7f09011c = null;
  }
}
