/*
 * Links EarSettingsFragment's view fields and click handlers to the views in an inflated layout,
 * and undoes that link in unbind. The constructor looks up each id, failing through Utils if a
 * required view is missing or has the wrong type, and stores it in the matching field. For five
 * clickable ids it keeps the view and sets a DebouncingOnClickListener that calls the matching
 * handler. unbind works once: it clears target, then every field and each kept view's listener.
 */
package com.quavador.dev.assistant.ui.ear;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;

public class EarSettingsFragment_ViewBinding implements Unbinder {
  private EarSettingsFragment target;

  /**
   * Each view2131296… field keeps a clickable view so unbind can remove its listener; the guide
   * and information views are kept only for that purpose.
   */
  private View view2131296473;

  private View view2131296477;

  private View view2131296478;

  private View view2131296474;

  private View view2131296475;

  @UiThread
  public EarSettingsFragment_ViewBinding(final EarSettingsFragment target, View source) {
    this.target = target;

    // Reused for every lookup that both fills a field and gets a click listener.
    View view;
    target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvBattery = Utils.findRequiredViewAsType(source, R.id.tv_battery, "field 'tvBattery'", TextView.class);
    target.earWakeup = Utils.findRequiredViewAsType(source, R.id.id_ear_wakeup, "field 'earWakeup'", SettingsItemLayout.class);
    // The description names both the field and the method, so an error message for a missing view
    // points at both.
    view = Utils.findRequiredView(source, R.id.id_ear_command, "field 'earCommand' and method 'onCommandClicked'");
    target.earCommand = Utils.castView(view, R.id.id_ear_command, "field 'earCommand'", SettingsItemLayout.class);
    view2131296473 = view;
    // The debouncing listener coalesces rapid repeated clicks, so a quick double tap opens the
    // next screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommandClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ear_timed_shutdown, "field 'earTimedShutdown' and method 'onTimedShutdownClicked'");
    target.earTimedShutdown = Utils.castView(view, R.id.id_ear_timed_shutdown, "field 'earTimedShutdown'", SettingsItemLayout.class);
    view2131296477 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimedShutdownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ear_upgrade, "field 'earUpgrade' and method 'onUpgradeClicked'");
    target.earUpgrade = Utils.castView(view, R.id.id_ear_upgrade, "field 'earUpgrade'", SettingsItemLayout.class);
    view2131296478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClicked();
      }
    });
    // The oneshot row gets no click listener here; the fragment attaches its switch listener
    // itself.
    target.earOneshot = Utils.findRequiredViewAsType(source, R.id.id_ear_voice_oneshot, "field 'earOneshot'", SettingsItemLayout.class);
    // Guide and information have handlers but no fields, so only the view is kept.
    view = Utils.findRequiredView(source, R.id.id_ear_guide, "method 'onGuideClicked'");
    view2131296474 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuideClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ear_information, "method 'onDeviceInformationClicked'");
    view2131296475 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceInformationClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarSettingsFragment target = this.target;
    // Clearing target right after this check makes any second unbind fail here instead of touching
    // nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIcon = null;
    target.tvName = null;
    target.tvBattery = null;
    target.earWakeup = null;
    target.earCommand = null;
    target.earTimedShutdown = null;
    target.earUpgrade = null;
    target.earOneshot = null;

    // Removing each listener stops the views from keeping the fragment reachable after unbind.
    view2131296473.setOnClickListener(null);
    view2131296473 = null;
    view2131296477.setOnClickListener(null);
    view2131296477 = null;
    view2131296478.setOnClickListener(null);
    view2131296478 = null;
    view2131296474.setOnClickListener(null);
    view2131296474 = null;
    view2131296475.setOnClickListener(null);
    view2131296475 = null;
  }
}
