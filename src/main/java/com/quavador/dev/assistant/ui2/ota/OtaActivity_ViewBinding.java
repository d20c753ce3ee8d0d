/*
 * Connects OtaActivity's annotated fields and click handlers to its layout. The constructor looks
 * up each required view by id, assigns it to the activity and wires the start and changelog views
 * to their handler methods. unbind reverses this by clearing the fields and removing both
 * listeners, and the two click views are kept in their own fields so it can detach them.
 */
package com.quavador.dev.assistant.ui2.ota;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class OtaActivity_ViewBinding implements Unbinder {
  private OtaActivity target;

  private View view7f090048;

  private View view7f090037;

  @UiThread
  public OtaActivity_ViewBinding(OtaActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OtaActivity_ViewBinding(final OtaActivity target, View source) {
    this.target = target;

    View view;
    target.groupCheck = Utils.findRequiredViewAsType(source, R.id.group_check, "field 'groupCheck'", Group.class);
    target.ivUpgrade = Utils.findRequiredViewAsType(source, R.id.iv_upgrade, "field 'ivUpgrade'", ImageView.class);
    target.tvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'tvVersion'", TextView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    // Each button is fetched once as a plain View, so the same instance can be cast into its field
    // and also receive the click listener.
    view = Utils.findRequiredView(source, R.id.btn_ota_start, "field 'btnStart' and method 'onOtaStartButtonClick'");
    target.btnStart = Utils.castView(view, R.id.btn_ota_start, "field 'btnStart'", Button.class);
    view7f090048 = view;
    // The debouncing listener drops repeat clicks that arrive in quick succession before calling
    // the activity's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onOtaStartButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_changelog, "field 'btnChangeLog' and method 'onChangelogButtonClick'");
    target.btnChangeLog = Utils.castView(view, R.id.btn_changelog, "field 'btnChangeLog'", TextView.class);
    view7f090037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onChangelogButtonClick();
      }
    });
    target.groupOta = Utils.findRequiredViewAsType(source, R.id.group_ota, "field 'groupOta'", Group.class);
    target.dtProgress = Utils.findRequiredViewAsType(source, R.id.donut_progress, "field 'dtProgress'", DonutProgress.class);
    target.tvOtaTips = Utils.findRequiredViewAsType(source, R.id.ota_tips, "field 'tvOtaTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OtaActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.groupCheck = null;
    target.ivUpgrade = null;
    target.tvVersion = null;
    target.tvVersionName = null;
    target.btnStart = null;
    target.btnChangeLog = null;
    target.groupOta = null;
    target.dtProgress = null;
    target.tvOtaTips = null;

    // Removing the listeners drops their references to the activity.
    view7f090048.setOnClickListener(null);
    view7f090048 = null;
    view7f090037.setOnClickListener(null);
    view7f090037 = null;
  }
}
