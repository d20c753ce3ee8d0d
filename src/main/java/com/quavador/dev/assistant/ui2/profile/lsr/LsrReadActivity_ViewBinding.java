/*
 * Wires the views of an LsrReadActivity to its fields and sends clicks on the play/pause button to
 * its onViewClick method. unbind releases all of these links. The constructor looks up every view
 * once, so the layout must exist by then. unbind may run only once per binding: it clears the
 * target, and a second call throws.
 */
package com.quavador.dev.assistant.ui2.profile.lsr;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.core.ui.AppActionBar;

public class LsrReadActivity_ViewBinding implements Unbinder {
  private LsrReadActivity target;

  /**
   * Kept so that unbind can still remove the click listener after the target's button field has
   * been cleared.
   */
  private View view7f090049;

  @UiThread
  public LsrReadActivity_ViewBinding(LsrReadActivity target) {
    // Looks the views up from the window's decor view, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LsrReadActivity_ViewBinding(final LsrReadActivity target, View source) {
    this.target = target;

    View view;
    target.appActionBar = Utils.findRequiredViewAsType(source, R.id.appActionBar, "field 'appActionBar'", AppActionBar.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_lsr, "field 'tvResult'", TextView.class);
    // Found first as a plain View, so one reference serves both the cast into the field and the
    // click listener.
    view = Utils.findRequiredView(source, R.id.btn_play_pause, "field 'btnPlayPause' and method 'onViewClick'");
    target.btnPlayPause = Utils.castView(view, R.id.btn_play_pause, "field 'btnPlayPause'", ImageButton.class);
    view7f090049 = view;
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
    LsrReadActivity target = this.target;
    // A second unbind stops here instead of working on a binding that is already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appActionBar = null;
    target.tvTime = null;
    target.tvDuration = null;
    target.tvResult = null;
    target.btnPlayPause = null;

    view7f090049.setOnClickListener(null);
    view7f090049 = null;
  }
}
