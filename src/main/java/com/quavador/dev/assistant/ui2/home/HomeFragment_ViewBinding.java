/*
 * Connects HomeFragment to its inflated layout. The constructor finds each required view by ID,
 * casts it into the fragment's field, attaches debounced click listeners that call the fragment's
 * handlers, and resolves two colors and one dimension. unbind reverses this by nulling the
 * fragment's view fields and removing every listener; the fragment calls it last in onDestroyView.
 */
package com.quavador.dev.assistant.ui2.home;

import android.content.Context;
import android.content.res.Resources;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  private View tvDeviceNameView;

  private View btnPlayingView;

  private View backgroundView;

  private View btnMessageView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the ID is missing from the layout. The description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.tv_device_name, "field 'tvDeviceName' and method 'onDeviceNameClicked'");
    target.tvDeviceName = Utils.castView(view, R.id.tv_device_name, "field 'tvDeviceName'", TextView.class);
    tvDeviceNameView = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so the handler runs once per
    // burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDeviceNameClicked();
      }
    });
    target.gpMessage = Utils.findRequiredViewAsType(source, R.id.group_message, "field 'gpMessage'", Group.class);
    target.tvMsgCount = Utils.findRequiredViewAsType(source, R.id.tv_msg_count, "field 'tvMsgCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_playing, "field 'btnPlaying' and method 'onPlayBtnClicked'");
    target.btnPlaying = Utils.castView(view, R.id.btn_playing, "field 'btnPlaying'", ImageButton.class);
    btnPlayingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPlayBtnClicked();
      }
    });
    target.vgTips = Utils.findRequiredViewAsType(source, R.id.vg_alarm, "field 'vgTips'", FrameLayout.class);
    target.tvTips = Utils.findRequiredViewAsType(source, R.id.tv_alarm, "field 'tvTips'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.background, "field 'background' and method 'onBackgroundClick'");
    // background is a plain View field, so it is assigned without a cast.
    target.background = view;
    backgroundView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackgroundClick();
      }
    });
    // btn_message has no field in the fragment. The view is kept here only so unbind can clear its
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onMsgBtnClicked'");
    btnMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMsgBtnClicked();
      }
    });

    Context context = source.getContext();
    Resources res = context.getResources();
    // Colors and the dimension are read once when binding. getDimensionPixelSize rounds the
    // dimension to whole pixels.
    target.colorNormal = ContextCompat.getColor(context, R.color.color_tip_normal);
    target.colorError = ContextCompat.getColor(context, R.color.color_tip_error);
    target.tipWidth = res.getDimensionPixelSize(R.dimen.home_tip_width);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    // A second unbind throws. target is set to null first so that any repeat call fails this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDeviceName = null;
    target.gpMessage = null;
    target.tvMsgCount = null;
    target.btnPlaying = null;
    target.vgTips = null;
    target.tvTips = null;
    target.recyclerView = null;
    target.background = null;

    // Clearing the listeners drops the anonymous listeners, each of which holds a reference to the
    // fragment.
    tvDeviceNameView.setOnClickListener(null);
    tvDeviceNameView = null;
    btnPlayingView.setOnClickListener(null);
    btnPlayingView = null;
    backgroundView.setOnClickListener(null);
    backgroundView = null;
    btnMessageView.setOnClickListener(null);
    btnMessageView = null;
  }
}
