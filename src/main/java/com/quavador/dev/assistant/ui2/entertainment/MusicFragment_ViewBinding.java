/*
 * Wires MusicFragment's view fields and click handlers from an inflated layout, and undoes the
 * wiring on unbind. The constructor looks up each required id, failing if a view is missing or has
 * the wrong type. It stores each view in the fragment's package-private fields and attaches
 * debouncing click listeners that call the fragment's @OnClick methods. The clicked views are also
 * kept here so unbind can detach their listeners. unbind may run once; after it, the fragment's
 * view fields are null.
 */
package com.quavador.dev.assistant.ui2.entertainment;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class MusicFragment_ViewBinding implements Unbinder {
  /**
   * Non-null between the constructor and unbind; unbind uses it to detect a second call.
   */
  private MusicFragment target;

  private View playClickView;
  private View playPauseClickView;
  private View connectClickView;
  private View nextClickView;

  @UiThread
  public MusicFragment_ViewBinding(final MusicFragment target, View source) {
    this.target = target;

    target.swipeRefreshLy = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_ly, "field 'swipeRefreshLy'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.gpDisconnected = Utils.findRequiredViewAsType(source, R.id.group_error_disconnect, "field 'gpDisconnected'", Group.class);
    // Reused for each view that needs both a field and a click listener.
    View view;
    // The description names both the field and the method, so a failed lookup reports both.
    view = Utils.findRequiredView(source, R.id.id_group_play, "field 'gpPlay' and method 'onGroupPlayClicked'");
    target.gpPlay = Utils.castView(view, R.id.id_group_play, "field 'gpPlay'", ViewGroup.class);
    playClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGroupPlayClicked();
      }
    });
    target.ivCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'ivCover'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_subTitle, "field 'tvSubTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'btnPlayPause' and method 'onBtnPlayPauseClicked'");
    target.btnPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'btnPlayPause'", ImageButton.class);
    playPauseClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnPlayPauseClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnectBtnClicked'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    connectClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectBtnClicked();
      }
    });
    // btn_next has only a click handler and no field, so only the view is kept, for unbind.
    view = Utils.findRequiredView(source, R.id.btn_next, "method 'onBtnNextClicked'");
    nextClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnNextClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target reference is cleared before the fields, so a second call throws instead of
    // touching a released fragment.
    MusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLy = null;
    target.recyclerView = null;
    target.gpDisconnected = null;
    target.gpPlay = null;
    target.ivCover = null;
    target.tvTitle = null;
    target.tvSubTitle = null;
    target.btnPlayPause = null;
    target.btnConnect = null;

    // Removing the listeners stops the views from calling back into the fragment after unbind.
    playClickView.setOnClickListener(null);
    playClickView = null;
    playPauseClickView.setOnClickListener(null);
    playPauseClickView = null;
    connectClickView.setOnClickListener(null);
    connectClickView = null;
    nextClickView.setOnClickListener(null);
    nextClickView = null;
  }
}
