/*
 * Binds LsrCreateActivity's view fields and its click handling to a view tree. The constructor
 * finds each required view by id, casts it to its field's type, and routes btn_stop, btn_continue
 * and btn_done clicks through DebouncingOnClickListener to onViewClick. It keeps the three
 * clickable views so that unbind can detach their listeners. unbind also nulls the bound fields,
 * and it may succeed only once.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.ui.AppActionBar;

public class LsrCreateActivity_ViewBinding implements Unbinder {
  private LsrCreateActivity target;

  private View btnStopView;

  private View btnContinueView;

  private View btnDoneView;

  @UiThread
  public LsrCreateActivity_ViewBinding(LsrCreateActivity target) {
    // Uses the window's decor view as the root, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LsrCreateActivity_ViewBinding(final LsrCreateActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails when the id is absent from the tree; the description string names
    // the field in that failure.
    target.appActionBar = Utils.findRequiredViewAsType(source, R.id.appActionBar, "field 'appActionBar'", AppActionBar.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.groupStop = Utils.findRequiredViewAsType(source, R.id.group_stop, "field 'groupStop'", Group.class);
    // btn_stop is the only button that is both a field and a click target; the other two are click
    // targets only.
    view = Utils.findRequiredView(source, R.id.btn_stop, "field 'btnStop' and method 'onViewClick'");
    target.btnStop = Utils.castView(view, R.id.btn_stop, "field 'btnStop'", ImageButton.class);
    btnStopView = view;
    // The debouncing listener suppresses rapid repeated clicks before they reach onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_continue, "method 'onViewClick'");
    btnContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_done, "method 'onViewClick'");
    btnDoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LsrCreateActivity target = this.target;
    // target doubles as the bound flag: after the first unbind it is null, so a second call
    // throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.appActionBar = null;
    target.scrollView = null;
    target.tvResult = null;
    target.tvTime = null;
    target.groupStop = null;
    target.btnStop = null;

    // Clearing the listeners drops the views' references to the activity through the anonymous
    // listeners.
    btnStopView.setOnClickListener(null);
    btnStopView = null;
    btnContinueView.setOnClickListener(null);
    btnContinueView = null;
    btnDoneView.setOnClickListener(null);
    btnDoneView = null;
  }
}
