/*
 * Binds WebFloatBtnActivity's webViewFrameLayout to the webview_container view. The view is found
 * under the window's decor view unless another source view is given. unbind() clears the field
 * once, and a second call throws IllegalStateException.
 */
package com.quavador.dev.assistant.ui;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class WebFloatBtnActivity_ViewBinding implements Unbinder {
  private WebFloatBtnActivity target;

  @UiThread
  public WebFloatBtnActivity_ViewBinding(WebFloatBtnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebFloatBtnActivity_ViewBinding(WebFloatBtnActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a FrameLayout.
    target.webViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webViewFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebFloatBtnActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewFrameLayout = null;
  }
}
