/*
 * Wires HifiCategoryActivity to its layout for ButterKnife. The constructor looks up the refresh
 * layout, list and playing button by id, stores them in the activity's fields, and attaches
 * debounced click listeners for the playing and back buttons. unbind clears those fields and
 * listeners, and may run only once.
 */
package com.quavador.dev.assistant.ui.hifi;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.music.RotatedImageView;

public class HifiCategoryActivity_ViewBinding implements Unbinder {
  private HifiCategoryActivity target;

  /**
   * Views carrying click listeners are kept so unbind can detach them.
   */
  private View view7f090089;

  private View view7f090067;

  @UiThread
  public HifiCategoryActivity_ViewBinding(HifiCategoryActivity target) {
    // Uses the window's decor view as the search root, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HifiCategoryActivity_ViewBinding(final HifiCategoryActivity target, View source) {
    this.target = target;

    View view;
    // A missing view or one of the wrong type raises an exception naming the field.
    target.swipeRefreshLy = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_ly, "field 'swipeRefreshLy'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The playing button is found once and serves as both the bound field and the click source.
    view = Utils.findRequiredView(source, R.id.btn_playing, "field 'btnPlaying' and method 'playIconPressed'");
    target.btnPlaying = Utils.castView(view, R.id.btn_playing, "field 'btnPlaying'", RotatedImageView.class);
    view7f090089 = view;
    // Debouncing drops rapid repeated clicks before they reach playIconPressed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.playIconPressed();
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "method 'backPressed'");
    view7f090067 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backPressed();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiCategoryActivity target = this.target;
    // A second unbind call fails here because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipeRefreshLy = null;
    target.recyclerView = null;
    target.btnPlaying = null;

    // Detaching the listeners stops the views from holding a reference to the activity.
    view7f090089.setOnClickListener(null);
    view7f090089 = null;
    view7f090067.setOnClickListener(null);
    view7f090067 = null;
  }
}
