/*
 * Connects MapSettingsFragment to its inflated layout. The constructor finds each view by id,
 * stores it in the fragment's fields and attaches click listeners that call the fragment's
 * handlers; unbind undoes all of this. The fragment gets this object from ButterKnife.bind and
 * must call unbind exactly once, when its view is destroyed.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class MapSettingsFragment_ViewBinding implements Unbinder {
  private MapSettingsFragment target;

  /**
   * These references exist so that unbind can detach the listeners. The two address rows have no
   * field on the fragment, so this is the only place their views are held.
   */
  private View naviTypeLayoutView;
  private View clearHomeView;
  private View clearCompanyView;
  private View commonHomeLayoutView;
  private View commonCompanyLayoutView;

  @UiThread
  public MapSettingsFragment_ViewBinding(final MapSettingsFragment target, View source) {
    this.target = target;

    View view;
    // The lookup fails when the id is missing from the layout, and the text argument names the
    // field or method in that error.
    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'radioGroup'", RadioGroup.class);
    view = Utils.findRequiredView(source, R.id.navi_type_layout, "field 'naviTypeLayout' and method 'naviTypeClick'");
    target.naviTypeLayout = Utils.castView(view, R.id.navi_type_layout, "field 'naviTypeLayout'", RelativeLayout.class);
    naviTypeLayoutView = view;
    // The debouncing listener ignores clicks that arrive in quick succession, so a double tap does
    // not open two sheets, dialogs or search screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviTypeClick();
      }
    });
    target.naviType = Utils.findRequiredViewAsType(source, R.id.navi_type_text, "field 'naviType'", TextView.class);
    target.companyDetail = Utils.findRequiredViewAsType(source, R.id.common_company_detail, "field 'companyDetail'", TextView.class);
    target.homeDetail = Utils.findRequiredViewAsType(source, R.id.common_home_detail, "field 'homeDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.clear_home, "field 'clearHome' and method 'clearHomeClick'");
    target.clearHome = Utils.castView(view, R.id.clear_home, "field 'clearHome'", ImageButton.class);
    clearHomeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearHomeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.clear_company, "field 'clearCompany' and method 'clearCompanyClick'");
    target.clearCompany = Utils.castView(view, R.id.clear_company, "field 'clearCompany'", ImageButton.class);
    clearCompanyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearCompanyClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_home_layout, "method 'homeClick'");
    commonHomeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.common_company_layout, "method 'companyClick'");
    commonCompanyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.companyClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSettingsFragment target = this.target;
    // target is cleared right after this check, so a second call to unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields and listeners drops the links between the views and the fragment, so
    // neither one holds a reference to the other.
    target.radioGroup = null;
    target.naviTypeLayout = null;
    target.naviType = null;
    target.companyDetail = null;
    target.homeDetail = null;
    target.clearHome = null;
    target.clearCompany = null;

    naviTypeLayoutView.setOnClickListener(null);
    naviTypeLayoutView = null;
    clearHomeView.setOnClickListener(null);
    clearHomeView = null;
    clearCompanyView.setOnClickListener(null);
    clearCompanyView = null;
    commonHomeLayoutView.setOnClickListener(null);
    commonHomeLayoutView = null;
    commonCompanyLayoutView.setOnClickListener(null);
    commonCompanyLayoutView = null;
  }
}
