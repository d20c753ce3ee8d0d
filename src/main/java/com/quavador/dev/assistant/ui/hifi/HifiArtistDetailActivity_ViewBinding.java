/*
 * Assigns the detail activity's view fields from views found by id in a root view, and wires the
 * back and play icons to backPressed and playIconPressed. unbind undoes all of this and may be
 * called once only. The required-view lookups fail at bind time if an id is missing from the
 * layout or a view has the wrong type, so a layout change shows up on bind rather than later as a
 * null field.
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

public class HifiArtistDetailActivity_ViewBinding implements Unbinder {
  private HifiArtistDetailActivity target;

  private View view7f090159;

  private View view7f090161;

  @UiThread
  public HifiArtistDetailActivity_ViewBinding(HifiArtistDetailActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiArtistDetailActivity_ViewBinding(final HifiArtistDetailActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.contentNull = Utils.findRequiredViewAsType(source, R.id.content_null, "field 'contentNull'", LinearLayout.class);
    target.cover = Utils.findRequiredViewAsType(source, R.id.home_activity_cover_bg, "field 'cover'", ImageView.class);
    target.imageTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_itemiv, "field 'imageTitle'", ImageView.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_headerscrollview, "field 'scrollView'", HeaderScrollView.class);
    target.albumLayout = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_ll_bj, "field 'albumLayout'", LinearLayout.class);
    target.albumTitle = Utils.findRequiredViewAsType(source, R.id.home_activity_album_detail_header_singer_item_tv1, "field 'albumTitle'", TextView.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.rl_title, "field 'titleLayout'", RelativeLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // One lookup serves both the ivBack field and its click handler.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'backPressed'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept so unbind can clear this view's click listener.
    view7f090159 = view;
    // The debouncing listener ignores further taps that arrive before the current click has been
    // handled, so a double tap calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.backPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_icon, "field 'ivPlay' and method 'playIconPressed'");
    target.ivPlay = Utils.castView(view, R.id.iv_play_icon, "field 'ivPlay'", RotatedImageView.class);
    // Kept so unbind can clear the play icon's listener.
    view7f090161 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.playIconPressed();
      }
    });
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.albumCount = Utils.findRequiredViewAsType(source, R.id.artist_album_count, "field 'albumCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiArtistDetailActivity target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on, any activity code that reads these fields sees null.
    target.recyclerView = null;
    target.contentNull = null;
    target.cover = null;
    target.imageTitle = null;
    target.scrollView = null;
    target.albumLayout = null;
    target.albumTitle = null;
    target.titleLayout = null;
    target.tvTitle = null;
    target.ivBack = null;
    target.ivPlay = null;
    target.refreshLayout = null;
    target.albumCount = null;

    // Clearing the listeners drops the views' references to this binding and so to the activity.
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
    view7f090161.setOnClickListener(null);
    view7f090161 = null;
  }
}
