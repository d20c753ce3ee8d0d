/*
 * Finds the fragment's views in the inflated layout, stores them in its fields, and wires the
 * WeChat row and logout button to its click handlers. unbind reverses all of this, and it may be
 * called only once per binding.
 */
package com.quavador.dev.assistant.ui.profile;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.widget.SettingsItemLayout;

public class UserInfoFragment_ViewBinding implements Unbinder {
  private UserInfoFragment target;

  private View bindUnbindWechatView;

  private View logoutButtonView;

  @UiThread
  public UserInfoFragment_ViewBinding(final UserInfoFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type. The quoted
    // description names the field in that error.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.settingsItemLayout, "field 'phone'", SettingsItemLayout.class);
    target.nickName = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nickName'", SettingsItemLayout.class);
    // The WeChat row is both a field and a click target, so it is found once as a View and then
    // cast.
    View view = Utils.findRequiredView(source, R.id.bind_unbind_wechat, "field 'wechat' and method 'onBindUnbindClicked'");
    target.wechat = Utils.castView(view, R.id.bind_unbind_wechat, "field 'wechat'", SettingsItemLayout.class);
    bindUnbindWechatView = view;
    // The debouncing listener filters rapid repeated clicks, so a double tap does not start two
    // bind or unbind flows.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBindUnbindClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.button, "method 'onLogoutClicked'");
    // The logout button has no field in the fragment. It is kept here only so unbind can detach
    // its listener.
    logoutButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    // A second unbind call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fragment's view fields are nulled so it keeps no references to a destroyed view
    // hierarchy.
    target.ivAvatar = null;
    target.phone = null;
    target.nickName = null;
    target.wechat = null;

    bindUnbindWechatView.setOnClickListener(null);
    bindUnbindWechatView = null;
    logoutButtonView.setOnClickListener(null);
    logoutButtonView = null;
  }
}
