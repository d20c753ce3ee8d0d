/*
 * Connects the contacts fragment to its inflated layout: the constructor looks up the list view
 * and the add button, and unbind reverses both. The lookups throw if either view is missing from
 * the source view.
 */
package com.quavador.dev.assistant.ui.profile.wechat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.MaxHeightListView;

public class WechatContactFragment_ViewBinding implements Unbinder {
  private WechatContactFragment target;

  private View view7f090075;

  @UiThread
  public WechatContactFragment_ViewBinding(final WechatContactFragment target, View source) {
    this.target = target;

    View view;
    target.listView = Utils.findRequiredViewAsType(source, R.id.list_view, "field 'listView'", MaxHeightListView.class);
    view = Utils.findRequiredView(source, R.id.btn_add, "method 'onAddClick'");
    view7f090075 = view;
    // The debouncing listener drops a click that arrives while a previous one is still being
    // handled, so rapid taps call onAddClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because target is already null.
    WechatContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listView = null;

    // Removing the listener releases the reference the listener's inner class holds to the
    // fragment.
    view7f090075.setOnClickListener(null);
    view7f090075 = null;
  }
}
