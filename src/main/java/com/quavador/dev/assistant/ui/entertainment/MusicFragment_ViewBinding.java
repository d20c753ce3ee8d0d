/*
 * Binds MusicFragment's views and its connect-button handler into the fragment's package-visible
 * fields, and undoes this on unbind. Each lookup throws if its id is absent or the view type
 * differs, and a second unbind throws.
 */
package com.quavador.dev.assistant.ui.entertainment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class MusicFragment_ViewBinding implements Unbinder {
  @UiThread
  public MusicFragment_ViewBinding(MusicFragment target, View source) {
    this.target = target;

    target.swipeRefreshLy = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_ly, "field 'swipeRefreshLy'", SwipeRefreshLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.gpDisconnected = Utils.findRequiredViewAsType(source, R.id.group_error_disconnect, "field 'gpDisconnected'", Group.class);
    target.gbLoading = Utils.findRequiredViewAsType(source, R.id.group_loading, "field 'gbLoading'", Group.class);
    // contentNull is only shown or hidden, so it is bound as a plain View without a cast.
    target.contentNull = Utils.findRequiredView(source, R.id.content_null, "field 'contentNull'");
    View view;
    // One lookup supplies both the Button field and the click target, so the view is searched only
    // once.
    view = Utils.findRequiredView(source, R.id.btn_connect, "field 'btnConnect' and method 'onConnectBtnClicked'");
    target.btnConnect = Utils.castView(view, R.id.btn_connect, "field 'btnConnect'", Button.class);
    btnConnectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConnectBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling swipeRefreshLy is what makes MusicFragment.runOnUiThread skip work posted after the
    // view is gone.
    target.swipeRefreshLy = null;
    target.recyclerView = null;
    target.gpDisconnected = null;
    target.gbLoading = null;
    target.contentNull = null;
    target.btnConnect = null;

    // btnConnectView keeps its own reference so the listener can still be removed after the
    // fragment's field is cleared.
    btnConnectView.setOnClickListener(null);
    btnConnectView = null;
  }

  private MusicFragment target;

  private View btnConnectView;
}
