/*
 * Phone-number verification screen that handles two cases, chosen once in onCreate from the auth
 * manager's login state. A logged-in user binds a third-party OAuth account to their stored
 * number. A logged-out user signs in with an SMS code. An 11-character number and a 6-character
 * code enable the bind button. getCode runs a 60-second countdown on the main-thread handler while
 * the SMS is requested. bind logs in, then sends dialog-service credentials to DuiMainProcess and
 * binds the OAuth account; the bind result alone decides how the screen ends.
 */
package com.quavador.dev.assistant.ui;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.AuthCallback;
import ai.dui.xiaoting.pbsv.auth.auth.AuthInfoCallback;
import ai.dui.xiaoting.pbsv.auth.auth.BindCallback;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindColor;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.bt.assistant.wxapi.WXEntryActivity;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.dds.AuthInformation;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.core.ui.dialog.WaitDialog;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.api.bean.User;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

@Route(path = "/main/activity/bindPhone")
public class BindPhoneActivity extends BaseActivity {
    private static final String TAG = "BindPhoneActivity";
    /**
     * Seconds the get-code button stays locked after a request, counted down one tick per second.
     */
    private static final int GET_CODE_COUNT_DOWN = 60;

    @Inject
    AppSettings appSettings;

    @BindView(R.id.phone_number_ed)
    EditText etPhoneNumber;

    @BindView(R.id.code_ed)
    EditText etCode;

    @BindView(R.id.clear_btn)
    ImageView btnClear;

    @BindView(R.id.get_code_tv)
    TextView btnGetCode;

    @BindView(R.id.bind_btn)
    Button btnBind;

    @BindColor(R.color.color_text_hint)
    int colorDisabled;

    @BindColor(R.color.color_text_h1)
    int colorEnabled;

    /**
     * True while the countdown runs. The phone watcher checks it so that typing cannot re-enable
     * the button mid-countdown.
     */
    private boolean isCountDown = false;
    private int count;
    private WaitDialog waitDialog;
    /**
     * Snapshot of the login state taken in onCreate. It decides both the screen setup and what
     * onLoginSuccess does.
     */
    private boolean isLogin;

    /**
     * Tied to the main looper, so countdown ticks and the delayed auto-request run on the UI
     * thread and can touch views.
     */
    Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Each run removes one second and reposts itself. Starting from 60, the label shows 59 after
     * the first second, and the 60th tick reaches 0 and restores the button through
     * stopGetCodeCountDown.
     */
    private Runnable updateUiAction = new Runnable() {
        @Override
        public void run() {
            count--;
            if (count == 0) {
                stopGetCodeCountDown();
            } else {
                btnGetCode.setText(getString(R.string.login_get_code_count_down, count));
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Dagger fills appSettings before the superclass setup runs, so the field is ready before
        // any click can use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);

        btnClear.setVisibility(View.GONE);
        btnBind.setEnabled(false);

        isLogin = Api.get().getAuthManager().isLogin();
        if (isLogin) {
            // For a logged-in user the number comes from the account and is locked, so the code is
            // always sent to the account's own mobile.
            String mobile = Api.get().getAuthManager().getUserInfo().getMobile();
            etPhoneNumber.setText(mobile);
            etPhoneNumber.setClickable(false);
            etPhoneNumber.setEnabled(false);
            etPhoneNumber.setFocusable(false);
            etPhoneNumber.setFocusableInTouchMode(false);

            enableGetCodeBtn();
            checkLoginButton();

            // In this mode no tap is needed: a code is requested automatically 800 ms after the
            // screen opens.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getCode();
                }
            }, 800);
        } else {
            etPhoneNumber.requestFocus();
            disableGetCodeBtn();

            // Only the logged-out mode watches the number, since only there can it be edited.
            etPhoneNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                }

                @Override
                public void afterTextChanged(Editable editable) {
                    int length = editable.toString().length();
                    if (length > 0) {
                        btnClear.setVisibility(View.VISIBLE);
                    } else {
                        btnClear.setVisibility(View.GONE);
                    }
                    // The button is enabled only at exactly 11 characters and only when no
                    // countdown is running. For example, 10 characters keeps it off, and 11
                    // characters with 30 seconds left also keeps it off. This counts the untrimmed
                    // length, while checkLoginButton trims.
                    if (length == 11 && !isCountDown) {
                        enableGetCodeBtn();
                    } else {
                        disableGetCodeBtn();
                    }
                    checkLoginButton();
                }
            });
        }
        // Done on the keyboard calls bind() directly, but only when the bind button is enabled.
        etCode.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (btnBind.isEnabled()) {
                        bind();
                    }
                    // Done is consumed even when the button is disabled, so the default Done
                    // handling never runs for this field.
                    return true;
                }
                return false;
            }
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                checkLoginButton();
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Trims both fields before counting. A number padded with spaces still passes if its trimmed
     * form has 11 characters and the code has 6.
     */
    private void checkLoginButton() {
        String num = etPhoneNumber.getText().toString().trim();
        String code = etCode.getText().toString().trim();
        if (num.length() == 11 && code.length() == 6) {
            btnBind.setEnabled(true);
        } else {
            btnBind.setEnabled(false);
        }
    }

    @Override
    protected int statusColor() {
        return getResources().getColor(R.color.color_background);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        closeActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops a pending countdown tick or code request so it cannot touch views after destruction.
        handler.removeCallbacksAndMessages(null);
    }

    @OnClick(R.id.close_btn)
    public void closeActivity() {
        finish();
    }

    @OnClick(R.id.clear_btn)
    public void clearPhone() {
        // Clearing the text fires the phone watcher, which hides this button and disables both
        // get-code and bind.
        etPhoneNumber.setText(null);
    }

    @OnClick(R.id.get_code_tv)
    public void getCode() {
        // The countdown starts before the request is sent, so a second tap is blocked at once. A
        // failed send stops the countdown early, while a successful one lets it run out. Both
        // callbacks switch to the UI thread before touching views.
        startGetCodeCountDown();
        String phone = etPhoneNumber.getText().toString();
        Api.get().getAuthManager().sendCode(phone, new AuthCallback() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BindPhoneActivity.this, "短信发送成功", Toast.LENGTH_SHORT).show();
                        etCode.requestFocus();
                    }
                });
            }

            @Override
            public void onError(String code, String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(BindPhoneActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        stopGetCodeCountDown();
                    }
                });
            }
        });
    }

    /**
     * The label shows 60 immediately, and the first tick comes one second later.
     */
    private void startGetCodeCountDown() {
        isCountDown = true;
        count = GET_CODE_COUNT_DOWN;
        btnGetCode.setEnabled(false);
        btnGetCode.setTextColor(colorDisabled);
        btnGetCode.setText(getString(R.string.login_get_code_count_down, count));
        handler.postDelayed(updateUiAction, 1000);
    }

    /**
     * Re-enables the button whatever the current number length. The next edit of the number
     * applies the 11-character rule again.
     */
    private void stopGetCodeCountDown() {
        isCountDown = false;
        handler.removeCallbacks(updateUiAction);
        btnGetCode.setEnabled(true);
        btnGetCode.setTextColor(colorEnabled);
        btnGetCode.setText(R.string.login_get_code);
    }

    /**
     * Changes only the enabled state and color, never the label, so a running countdown text stays
     * visible.
     */
    private void disableGetCodeBtn() {
        btnGetCode.setEnabled(false);
        btnGetCode.setTextColor(colorDisabled);
    }

    private void enableGetCodeBtn() {
        btnGetCode.setEnabled(true);
        btnGetCode.setTextColor(colorEnabled);
    }

    @OnClick(R.id.bind_btn)
    public void bind() {
        String phone = etPhoneNumber.getText().toString();
        String code = etCode.getText().toString();

        dismissSoftInput();
        showWaitDialog();

        Api.get().getAuthManager().login(phone, code, new AuthCallback() {
            @Override
            public void onSuccess() {
                appSettings.setTokenVersion();
                // The credential result reaches DuiMainProcess either way, with null auth
                // information on failure. It does not affect when the screen closes.
                Api.get().getAuthManager().queryDuiDialogServiceAuthInformation(new AuthInfoCallback() {
                    @Override
                    public void onSuccess(String verifyCode, String authCode) {
                        AuthInformation authInformation = new AuthInformation();
                        int userId = Api.get().getAuthManager().getCurrUserId();
                        authInformation.setUserId(String.valueOf(userId));
                        authInformation.setClientId(WXEntryActivity.DUI_CLIENT_ID);
                        authInformation.setVerifyCode(verifyCode);
                        authInformation.setAuthCode(authCode);

                        sendToDuiService(authInformation, userId);
                    }

                    @Override
                    public void onFailure(String message) {
                        int userId = Api.get().getAuthManager().getCurrUserId();
                        sendToDuiService(null, userId);
                    }
                });
                String wxAppId = WXEntryActivity.WX_APP_ID;
                // This request is issued right after the credential query without waiting for it.
                // Its outcome alone calls onLoginSuccess, and a bind failure still counts as a
                // finished login.
                Api.get().getAuthManager().bind3rdOauth(wxAppId, new BindCallback() {
                    @Override
                    public void onSuccess() {
                        onLoginSuccess(true);
                    }

                    @Override
                    public void onFailure(String code, String errMsg) {
                        Log.e(TAG, "bind 3rd oauth: " + code);
                        onLoginSuccess(false);
                    }
                });
            }

            @Override
            public void onError(String code, String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        Toast.makeText(BindPhoneActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * For example, with isLogin true and a failed bind, the user sees bind_failure and the screen
     * closes. With isLogin false, the bind result is ignored: tokens are stored and main opens in
     * a fresh task.
     */
    private void onLoginSuccess(boolean isBind) {
        runOnUiThread(() -> {
            dismissWaitDialog();
            if (isLogin) {
                Toast.makeText(BindPhoneActivity.this, isBind ? R.string.bind_success : R.string.bind_failure, Toast.LENGTH_SHORT).show();
            } else {
                storeDcaToken();
                gotoMain();
            }
            finish();
        });
    }

    private void storeDcaToken() {
        User userOne = new User();
        User.RmemauthBean rmemauthBean = new User.RmemauthBean();
        // 60*60*24*7 = 604800, one week if counted in seconds. The access token below gets 30*60 =
        // 1800.
        rmemauthBean.setExpire_in(60 * 60 * 24 * 7);
        rmemauthBean.setValue(Api.get().getAuthManager().getDCARefreshToken());
        userOne.setRmemauth(rmemauthBean);

        User.TOKENBean tokenBeanOne = new User.TOKENBean();
        tokenBeanOne.setExpire_in(30 * 60);
        tokenBeanOne.setValue(Api.get().getAuthManager().getDCAToken());
        userOne.setTOKEN(tokenBeanOne);

        userOne.setUserId(Api.get().getAuthManager().getCurrUserId());
        AccountManager.getInstance().storeToken(userOne);
    }

    /**
     * Hands the auth information to DuiMainProcess; it may be null when the credential query
     * failed.
     */
    private void sendToDuiService(AuthInformation authInformation, int userId) {
        DuiMainProcess.get().setAuthInfo(authInformation);
    }

    private void gotoMain() {
        Intent intent = new Intent(BindPhoneActivity.this, MainActivity.class);
        // The new task replaces the whole back stack, so pressing back in main cannot return to
        // this screen.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
    }

    private void dismissSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The decor view's token hides the keyboard whichever field currently has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @OnClick(R.id.policy_user_tv)
    public void onUserAgreementClicked() {
        openAgreement(getString(R.string.settings_about_user_protocol), Uri.parse("file:///android_asset/user_agreement.html"));
    }

    @OnClick(R.id.policy_pri_tv)
    public void onPrivacyAgreementClicked() {
        openAgreement(getString(R.string.settings_about_privacy_protocol), Uri.parse("file:///android_asset/privacy_agreement.html"));
    }

    /**
     * The agreements are local asset HTML pages, opened on the /main/activity/web route with title
     * and url extras.
     */
    private void openAgreement(String title, Uri uri) {
        ARouter.getInstance().build("/main/activity/web")
                .withString("title", title)
                .withString("url", uri.toString())
                .navigation();
    }

    private void showWaitDialog() {
        // Created on first use and reused for later bind attempts.
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.show();
    }

    private void dismissWaitDialog() {
        // The isShowing guard makes dismissal a no-op when the dialog was never shown or is
        // already closed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

}
