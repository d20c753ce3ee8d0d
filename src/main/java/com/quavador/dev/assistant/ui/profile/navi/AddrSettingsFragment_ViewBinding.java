/*
 * Binds AddrSettingsFragment to its layout: two labels and two clear buttons are stored in the
 * fragment's fields, and four views get click listeners that call the matching fragment methods.
 * The views carrying listeners are also kept here, so unbind can detach the listeners and clear
 * every reference on both sides.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class AddrSettingsFragment_ViewBinding implements Unbinder {
  private AddrSettingsFragment target;

  /**
   * Held only so unbind can remove the listeners; the two layout rows have no field in the
   * fragment.
   */
  private View clearHomeView;
  private View clearCompanyView;
  private View homeLayoutView;
  private View companyLayoutView;

  @UiThread
  public AddrSettingsFragment_ViewBinding(AddrSettingsFragment target, View source) {
    this.target = target;

    target.companyDetail = Utils.findRequiredViewAsType(source, R.id.common_company_detail, "field 'companyDetail'", TextView.class);
    target.homeDetail = Utils.findRequiredViewAsType(source, R.id.common_home_detail, "field 'homeDetail'", TextView.class);
    View view;
    // The clear-home view is both a field and a click target, so it is looked up once and then
    // cast; the description names both uses in any missing-view error.
    view = Utils.findRequiredView(source, R.id.clear_home, "field 'clearHome' and method 'clearHomeClick'");
    target.clearHome = Utils.castView(view, R.id.clear_home, "field 'clearHome'", ImageButton.class);
    clearHomeView = view;
    // DebouncingOnClickListener ignores a repeat tap until it resets, so a quick double tap calls
    // the method once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_company, "field 'clearCompany' and method 'clearCompanyClick'");
    target.clearCompany = Utils.castView(view, R.id.clear_company, "field 'clearCompany'", ImageButton.class);
    clearCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearCompanyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_home_layout, "method 'homeClick'");
    homeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.homeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_company_layout, "method 'companyClick'");
    companyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.companyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddrSettingsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind throw.
    this.target = null;

    target.companyDetail = null;
    target.homeDetail = null;
    target.clearHome = null;
    target.clearCompany = null;

    // The listeners capture target, so removing them stops the views from keeping the fragment
    // reachable.
    clearHomeView.setOnClickListener(null);
    clearHomeView = null;
    clearCompanyView.setOnClickListener(null);
    clearCompanyView = null;
    homeLayoutView.setOnClickListener(null);
    homeLayoutView = null;
    companyLayoutView.setOnClickListener(null);
    companyLayoutView = null;
  }
}
