/*
 * Login screen offering three sign-in routes: an SMS code, one-click phone-number authentication
 * through PhoneNumberAuthHelper, and a WX auth request. Text watchers on the phone and code fields
 * gate the get-code and login buttons, and a main-looper Handler drives a 60-step countdown whose
 * isCountDown flag the phone watcher also reads. A successful SMS login goes straight on for
 * tester accounts; other users must first fetch dialog-service auth codes, which are handed to
 * DuiMainProcess. One-click login exchanges the helper's token through phoneQuickLogin, gotoMain
 * copies the auth manager's tokens into AccountManager before starting MainActivity, and onDestroy
 * cancels the countdown and releases the helper.
 */
package com.quavador.dev.assistant.ui;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.AuthCallback;
import ai.dui.xiaoting.pbsv.auth.auth.AuthInfoCallback;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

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
import com.alibaba.fastjson.JSON;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * 登录
 */
@Route(path = "/main/activity/login")
public class LoginActivity extends BaseActivity {

    private static final String TAG = "LoginActivity";

    /**
     * Number of one-second ticks in the get-code countdown, so the button stays disabled for about
     * this many seconds after a send.
     */
    private static final int GET_CODE_COUNT_DOWN = 60;
    /**
     * Remaining countdown value shown on the get-code button; it only means anything while
     * isCountDown is true.
     */
    private int count;

    /**
     * Text colors applied to btnGetCode together with setEnabled, so its disabled state is also
     * visible.
     */
    @BindColor(R.color.color_text_hint) int colorDisabled;
    @BindColor(R.color.color_text_h1) int colorEnabled;

    @BindView(R.id.phone_number_ed) EditText etPhoneNumber;
    @BindView(R.id.get_code_tv) TextView btnGetCode;
    @BindView(R.id.code_ed) EditText etCode;
    @BindView(R.id.clear_btn) ImageView btnClear;
    @BindView(R.id.login_btn) Button btnLogin;
    @BindView(R.id.oneclick_login_iv)
    ImageButton btnPhoneNumberAuth;

    /**
     * Set by LoginActivity_MembersInjector during AndroidInjection.inject; setTokenVersion is
     * called on it after every successful login.
     */
    @Inject AppSettings appSettings;

    /**
     * Created lazily by showWaitDialog and then reused for later attempts.
     */
    private WaitDialog waitDialog;

    /**
     * 一键登录所用的 Helper
     */
    private PhoneNumberAuthHelper phoneNumberAuthHelper;

    /**
     * True from startGetCodeCountDown until stopGetCodeCountDown. While it is set, the phone
     * watcher keeps get-code disabled even for an 11-character number, so editing the number
     * cannot restart a running countdown.
     */
    private boolean isCountDown = false;

    @Override
    protected int statusColor() {
        return getResources().getColor(R.color.color_background);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, as dagger.android requires, so appSettings is
        // populated before any setup or callback uses it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        // 初始化 ButterKnife
        ButterKnife.bind(this);

        // Creates wxApi, which loginByWechat uses directly.
        regToWx();

        // This initial state matches empty fields: no clear icon, and both action buttons stay
        // disabled until the watchers see valid input.
        btnClear.setVisibility(View.GONE);
        btnLogin.setEnabled(false);
        disableGetCodeBtn();
        etPhoneNumber.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing.
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Do nothing.
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Uses the raw, untrimmed length. For example, 11 characters with no countdown
                // running enables get-code, while 10 or 12 characters disables it.
                int size = editable.toString().length();
                if (size > 0) {
                    btnClear.setVisibility(View.VISIBLE);
                } else {
                    btnClear.setVisibility(View.GONE);
                }
                if (size == 11 && !isCountDown) {
                    enableGetCodeBtn();
                } else {
                    disableGetCodeBtn();
                }
                // Login enablement depends on both fields, so it is re-checked on every phone edit
                // as well.
                checkLoginButton();
            }
        });
        // The Done key on the code field submits through the same path as the login button, and
        // only when that button is enabled.
        etCode.setOnEditorActionListener((textView, actionId, keyEvent) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                if (btnLogin.isEnabled()) {
                    login();
                }
                // Done is consumed even when login is disabled, so the keyboard's default Done
                // handling never runs for this field.
                return true;
            }
            return false;
        });
        etCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Do nothing.
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Do nothing.
            }

            @Override
            public void afterTextChanged(Editable s) {
                checkLoginButton();
            }
        });

        // Runs after ButterKnife.bind because it toggles btnPhoneNumberAuth.
        initPhoneNumberAuth();
    }

    /**
     * 初始化一键登录
     */
    private void initPhoneNumberAuth() {
        // 初始化
        phoneNumberAuthHelper = PhoneNumberAuthHelper.getInstance(this, new TokenResultListenerImpl());

        //检测当前网络环境是否支持
        if (phoneNumberAuthHelper.checkAuthEnvEnable().isCan4GAuth()) {
            //网络环境支持的情况下
            btnPhoneNumberAuth.setEnabled(true);

            // 有读取手机状态权限时预取号，超时时间 5s
            int permissionCheck = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE);
            // A pre-fetch is only attempted when READ_PHONE_STATE is already granted. Without it,
            // the button stays enabled but no pre-fetch happens.
            if (permissionCheck == PackageManager.PERMISSION_GRANTED) {
                // The first argument is the timeout. The results are only logged and do not change
                // any UI.
                phoneNumberAuthHelper.preLogin(5, new PreLoginResultListener() {
                    @Override
                    public void onTokenSuccess(String vendor) {
                        Log.i(TAG, "onTokenSuccess: " + vendor);
                    }

                    @Override
                    public void onTokenFailed(String vendor, String msg) {
                        Log.i(TAG, "onTokenFailed: " + vendor + "," + msg);
                    }
                });
            }
        } else {
            //网络环境不支持的情况下禁用按钮
            btnPhoneNumberAuth.setEnabled(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Enables login only for exactly 11 trimmed phone characters and exactly 6 trimmed code
     * characters. For example, phone 11 with code 5 keeps it disabled. The characters themselves
     * are not checked.
     */
    private void checkLoginButton() {
        int phoneSize = etPhoneNumber.getText().toString().trim().length();
        int codeSize = etCode.getText().toString().trim().length();
        if (phoneSize == 11 && codeSize == 6) {
            btnLogin.setEnabled(true);
        } else {
            btnLogin.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // closeActivity only calls finish, the same exit the close button uses.
        closeActivity();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Drops any pending countdown tick so updateUiAction cannot touch views after destruction.
        // The helper is released only if initPhoneNumberAuth assigned it.
        handler.removeCallbacks(updateUiAction);
        if (phoneNumberAuthHelper != null) {
            phoneNumberAuthHelper.onDestroy();
        }
    }

    /**
     * 微信登录 Api
     */
    private IWXAPI wxApi;

    @OnClick(R.id.close_btn)
    public void closeActivity() {
        finish();
    }

    @OnClick(R.id.clear_btn)
    public void clearPhone() {
        // Clearing fires the phone watcher, which hides the clear icon and disables both get-code
        // and login.
        etPhoneNumber.setText(null);
    }

    @OnClick(R.id.get_code_tv)
    public void getCode() {
        // The countdown starts before the request so the button cannot be tapped twice. Only the
        // error path stops it early.
        startGetCodeCountDown();
        final String phoneNumber = etPhoneNumber.getText().toString();
        // The untrimmed phone text is sent as typed.
        Api.get().getAuthManager().sendCode(phoneNumber, new AuthCallback() {
            @Override
            public void onSuccess() {
                // Work is posted with runOnUiThread so the toast and focus change run on the main
                // thread, whichever thread delivers the callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(LoginActivity.this, "短信发送成功", Toast.LENGTH_SHORT).show();
                        etCode.requestFocus();
                    }
                });
            }

            @Override
            public void onError(String code, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Error text containing "No address" is replaced with a network message;
                        // any other text is shown as received.
                        if (errMsg.contains("No address")) {
                            Toast.makeText(LoginActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                        // Re-enables get-code at once so the user can retry, whatever the current
                        // phone length.
                        stopGetCodeCountDown();
                    }
                });
            }
        });
    }

    private void startGetCodeCountDown() {
        isCountDown = true;
        count = GET_CODE_COUNT_DOWN;
        btnGetCode.setEnabled(false);
        btnGetCode.setTextColor(colorDisabled);
        btnGetCode.setText(getString(R.string.login_get_code_count_down, count));
        // The first tick comes after one second. The button shows 60, then 59 after that tick.
        handler.postDelayed(updateUiAction, 1000);
    }

    private void stopGetCodeCountDown() {
        isCountDown = false;
        // Removing the pending tick lets this be called both from the tick itself and from the
        // send-error path.
        handler.removeCallbacks(updateUiAction);
        btnGetCode.setEnabled(true);
        btnGetCode.setTextColor(colorEnabled);
        btnGetCode.setText(R.string.login_get_code);
    }

    private void disableGetCodeBtn() {
        btnGetCode.setEnabled(false);
        btnGetCode.setTextColor(colorDisabled);
    }

    private void enableGetCodeBtn() {
        btnGetCode.setEnabled(true);
        btnGetCode.setTextColor(colorEnabled);
    }

    /**
     * Bound to the main looper so the ticks update views on the UI thread. onDestroy also uses it
     * to cancel ticks.
     */
    Handler handler = new Handler(Looper.getMainLooper());
    private Runnable updateUiAction = new Runnable() {
        @Override
        public void run() {
            // Decrements before checking. Starting from 60, ticks 1 to 59 show 59 down to 1, and
            // tick 60 reaches 0 and restores the button.
            count--;
            if (count == 0) {
                stopGetCodeCountDown();
            } else {
                btnGetCode.setText(getString(R.string.login_get_code_count_down, count));
                // Re-posts itself, so at most one tick is pending while the countdown runs.
                handler.postDelayed(this, 1000);
            }
        }
    };

    @OnClick(R.id.login_btn)
    public void login() {
        String phone = etPhoneNumber.getText().toString();
        final String code = etCode.getText().toString();
        // The keyboard is hidden and the blocking dialog shown before the request; each callback
        // path dismisses the dialog again.
        dismissSoftInput();
        showWaitDialog();
        Api.get().getAuthManager().login(phone, code, new AuthCallback() {
            @Override
            public void onSuccess() {
                appSettings.setTokenVersion();
                // Tester credentials skip the dialog-service auth query and go straight to the
                // main screen.
                boolean isTesterAuth = Api.get().getAuthManager().isTester(phone, code);
                if (isTesterAuth) {
                    runOnUiThread(() -> {
                        dismissWaitDialog();
                        gotoMain();
                        finish();
                    });
                } else {
                    // For other users, login only completes once the dialog-service auth codes
                    // arrive. These are packed with the current user id and DUI_CLIENT_ID into an
                    // AuthInformation.
                    Api.get().getAuthManager().queryDuiDialogServiceAuthInformation(new AuthInfoCallback() {
                        @Override
                        public void onSuccess(String verifyCode, String authCode) {
                            AuthInformation information = new AuthInformation();
                            int currUserId = Api.get().getAuthManager().getCurrUserId();
                            information.setUserId(String.valueOf(currUserId));
                            information.setClientId(WXEntryActivity.DUI_CLIENT_ID);
                            information.setVerifyCode(verifyCode);
                            information.setAuthCode(authCode);
                            // Hands the info to DuiMainProcess before the UI-thread navigation is
                            // posted.
                            sendToDuiService(information, currUserId);
                            runOnUiThread(() -> {
                                dismissWaitDialog();
                                gotoMain();
                                finish();
                            });
                        }

                        @Override
                        public void onFailure(String error) {
                            Log.e(TAG, "get dds auth failure, " + error);
                            runOnUiThread(() -> {
                                // On failure the fresh login is undone with logout, so the user is
                                // not left signed in without dialog-service auth.
                                Api.get().getAuthManager().logout();
                                dismissWaitDialog();
                                Toast.makeText(LoginActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                            });
                        }
                    });
                }
            }

            @Override
            public void onError(String code, final String errMsg) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissWaitDialog();
                        // Same error-text rule as in getCode.
                        if (errMsg.contains("No address")) {
                            Toast.makeText(LoginActivity.this, "网络不给力", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(LoginActivity.this, errMsg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
        });
    }

    final void sendToDuiService(AuthInformation authInformation, int currUserId) {
        // Stores the auth info in the DuiMainProcess singleton.
        DuiMainProcess.get().setAuthInfo(authInformation);
    }

    @OnClick(R.id.wechat_btn)
    public void loginByWechat() {
        SendAuth.Req req = new SendAuth.Req();
        // Requests the user-info scope and tags the request with WXEntryActivity.STATE_LOGIN.
        req.scope = "snsapi_userinfo";
        req.state = WXEntryActivity.STATE_LOGIN;
        wxApi.sendReq(req);
    }

    @OnClick(R.id.oneclick_login_iv)
    public void loginByOneClick() {
        // 配置一键登录授权页
        phoneNumberAuthHelper.setAuthUIConfig(new AuthUIConfig.Builder()
                .setNavTextSize(17)
                .setPrivacyState(true)
                .setCheckboxHidden(true)
                .setStatusBarColor(Color.parseColor("#026ed1"))
                .setAppPrivacyOne(getString(R.string.settings_about_user_protocol), "file:///android_asset/user_agreement.html")
                .setAppPrivacyTwo(getString(R.string.settings_about_privacy_protocol), "file:///android_asset/privacy_agreement.html")
                .create());

        // The auth page shown by getLoginToken uses the config set just above, including the same
        // agreement assets that openAgreement links to. Its result arrives in the
        // TokenResultListenerImpl passed to getInstance.
        if (phoneNumberAuthHelper!=null){
            phoneNumberAuthHelper.getLoginToken(5000);
        }
    }

    /**
     * 注册微信
     */
    private void regToWx() {
        // 通过WXAPIFactory工厂，获取IWXAPI的实例
        wxApi = WXAPIFactory.createWXAPI(this, WXEntryActivity.WX_APP_ID, true);
        // 将应用的appId注册到微信
        wxApi.registerApp(WXEntryActivity.WX_APP_ID);
    }

    final void gotoMain() {
        // Tokens are copied into AccountManager before MainActivity starts, so they are already
        // stored when it opens.
        storeDcaToken();
        startActivity(new Intent(this, MainActivity.class));
    }

    private void storeDcaToken() {
        User user = new User();
        User.RmemauthBean oauthInfo = new User.RmemauthBean();
        // The expiry values for both entries are fixed in this method rather than read from the
        // auth manager. The refresh token goes into the Rmemauth entry.
        oauthInfo.setExpire_in(604800);
        oauthInfo.setValue(Api.get().getAuthManager().getDCARefreshToken());
        user.setRmemauth(oauthInfo);

        User.TOKENBean token = new User.TOKENBean();
        token.setExpire_in(1800);
        // The access token goes into the TOKEN entry.
        token.setValue(Api.get().getAuthManager().getDCAToken());
        user.setTOKEN(token);

        user.setUserId(Api.get().getAuthManager().getCurrUserId());
        AccountManager.getInstance().storeToken(user);
    }

    private void dismissSoftInput() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the decor view's window token, so the keyboard hides whichever field has focus.
        imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @OnClick(R.id.user_agreement_tv)
    public void onUserAgreementClicked() {
        // Agreements open through the ARouter web route, with a title and the bundled asset URL
        // passed as extras.
        openAgreement(getString(R.string.settings_about_user_protocol),
                Uri.parse("file:///android_asset/user_agreement.html"));
    }

    @OnClick(R.id.privacy_agreement_tv)
    public void onPrivacyAgreementClicked() {
        openAgreement(getString(R.string.settings_about_privacy_protocol),
                Uri.parse("file:///android_asset/privacy_agreement.html"));
    }

    private void openAgreement(String title, Uri uri) {
        ARouter.getInstance()
                .build("/main/activity/web")
                .withString("title", title)
                .withString("url", uri.toString())
                .navigation();
    }

    private void showWaitDialog() {
        if (waitDialog == null) {
            waitDialog = new WaitDialog(this);
        }
        waitDialog.show();
    }

    final void dismissWaitDialog() {
        // This guard makes it fine to call when the dialog was never created or is already
        // dismissed.
        if (waitDialog != null && waitDialog.isShowing()) {
            waitDialog.dismiss();
        }
    }

    /**
     * Receives one-click token results from PhoneNumberAuthHelper. Both callbacks switch to the UI
     * thread before touching the helper, the views or the auth manager.
     */
    private class TokenResultListenerImpl implements TokenResultListener {

        @Override
        public void onTokenSuccess(final String ret) {
            Log.i(TAG, "login onTokenSuccess");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Only code "8000" leads to phoneQuickLogin. Any other code, or text that
                    // parses to null, does nothing here and leaves the auth page as it is.
                    TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                    if (tokenRet != null && tokenRet.getCode().equals("8000")) {
                        Api.get().getAuthManager().phoneQuickLogin(tokenRet.getToken(),
                                new AuthCallback() {
                                    @Override
                                    public void onSuccess() {
                                        // The auth page is closed before navigating. On error it
                                        // stays open with a toast so the user can try again.
                                        phoneNumberAuthHelper.hideLoginLoading();
                                        phoneNumberAuthHelper.quitAuthActivity();
                                        appSettings.setTokenVersion();

                                        gotoMain();
                                        finish();
                                    }

                                    @Override
                                    public void onError(String code, String msg) {
                                        phoneNumberAuthHelper.hideLoginLoading();
                                        Toast.makeText(LoginActivity.this, msg, Toast.LENGTH_SHORT).show();
                                    }
                                });
                    }
                }
            });
        }

        @Override
        public void onTokenFailed(final String ret) {
            Log.e(TAG, "login onTokenFailed: " + ret);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Loading is hidden on every failure before the code is examined.
                    phoneNumberAuthHelper.hideLoginLoading();
                    TokenRet tokenRet = JSON.parseObject(ret, TokenRet.class);
                    // -72931、-72934 不弹框提示
                    if (tokenRet != null && (TextUtils.equals("-72931", tokenRet.getCode()) || TextUtils.equals("-72934", tokenRet.getCode()))) {
                        return;
                    }
                    // Other failures that carry a message close the auth page and show a mapped
                    // message. With an empty message, the page stays and nothing is shown.
                    if (tokenRet != null && !TextUtils.isEmpty(tokenRet.getMsg())) {
                        phoneNumberAuthHelper.quitAuthActivity();
                        Toast.makeText(LoginActivity.this, getFailMsg(tokenRet), Toast.LENGTH_SHORT).show();
                    }

                }
            });
        }

        /**
         * Maps specific codes to their own strings. Any other code gives the generic failure text
         * with the raw code appended, for example "-99" becomes the one_click_login_failure text
         * followed by -99.
         */
        private String getFailMsg(TokenRet tokenRet) {
            String code = tokenRet.getCode();
            if ("-10003".equals(code)) {
                return getString(R.string.dypns_fail_10003);
            }

            if ("-10006".equals(code)) {
                return getString(R.string.dypns_fail_10006);
            }

            if ("-72932".equals(code)) {
                return getString(R.string.dypns_fail_72932_);
            }

            // These two codes share one message.
            if ("200022".equals(code) || "-8010".equals(code)) {
                return getString(R.string.dypns_fail_200022);
            }

            return getString(R.string.one_click_login_failure) + tokenRet.getCode();
        }
    }


}
