/*
 * Binds the DCA activity's header title and right-hand text view to its fields and routes clicks
 * on the right-hand text and the close button to its smartEditClicked and closeActivity methods.
 * unbind clears those fields and listeners and fails if it is called a second time.
 */
package com.quavador.dev.assistant.ui.profile.dca;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class DcaActivity_ViewBinding implements Unbinder {
  private DcaActivity target;

  private View tvRightView;

  private View closeBtnView;

  @UiThread
  public DcaActivity_ViewBinding(DcaActivity target) {
    // The activity form searches the window's decor view, which holds the whole content hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DcaActivity_ViewBinding(final DcaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'smartEditClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smartEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeActivity'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DcaActivity target = this.target;
    // Nulling target first makes any later unbind throw instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;

    // Listeners are removed from the stored views because the close button is kept nowhere else.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
  }
}
