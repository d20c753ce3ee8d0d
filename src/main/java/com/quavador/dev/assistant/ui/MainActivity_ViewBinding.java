/*
 * Binds views from a MainActivity layout to the activity's fields, wires five click handlers, and
 * reads two colors and a dimension into the activity; unbind later undoes the field and listener
 * wiring. The binding holds the activity in target and the five clickable views in its own fields,
 * so unbind can detach their listeners after it nulls the activity's references. Each lookup goes
 * through findRequiredView or findRequiredViewAsType, which throw when the id is absent or the
 * view has the wrong type. The quoted text names the field or method in that error.
 */
package com.quavador.dev.assistant.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.music.RotatedImageView;
import com.quavador.dev.assistant.ui.widget.ScrollableViewPager;
import com.google.android.material.tabs.TabLayout;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  private View avatarView;

  private View tvDeviceNameView;

  private View btnPlayingView;

  private View backgroundView;

  private View msgBtnView;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the whole activity
    // content; the layout must already be set with setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'clickAvatar'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    avatarView = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread, so a rapid double tap runs clickAvatar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAvatar();
      }
    });
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ScrollableViewPager.class);
    target.tableLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tableLayout'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName' and method 'onDeviceNameClicked'");
    target.tvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    tvDeviceNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceNameClicked();
      }
    });
    target.gpMessage = Utils.findRequiredViewAsType(source, R.id.group_message, "field 'gpMessage'", Group.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_playing, "field 'btnPlaying' and method 'onPlayBtnClicked'");
    target.btnPlaying = Utils.castView(view, R.id.btn_playing, "field 'btnPlaying'", RotatedImageView.class);
    btnPlayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBtnClicked();
      }
    });
    target.vgTips = Utils.findRequiredViewAsType(source, R.id.vg_alarm, "field 'vgTips'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvTips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.background, "field 'background' and method 'onBackgroundClick'");
    // background is kept as a plain View, so no cast is made and any view type at this id is
    // accepted.
    target.background = view;
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    // btn_message has a click handler but no activity field, so msgBtnView is the only reference
    // kept for unbind.
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onMsgBtnClicked'");
    msgBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgBtnClicked();
      }
    });

    // Colors and the dimension are resolved through the source view's context;
    // getDimensionPixelSize converts the dimension to a whole number of pixels.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.colorNormal = ContextCompat.getColor(context, R.color.color_tip_normal);
    target.colorError = ContextCompat.getColor(context, R.color.color_tip_error);
    target.tipWidth = res.getDimensionPixelSize(R.dimen.home_tip_width);
  }

  @CallSuper
  @Override
  public void unbind() {
    MainActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.viewPager = null;
    target.tableLayout = null;
    target.tvDeviceName = null;
    target.gpMessage = null;
    target.tvMsgCount = null;
    target.btnPlaying = null;
    target.vgTips = null;
    target.tvTips = null;
    target.background = null;

    // Listeners are removed through the views this binding holds, including btn_message, which has
    // no activity field. The anonymous listeners capture the activity, so clearing them lets it be
    // collected.
    avatarView.setOnClickListener(null);
    avatarView = null;
    tvDeviceNameView.setOnClickListener(null);
    tvDeviceNameView = null;
    btnPlayingView.setOnClickListener(null);
    btnPlayingView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    msgBtnView.setOnClickListener(null);
    msgBtnView = null;
  }
}
