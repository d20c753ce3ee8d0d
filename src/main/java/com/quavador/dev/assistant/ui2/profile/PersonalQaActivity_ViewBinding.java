/*
 * Binds PersonalQaActivity's header title and right-hand text view, and wires the right text and
 * the close button to smartEditClicked and closeActivity through debouncing click listeners. The
 * constructor looks the views up under the given root and fails if a required one is absent. It
 * keeps the two clicked views so unbind can detach their listeners.
 */
package com.quavador.dev.assistant.ui2.profile;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class PersonalQaActivity_ViewBinding implements Unbinder {
  private PersonalQaActivity target;

  private View view2131296801;

  private View view2131296358;

  @UiThread
  public PersonalQaActivity_ViewBinding(PersonalQaActivity target) {
    // The one-argument form binds against the window's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalQaActivity_ViewBinding(final PersonalQaActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.header_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'smartEditClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131296801 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.smartEditClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeActivity'");
    view2131296358 = view;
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
    PersonalQaActivity target = this.target;
    // unbind works only once: a second call throws. The target and listeners are dropped so the
    // views no longer reach the activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;

    view2131296801.setOnClickListener(null);
    view2131296801 = null;
    view2131296358.setOnClickListener(null);
    view2131296358 = null;
  }
}
