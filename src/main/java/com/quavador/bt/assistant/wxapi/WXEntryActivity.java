/*
 * Turns the result of a WeChat sign-in request into either an account bind or a login. The WeChat
 * SDK handle receives the launch intent in onCreate, or a later intent in onNewIntent, and calls
 * back into onReq or onResp. onResp reads the authorization code and its state. A bind state sends
 * the code to bind3rdOauth. Any other state runs loginBy3rd; on success the tokens are stored, the
 * dialog-service auth information is fetched and handed to DuiMainProcess, and MainActivity opens
 * as a fresh task. Every branch shown ends in finish, which also turns off the close animation.
 */
package com.quavador.bt.assistant.wxapi;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.AuthCallback;
import ai.dui.xiaoting.pbsv.auth.auth.AuthInfoCallback;
import ai.dui.xiaoting.pbsv.auth.auth.BindCallback;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.quavador.bt.assistant.R;
import com.quavador.dev.assistant.dds.AuthInformation;
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.repo.AppSettings;
import com.quavador.dev.assistant.ui.BindPhoneActivity;
import com.quavador.dev.assistant.ui.MainActivity;
import com.quavador.dui.account.AccountManager;
import com.quavador.dui.account.api.bean.User;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

/**
 * 说明：微信第三方登录的回调activity
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {
    private static String TAG = WXEntryActivity.class.getSimpleName();
    /**
     * Set by AndroidInjection.inject in onCreate and read only after a successful login, to record
     * the token version.
     */
    @Inject
    AppSettings appSettings;
    /**
     * Used both to create the SDK handle and as the provider id passed to the login and bind
     * calls.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";
    /** The app's client id at the DUI dialog service (login, bind and WeChat sign-in). */
    public static final String DUI_CLIENT_ID = "YOUR_DUI_CLIENT_ID";
    /**
     * Created in onCreate; onNewIntent relies on it already existing.
     */
    private IWXAPI api;

    /**
     * Compared against SendAuth.Resp.state, but only STATE_BIND is checked, so any other state,
     * STATE_LOGIN included, takes the login path.
     */
    public static final String STATE_LOGIN="xiaoting_login";
    public static final String STATE_BIND="xiaoting_bind";
    public static final String SCOPE_USER="snsapi_userinfo";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate, the order dagger-android expects for activities,
        // so appSettings is set before any response is handled.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        Log.d(TAG, "onCreate: ");
        api = WXAPIFactory.createWXAPI(this, WX_APP_ID, false);

        // Errors thrown by handleIntent are printed and swallowed, so a malformed intent does not
        // crash the activity.
        try {
            Intent intent = getIntent();
            api.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the newest intent before the SDK parses it and
        // calls onReq or onResp.
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests from WeChat are only logged, and the activity closes whatever their type.
        switch (baseReq.getType()) {
            case ConstantsAPI.COMMAND_GETMESSAGE_FROM_WX:
                Log.d(TAG, "onReq: COMMAND_GETMESSAGE_FROM_WX");
                break;
            case ConstantsAPI.COMMAND_SHOWMESSAGE_FROM_WX:
                Log.d(TAG, "onReq: COMMAND_SHOWMESSAGE_FROM_WX");
                break;
            default:
                break;
        }
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only sign-in responses are handled; any other response type just closes the activity.
        if(baseResp.getType() == ConstantsAPI.COMMAND_SENDAUTH){
            // The code is what the auth manager exchanges with its server, and state echoes the
            // value sent with the original request.
            String code = ((SendAuth.Resp) baseResp).code;
            // A bind started from the user page binds this WeChat account to the signed-in user.
            if (STATE_BIND.equals(((SendAuth.Resp) baseResp).state)) {
                Api.get().getAuthManager().bind3rdOauth(WX_APP_ID, code, new BindCallback() {

                    @Override
                    public void onSuccess() {
                        Toast.makeText(WXEntryActivity.this, R.string.bind_success, Toast.LENGTH_SHORT).show();
                        finish();
                    }

                    @Override
                    public void onFailure(String errorCode, String error) {
                        Toast.makeText(WXEntryActivity.this, WXEntryActivity.this.getString(R.string.bind_failure)+":"+errorCode, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
                // Returning here stops a bind response from falling through to loginBy3rd.
                return;
            }
            Api.get().getAuthManager().loginBy3rd(WX_APP_ID, code, new AuthCallback() {

                @Override
                public void onSuccess() {
                    // Tokens are stored before the auth information is queried, and the user id
                    // inside the query's callback is read from the auth manager after this login
                    // has succeeded.
                    appSettings.setTokenVersion();
                    storeDcaToken();
                    Api.get().getAuthManager().queryDuiDialogServiceAuthInformation(new AuthInfoCallback() {
                        @Override
                        public void onSuccess(String s, String s1) {
                            // s becomes the verify code and s1 the auth code, in that order; the
                            // user id is stored as text, so 42 becomes "42".
                            final AuthInformation authInformation = new AuthInformation();
                            int currUserId = Api.get().getAuthManager().getCurrUserId();
                            authInformation.setUserId(String.valueOf(currUserId));
                            authInformation.setClientId(DUI_CLIENT_ID);
                            authInformation.setVerifyCode(s);
                            authInformation.setAuthCode(s1);
                            sendToDuiService(authInformation, currUserId);

                            // runOnUiThread makes the navigation run on the main thread, whichever
                            // thread delivers this callback. NEW_TASK together with CLEAR_TASK
                            // removes every screen below, so MainActivity is left as the only
                            // screen in its task.
                            runOnUiThread(() -> {
                                Intent intent = new Intent(WXEntryActivity.this, MainActivity.class);
                                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                                startActivity(intent);
                                finish();
                            });
                        }

                        @Override
                        public void onFailure(String error) {
                            Toast.makeText(WXEntryActivity.this, R.string.login_wechat_failure, Toast.LENGTH_SHORT).show();
                            finish();
                        }
                    });
                }

                @Override
                public void onError(String errorCode, String error) {
                    // Only the error code "-6" gets special handling. A signed-in user gets the
                    // WeChat account bound, and anyone else is sent to bind a phone number first.
                    // Any other code shows the login failure toast.
                    if ("-6".equals(errorCode)) {
                        if (Api.get().getAuthManager().isLogin()) {
                            Api.get().getAuthManager().bind3rdOauth(WX_APP_ID, new BindCallback() {

                                @Override
                                public void onSuccess() {
                                    Toast.makeText(WXEntryActivity.this, R.string.bind_success, Toast.LENGTH_SHORT).show();
                                    finish();
                                }

                                @Override
                                public void onFailure(String errorCode, String error) {
                                    Toast.makeText(WXEntryActivity.this, WXEntryActivity.this.getString(R.string.bind_failure)+":"+errorCode, Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        } else {
                            //进入绑定手机号
                            Intent intent = new Intent(WXEntryActivity.this, BindPhoneActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    } else {
                        Toast.makeText(WXEntryActivity.this, R.string.login_wechat_failure, Toast.LENGTH_SHORT).show();
                        finish();
                    }
                }
            });
        }else {
            finish();
        }
    }

    /**
     * Copies the DCA refresh token, the DCA access token and the current user id from the auth
     * manager into a User and hands it to AccountManager. The expiry values, 604800 for the
     * refresh token and 1800 for the access token, are fixed here and not taken from the login
     * reply.
     */
    final void storeDcaToken(){
        User user = new User();
        User.RmemauthBean rmemauthBean = new User.RmemauthBean();
        rmemauthBean.setExpire_in(604800);
        rmemauthBean.setValue(Api.get().getAuthManager().getDCARefreshToken());
        user.setRmemauth(rmemauthBean);

        User.TOKENBean tokenBean = new User.TOKENBean();
        tokenBean.setExpire_in(1800);
        tokenBean.setValue(Api.get().getAuthManager().getDCAToken());
        user.setTOKEN(tokenBean);

        user.setUserId(Api.get().getAuthManager().getCurrUserId());
        AccountManager.getInstance().storeToken(user);
    }

    /**
     * Hands the auth information to DuiMainProcess; the information already carries the user id as
     * text.
     */
    final void sendToDuiService(AuthInformation information,  int currUserId) {
        DuiMainProcess.get().setAuthInfo(information);
    }


    /**
     * Every exit path in this activity goes through this override, so passing 0, 0 turns off the
     * close animation for all of them, including those that start another activity first.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, 0);
    }
}
