/*
 * Looks up the webview_container FrameLayout in WebActivity's layout and stores it in the
 * activity, requiring it to exist and have that type. unbind clears the field and throws if called
 * a second time, since target is nulled on the first call.
 */
package com.quavador.dev.assistant.ui;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  @UiThread
  public WebActivity_ViewBinding(WebActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webViewFrameLayout = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webViewFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewFrameLayout = null;
  }
}
