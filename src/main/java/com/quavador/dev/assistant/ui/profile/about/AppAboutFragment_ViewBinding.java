/*
 * Connects the about screen's fields to its layout and routes taps on the two agreement rows to
 * the fragment's handlers. unbind clears those fields and detaches both listeners, and a second
 * call throws.
 */
package com.quavador.dev.assistant.ui.profile.about;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;

public class AppAboutFragment_ViewBinding implements Unbinder {
  private AppAboutFragment target;

  private View userProtocolView;

  private View privacyProtocolView;

  @UiThread
  public AppAboutFragment_ViewBinding(final AppAboutFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is absent from the layout, and the quoted text names the field
    // or method in that error.
    target.mVersion = Utils.findRequiredViewAsType(source, R.id.id_version, "field 'mVersion'", SettingsItemLayout.class);
    target.tvBuildName = Utils.findRequiredViewAsType(source, R.id.build_name, "field 'tvBuildName'", TextView.class);
    // The agreement rows have no fields in the fragment. Their views are kept here only so unbind
    // can remove the listeners.
    View view = Utils.findRequiredView(source, R.id.id_user_protocol, "method 'onUserProtocolClicked'");
    userProtocolView = view;
    // The debouncing listener drops rapid repeat taps, so one tap opens the web page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserProtocolClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_privacy_protocol, "method 'onPrivacyProtocolClicked'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyProtocolClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppAboutFragment target = this.target;
    // target is nulled first, so any later call to unbind fails here instead of touching cleared
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersion = null;
    target.tvBuildName = null;

    // Removing the listeners stops them from holding the fragment through these views.
    userProtocolView.setOnClickListener(null);
    userProtocolView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
  }
}
