/*
 * Connects BindPhoneActivity's annotated views, click handlers and colors, and later releases
 * them. The constructor finds each required view in the source, assigns five view fields, wires
 * six click listeners to the matching activity methods and then resolves two colors. The
 * one-argument form uses the window's decor view as the source. unbind clears the fields and
 * listeners and may run only once.
 */
package com.quavador.dev.assistant.ui;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.content.ContextCompat;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.quavador.dev.assistant.R;

public class BindPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields. It becomes null after unbind, which marks the
   * bindings as cleared.
   */
  private BindPhoneActivity target;

  /**
   * Each clickable view is held so its listener can be removed in unbind. The close and policy
   * views have no field on the activity.
   */
  private View clearBtnView;
  private View getCodeTvView;
  private View bindBtnView;
  private View closeBtnView;
  private View userPolicyView;
  private View privacyPolicyView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // The Utils lookups throw when an id is missing or its view has the wrong type, so a layout
    // mismatch fails here rather than later.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone_number_ed, "field 'etPhoneNumber'", EditText.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.code_ed, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_btn, "field 'btnClear' and method 'clearPhone'");
    target.btnClear = Utils.castView(view, R.id.clear_btn, "field 'btnClear'", ImageView.class);
    clearBtnView = view;
    // The debouncing listener drops a repeated click until the current one has been handled, so a
    // double tap cannot send two code requests or two logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearPhone();
      }
    });
    view = Utils.findRequiredView(source, R.id.get_code_tv, "field 'btnGetCode' and method 'getCode'");
    target.btnGetCode = Utils.castView(view, R.id.get_code_tv, "field 'btnGetCode'", TextView.class);
    getCodeTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.getCode();
      }
    });
    view = Utils.findRequiredView(source, R.id.bind_btn, "field 'btnBind' and method 'bind'");
    target.btnBind = Utils.castView(view, R.id.bind_btn, "field 'btnBind'", Button.class);
    bindBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bind();
      }
    });
    view = Utils.findRequiredView(source, R.id.close_btn, "method 'closeActivity'");
    closeBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.closeActivity();
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_user_tv, "method 'onUserAgreementClicked'");
    userPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onUserAgreementClicked();
      }
    });
    view = Utils.findRequiredView(source, R.id.policy_pri_tv, "method 'onPrivacyAgreementClicked'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyAgreementClicked();
      }
    });

    Context context = source.getContext();
    // Colors are resolved once from the source's context, so they follow that context's resources.
    target.colorDisabled = ContextCompat.getColor(context, R.color.color_text_hint);
    target.colorEnabled = ContextCompat.getColor(context, R.color.color_text_h1);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneActivity target = this.target;
    // A second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The two int color fields are left as they are; only references are cleared.
    target.etPhoneNumber = null;
    target.etCode = null;
    target.btnClear = null;
    target.btnGetCode = null;
    target.btnBind = null;

    // Removing the listeners drops their references to the activity, so views that outlive it do
    // not keep it alive.
    clearBtnView.setOnClickListener(null);
    clearBtnView = null;
    getCodeTvView.setOnClickListener(null);
    getCodeTvView = null;
    bindBtnView.setOnClickListener(null);
    bindBtnView = null;
    closeBtnView.setOnClickListener(null);
    closeBtnView = null;
    userPolicyView.setOnClickListener(null);
    userPolicyView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
  }
}
