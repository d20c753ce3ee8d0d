/*
 * Wires MapSettingsFragment to its layout. The constructor fills the five view fields from the
 * source tree and routes clicks on the two row layouts to naviTypeClick and naviStyleClick. unbind
 * reverses all of it: it nulls the fields and removes both click listeners, so the views stop
 * referencing the fragment.
 */
package com.quavador.dev.assistant.ui.settings.navi;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class MapSettingsFragment_ViewBinding implements Unbinder {
  private MapSettingsFragment target;

  /**
   * The clickable rows are kept here because unbind must reach them after the target's own fields
   * are nulled.
   */
  private View naviTypeLayoutView;
  private View naviStyleLayoutView;

  @UiThread
  public MapSettingsFragment_ViewBinding(final MapSettingsFragment target, View source) {
    this.target = target;

    target.radioGroup = Utils.findRequiredViewAsType(source, R.id.map_list, "field 'radioGroup'", RadioGroup.class);
    View view;
    // One lookup serves both the field and the click method, so the error message names both if
    // the id is missing.
    view = Utils.findRequiredView(source, R.id.navi_type_layout, "field 'naviTypeLayout' and method 'naviTypeClick'");
    target.naviTypeLayout = Utils.castView(view, R.id.navi_type_layout, "field 'naviTypeLayout'", RelativeLayout.class);
    naviTypeLayoutView = view;
    // The debouncing listener suppresses rapid repeat clicks, so a quick double tap opens only one
    // sheet.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviTypeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.navi_style_layout, "field 'naviStyleLayout' and method 'naviStyleClick'");
    target.naviStyleLayout = Utils.castView(view, R.id.navi_style_layout, "field 'naviStyleLayout'", RelativeLayout.class);
    naviStyleLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.naviStyleClick();
      }
    });
    target.naviType = Utils.findRequiredViewAsType(source, R.id.navi_type_text, "field 'naviType'", TextView.class);
    target.naviStyle = Utils.findRequiredViewAsType(source, R.id.navi_style_text, "field 'naviStyle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MapSettingsFragment target = this.target;
    // Clearing target first makes a repeated unbind throw rather than touching views twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.radioGroup = null;
    target.naviTypeLayout = null;
    target.naviStyleLayout = null;
    target.naviType = null;
    target.naviStyle = null;

    // Removing the listeners drops the anonymous classes that capture the fragment, so the
    // retained row views no longer keep it reachable.
    naviTypeLayoutView.setOnClickListener(null);
    naviTypeLayoutView = null;
    naviStyleLayoutView.setOnClickListener(null);
    naviStyleLayoutView = null;
  }
}
