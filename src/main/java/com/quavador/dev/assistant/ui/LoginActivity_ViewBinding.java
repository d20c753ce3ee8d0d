package com.quavador.dev.assistant.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  private View clearBtnView;
  private View getCodeView;
  private View loginBtnView;
  private View oneClickLoginView;
  private View closeBtnView;
  private View wechatLoginView;
  private View userAgreementView;
  private View privacyAgreementView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number_ed, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'btnClear' and method 'clearPhone'");
    target.btnClear = Utils.castView(view, R.id.clear_btn, "field 'btnClear'", ImageView.class);
    clearBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.clearPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = Utils.castView(view, R.id.get_code_tv, "field 'btnGetCode'", TextView.class);
    getCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn, "field 'btnLogin' and method 'login'");
    target.btnLogin = Utils.castView(view, R.id.login_btn, "field 'btnLogin'", Button.class);
    loginBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.login();
      }
    });
    view = Utils.findRequiredView(source, R.id.oneclick_login_iv, "field 'btnPhoneNumberAuth' and method 'loginByOneClick'");
    target.btnPhoneNumberAuth = Utils.castView(view, R.id.oneclick_login_iv, "field 'btnPhoneNumberAuth'", ImageButton.class);
    oneClickLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginByOneClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeActivity'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_login_iv, "method 'loginByWechat'");
    wechatLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.loginByWechat();
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_user_tv, "method 'onUserAgreementClicked'");
    userAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUserAgreementClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_pri_tv, "method 'onPrivacyAgreementClicked'");
    privacyAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onPrivacyAgreementClicked();
      }
    });

    Context context = source.getContext();
    target.colorDisabled = ContextCompat.getColor(context, R.color.color_text_hint);
    target.colorEnabled = ContextCompat.getColor(context, R.color.color_text_h1);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.etCode = null;
    target.btnClear = null;
    target.btnGetCode = null;
    target.btnLogin = null;
    target.btnPhoneNumberAuth = null;

    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    oneClickLoginView.setOnClickListener(null);
    oneClickLoginView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    wechatLoginView.setOnClickListener(null);
    wechatLoginView = null;
    userAgreementView.setOnClickListener(null);
    userAgreementView = null;
    privacyAgreementView.setOnClickListener(null);
    privacyAgreementView = null;
  }
}
