/*
 * ButterKnife binding for EarSettingsFragment. The constructor looks up each view in the inflated
 * layout and stores the @BindView ones in the fragment's fields. It also attaches click listeners
 * that call the fragment's @OnClick methods. Views with listeners are kept in this object's own
 * fields so unbind can detach them. unbind clears the fragment fields and the listeners once; a
 * second call throws.
 */
package com.quavador.dev.assistant.ui.ear.device;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;
import com.lancewu.graceviewpager.GraceViewPager;

public class EarSettingsFragment_ViewBinding implements Unbinder {
  private EarSettingsFragment target;

  /**
   * Holds the command row so unbind can remove its listener; the next four fields do the same for
   * the other clickable views.
   */
  private View view2131296556;

  private View view2131296560;

  private View view2131296561;

  private View view2131296558;

  private View view2131296380;

  @UiThread
  public EarSettingsFragment_ViewBinding(final EarSettingsFragment target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the view is missing or has another type.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", GraceViewPager.class);
    target.earWakeup = Utils.findRequiredViewAsType(source, R.id.id_ear_wakeup, "field 'earWakeup'", SettingsItemLayout.class);
    target.earOneshot = Utils.findRequiredViewAsType(source, R.id.id_ear_voice_oneshot, "field 'earOneshot'", SettingsItemLayout.class);
    // The command row is both a bound field and a click target, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.id_ear_command, "field 'earCommand' and method 'onCommandClicked'");
    target.earCommand = Utils.castView(view, R.id.id_ear_command, "field 'earCommand'", SettingsItemLayout.class);
    view2131296556 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCommandClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ear_timed_shutdown, "field 'earTimedShutdown' and method 'onTimedShutdownClicked'");
    target.earTimedShutdown = Utils.castView(view, R.id.id_ear_timed_shutdown, "field 'earTimedShutdown'", SettingsItemLayout.class);
    view2131296560 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTimedShutdownClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.id_ear_upgrade, "field 'earUpgrade' and method 'onUpgradeClicked'");
    target.earUpgrade = Utils.castView(view, R.id.id_ear_upgrade, "field 'earUpgrade'", SettingsItemLayout.class);
    view2131296561 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUpgradeClicked();
      }
    });
    // The information row and the disconnect button have click handlers only, no fragment field.
    view = Utils.findRequiredView(source, R.id.id_ear_information, "method 'onDeviceInformationClicked'");
    view2131296558 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceInformationClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_disconnect, "method 'onDisconnectBtnClicked'");
    view2131296380 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDisconnectBtnClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EarSettingsFragment target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so this binding cannot be used again.
    this.target = null;

    target.viewPager = null;
    target.earWakeup = null;
    target.earOneshot = null;
    target.earCommand = null;
    target.earTimedShutdown = null;
    target.earUpgrade = null;

    // Detaching the listeners drops their references back to the fragment.
    view2131296556.setOnClickListener(null);
    view2131296556 = null;
    view2131296560.setOnClickListener(null);
    view2131296560 = null;
    view2131296561.setOnClickListener(null);
    view2131296561 = null;
    view2131296558.setOnClickListener(null);
    view2131296558 = null;
    view2131296380.setOnClickListener(null);
    view2131296380 = null;
  }
}
