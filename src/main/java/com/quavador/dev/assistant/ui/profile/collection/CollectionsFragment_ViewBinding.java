/*
 * Connects CollectionsFragment to its inflated layout. The constructor looks up the list view and
 * both buttons, wires the buttons to the fragment's close and playing handlers through debouncing
 * click listeners, and reads the cover radius in pixels. unbind reverses this and may run only
 * once.
 */
package com.quavador.dev.assistant.ui.profile.collection;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class CollectionsFragment_ViewBinding implements Unbinder {
  private CollectionsFragment target;

  private View btnClose;

  private View btnPlaying;

  @UiThread
  public CollectionsFragment_ViewBinding(final CollectionsFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field or method when the id is
    // missing from the layout.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseBtnClicked'");
    btnClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseBtnClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_playing, "method 'onPlayingBtnClicked'");
    btnPlaying = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayingBtnClicked();
      }
    });
    // getDimensionPixelSize rounds the dimension to whole pixels, giving at least 1 for any
    // nonzero size.
    target.radius = source.getContext().getResources().getDimensionPixelSize(R.dimen.music_cover_radius);
  }

  @Override
  @CallSuper
  public void unbind() {
    CollectionsFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here; the fragment calls unbind
    // once per onDestroyView.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;

    btnClose.setOnClickListener(null);
    btnClose = null;
    btnPlaying.setOnClickListener(null);
    btnPlaying = null;
  }
}
