/*
 * Binds the views and click handlers that ConnectResultDialog declares, writing the found views
 * straight into the dialog's package-visible fields. The reconnect and finish buttons are both
 * fields and click targets, so each is looked up once and then cast. The close button only gets a
 * listener. unbind nulls the dialog's fields, removes the three listeners and throws if called
 * twice.
 */
package com.quavador.dev.assistant.ui.ear.dialog;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class ConnectResultDialog_ViewBinding implements Unbinder {
  @UiThread
  public ConnectResultDialog_ViewBinding(ConnectResultDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has the wrong type, so the dialog's
    // layout must contain all these ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.reconnect_btn, "field 'btnReconnect' and method 'onReconnect'");
    target.btnReconnect = Utils.castView(view, R.id.reconnect_btn, "field 'btnReconnect'", Button.class);
    // The raw view is kept here so unbind can clear its listener even after the dialog's field is
    // nulled.
    reconnectBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onReconnect();
      }
    });
    view = Utils.findRequiredView(source, R.id.finish_btn, "field 'btnFinish' and method 'onFinish'");
    target.btnFinish = Utils.castView(view, R.id.finish_btn, "field 'btnFinish'", Button.class);
    finishBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinish();
      }
    });
    // The close button has no field, so its view is held only in closeBtnView.
    view = Utils.findRequiredView(source, R.id.btn_close, "method 'onCloseClicked'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConnectResultDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the dialog's references to the destroyed view hierarchy.
    target.tvTitle = null;
    target.tvHint = null;
    target.ivResult = null;
    target.btnReconnect = null;
    target.btnFinish = null;

    reconnectBtnView.setOnClickListener(null);
    reconnectBtnView = null;
    finishBtnView.setOnClickListener(null);
    finishBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }

  private ConnectResultDialog target;

  private View reconnectBtnView;
  private View finishBtnView;
  private View closeBtnView;
}
