/*
 * Connects the fragment's view fields and click handlers to views in an inflated layout, and later
 * disconnects them. The constructor looks up each required id, casts it to the field's type and
 * attaches debounced click listeners that call onWhiteClicked and onContactClicked, keeping both
 * clickable views for unbind. unbind works once: it nulls the fields and listeners, and a second
 * call throws.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;

public class WechatFragment_ViewBinding implements Unbinder {
  private WechatFragment target;

  private View view2131296502;

  private View view2131296554;

  @UiThread
  public WechatFragment_ViewBinding(final WechatFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type, and the quoted field
    // name appears in the error message.
    target.swWechatReceive = Utils.findRequiredViewAsType(source, R.id.id_wechat_receive, "field 'swWechatReceive'", SettingsItemLayout.class);
    target.swWechatSpeak = Utils.findRequiredViewAsType(source, R.id.id_wechat_auto_speak, "field 'swWechatSpeak'", SettingsItemLayout.class);
    // The white-list row is both a field and a click target, so it is found once, cast for the
    // field and kept for unbind.
    view = Utils.findRequiredView(source, R.id.id_wechat_white_list, "field 'swWhiteList' and method 'onWhiteClicked'");
    target.swWhiteList = Utils.castView(view, R.id.id_wechat_white_list, "field 'swWhiteList'", SettingsItemLayout.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWhiteClicked();
      }
    });
    target.uploadHint = Utils.findRequiredViewAsType(source, R.id.textView14, "field 'uploadHint'", TextView.class);
    target.wxLongTextHint = Utils.findRequiredViewAsType(source, R.id.textView16, "field 'wxLongTextHint'", TextView.class);
    target.settingsWechat = Utils.findRequiredViewAsType(source, R.id.settings_wechat, "field 'settingsWechat'", SettingsItemLayout.class);
    target.swWechatShieldLongText = Utils.findRequiredViewAsType(source, R.id.id_wechat_shield_long_text, "field 'swWechatShieldLongText'", SettingsItemLayout.class);
    target.lyWechatMore = Utils.findRequiredViewAsType(source, R.id.ly_wechat_more, "field 'lyWechatMore'", LinearLayout.class);
    // The contact row has no field and is kept only so its click listener can be removed.
    view = Utils.findRequiredView(source, R.id.ly_wechat_contact, "method 'onContactClicked'");
    view2131296554 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContactClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WechatFragment target = this.target;
    // Clearing target first makes a repeated unbind fail at once instead of touching views that
    // are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swWechatReceive = null;
    target.swWechatSpeak = null;
    target.swWhiteList = null;
    target.uploadHint = null;
    target.wxLongTextHint = null;
    target.settingsWechat = null;
    target.swWechatShieldLongText = null;
    target.lyWechatMore = null;

    // Removing the listeners releases their hold on the fragment, since each one calls back into
    // it.
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296554.setOnClickListener(null);
    view2131296554 = null;
  }
}
