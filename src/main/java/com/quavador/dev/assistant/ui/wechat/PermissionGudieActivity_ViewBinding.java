/*
 * Wires PermissionGudieActivity's title, two buttons and back icon to views found by id, and
 * routes their clicks to gotoNotification, gotoAssit and back. The view7f090073, view7f090074 and
 * view7f090159 fields keep each clickable view so unbind can remove its listener; unbind also
 * nulls the activity's fields and may run only once.
 */
package com.quavador.dev.assistant.ui.wechat;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class PermissionGudieActivity_ViewBinding implements Unbinder {
  private PermissionGudieActivity target;

  private View view7f090073;

  private View view7f090074;

  private View view7f090159;

  @UiThread
  public PermissionGudieActivity_ViewBinding(PermissionGudieActivity target) {
    // With no explicit root, views are searched from the window's decor view, so the content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PermissionGudieActivity_ViewBinding(final PermissionGudieActivity target, View source) {
    this.target = target;

    View view;
    target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn1, "field 'btnNotification' and method 'gotoNotification'");
    target.btnNotification = Utils.castView(view, R.id.btn1, "field 'btnNotification'", Button.class);
    view7f090073 = view;
    // DebouncingOnClickListener ignores clicks that follow another click before the main thread
    // re-enables them, so a fast double tap runs gotoNotification once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoNotification();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn2, "field 'btnAccessibility' and method 'gotoAssit'");
    target.btnAccessibility = Utils.castView(view, R.id.btn2, "field 'btnAccessibility'", Button.class);
    view7f090074 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.gotoAssit();
      }
    });
    // The back icon has no field, so the view is kept only in view7f090159 for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'back'");
    view7f090159 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PermissionGudieActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTv = null;
    target.btnNotification = null;
    target.btnAccessibility = null;

    // Each anonymous listener holds the activity, so removing them keeps the views from holding
    // it.
    view7f090073.setOnClickListener(null);
    view7f090073 = null;
    view7f090074.setOnClickListener(null);
    view7f090074 = null;
    view7f090159.setOnClickListener(null);
    view7f090159 = null;
  }
}
