package com.quavador.dev.assistant.ui.hifi;

import android.view.View;
import android.widget.GridView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

/**
 * Finds the HifiArtistFragment views by id in the fragment's layout; unbind clears them again.
 */
public class HifiArtistFragment_ViewBinding implements Unbinder {
  private HifiArtistFragment target;

  @UiThread
  public HifiArtistFragment_ViewBinding(HifiArtistFragment target, View source) {
    this.target = target;

    target.mGridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'mGridView'", GridView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HifiArtistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGridView = null;
    target.refreshLayout = null;
  }
}
