/*
 * Binds DDSBottomSheetDialogFragment's four view fields from the given root view and resolves
 * card_widget_margin to whole pixels for cardMargin. Each lookup throws if its view is missing or
 * of the wrong type. unbind() nulls the view fields but leaves cardMargin, and a second call
 * throws IllegalStateException.
 */
package com.quavador.dev.assistant.ui.dialog;

import android.content.Context;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.avatar.AvatarView;

public class DDSBottomSheetDialogFragment_ViewBinding implements Unbinder {
  private DDSBottomSheetDialogFragment target;

  @UiThread
  public DDSBottomSheetDialogFragment_ViewBinding(DDSBottomSheetDialogFragment target, View source
  ) {
    this.target = target;

    target.optTextContainer = Utils.findRequiredViewAsType(source, R.id.container_opt_text, "field 'optTextContainer'", FrameLayout.class);
    target.optWidgetContainer = Utils.findRequiredViewAsType(source, R.id.container_opt_widget, "field 'optWidgetContainer'", FrameLayout.class);
    target.tvListening = Utils.findRequiredViewAsType(source, R.id.listening_ipt, "field 'tvListening'", TextView.class);
    target.ivDlgState = Utils.findRequiredViewAsType(source, R.id.iv_dialog_state, "field 'ivDlgState'", AvatarView.class);

    Context context = source.getContext();
    // getDimensionPixelSize rounds the dimension to an integer pixel size.
    target.cardMargin = context.getResources().getDimensionPixelSize(R.dimen.card_widget_margin);
  }

  @Override
  @CallSuper
  public void unbind() {
    DDSBottomSheetDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so a repeated unbind fails the null check
    // above.
    this.target = null;

    target.optTextContainer = null;
    target.optWidgetContainer = null;
    target.tvListening = null;
    target.ivDlgState = null;
  }
}
