package ai.dui.xiaoting.pbsv.auth.auth;

import android.content.Context;
import android.content.SharedPreferences;

import ai.dui.xiaoting.pbsv.auth.AccountHttp;
import ai.dui.xiaoting.pbsv.auth.user.UserInfo;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.Map;

/**
 * Sign-in against the account server: SMS code, phone + code, carrier one-click token and
 * third-party (WeChat) login, third-party binding, tokens and logout. The signed-in session
 * (user id, tokens, user) is kept in shared preferences, so it survives a restart.
 */
public class AuthManager {
    /**
     * Error code of a third-party login whose account is bound to no user yet.
     */
    public static final String ERROR_3RD_NOT_BOUND = "-6";

    private static final String PREFS = "pbsv_auth";
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_TOKEN = "token";
    private static final String KEY_REFRESH_TOKEN = "refresh_token";
    private static final String KEY_USER = "user";

    private final AccountHttp http;
    private final SharedPreferences prefs;

    private String testerPhone;
    private String testerCode;
    /**
     * The third-party sign-in (app id → code) that found no bound user; bind3rdOauth binds it.
     */
    private final Map<String, String> unbound3rdCodes = new HashMap<>();

    public AuthManager(Context context, AccountHttp http) {
        this.http = http;
        this.prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        return prefs.getString(KEY_TOKEN, null) != null;
    }

    public int getCurrUserId() {
        return prefs.getInt(KEY_USER_ID, 0);
    }

    public String getDCAToken() {
        return prefs.getString(KEY_TOKEN, null);
    }

    public String getDCARefreshToken() {
        return prefs.getString(KEY_REFRESH_TOKEN, null);
    }

    /**
     * @return the signed-in user, or null when nobody is signed in
     */
    public UserInfo getUserInfo() {
        String json = prefs.getString(KEY_USER, null);
        return json == null ? null : http.gson().fromJson(json, UserInfo.class);
    }

    /**
     * Stores a user fetched later (UserManager.queryUser) when it is the signed-in one.
     */
    public void updateUserInfo(UserInfo userInfo) {
        if (isLogin() && (int) userInfo.getUserId() == getCurrUserId()) {
            prefs.edit().putString(KEY_USER, http.gson().toJson(userInfo)).apply();
        }
    }

    /**
     * Asks the server to text a sign-in code to the phone.
     */
    public void sendCode(String phone, AuthCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        http.post("/auth/code", body, null, authReply(callback, null));
    }

    public void login(String phone, String code, AuthCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("phone", phone);
        body.addProperty("code", code);
        http.post("/auth/login", body, null, loginReply(callback, data -> {
            boolean tester = data.has("tester") && data.get("tester").getAsBoolean();
            testerPhone = tester ? phone : null;
            testerCode = tester ? code : null;
        }));
    }

    /**
     * Whether the last login, made with this phone and code, was a tester account's.
     */
    public boolean isTester(String phone, String code) {
        return phone != null && phone.equals(testerPhone) && code != null && code.equals(testerCode);
    }

    /**
     * Signs in with the carrier's one-click token, which stands for the SIM's phone number.
     */
    public void phoneQuickLogin(String carrierToken, AuthCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("token", carrierToken);
        http.post("/auth/quick-login", body, null, loginReply(callback, null));
    }

    /**
     * Signs in with a third-party authorization code (WeChat's SendAuth answer). When that account
     * is bound to no user, onError gets ERROR_3RD_NOT_BOUND and bind3rdOauth can bind it.
     */
    public void loginBy3rd(String appId, String code, AuthCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("type", LoginMethod.wechat);
        body.addProperty("appId", appId);
        body.addProperty("code", code);
        http.post("/auth/3rd/login", body, null, loginReply(new AuthCallback() {
            @Override
            public void onSuccess() {
                unbound3rdCodes.remove(appId);
                callback.onSuccess();
            }

            @Override
            public void onError(String errorCode, String errorMessage) {
                if (ERROR_3RD_NOT_BOUND.equals(errorCode)) {
                    unbound3rdCodes.put(appId, code);
                } else {
                    unbound3rdCodes.remove(appId);
                }
                callback.onError(errorCode, errorMessage);
            }
        }, null));
    }

    /**
     * Binds the third-party account of the last loginBy3rd that found no user to the signed-in
     * user.
     */
    public void bind3rdOauth(String appId, BindCallback callback) {
        String code = unbound3rdCodes.get(appId);
        if (code == null) {
            callback.onFailure("-1", "no third-party sign-in to bind");
            return;
        }
        bind3rdOauth(appId, code, callback);
    }

    /**
     * Binds the third-party account that this authorization code stands for to the signed-in user
     * (a bind started from the user page: WXEntryActivity's answer to state xiaoting_bind).
     */
    public void bind3rdOauth(String appId, String code, BindCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("type", LoginMethod.wechat);
        body.addProperty("appId", appId);
        body.addProperty("code", code);
        http.post("/auth/3rd/bind", body, getDCAToken(), bindReply(callback, () -> unbound3rdCodes.remove(appId)));
    }

    public void unbind3rdOauth(String type, String appId, BindCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("appId", appId);
        http.post("/auth/3rd/unbind", body, getDCAToken(), bindReply(callback, null));
    }

    /**
     * onSuccess when the signed-in user has a third-party account of this kind bound, onFailure
     * otherwise.
     */
    public void bind3rdStatus(String type, String appId, BindCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("type", type);
        body.addProperty("appId", appId);
        http.post("/auth/3rd/status", body, getDCAToken(), new AccountHttp.Reply() {
            @Override
            public void onData(JsonElement data) {
                if (data != null && data.getAsJsonObject().get("bound").getAsBoolean()) {
                    callback.onSuccess();
                } else {
                    callback.onFailure("0", "not bound");
                }
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        });
    }

    /**
     * Renews the access token with the refresh token and hands the new one over.
     */
    public void queryDCAToken(TokenCallback callback) {
        JsonObject body = new JsonObject();
        body.addProperty("refreshToken", getDCARefreshToken());
        http.post("/auth/token", body, null, new AccountHttp.Reply() {
            @Override
            public void onData(JsonElement data) {
                JsonObject tokens = data.getAsJsonObject();
                String token = tokens.get("token").getAsString();
                prefs.edit()
                        .putString(KEY_TOKEN, token)
                        .putString(KEY_REFRESH_TOKEN, tokens.get("refreshToken").getAsString())
                        .apply();
                callback.onSuccess(token);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Fetches the codes with which the dialog service signs in as this user.
     */
    public void queryDuiDialogServiceAuthInformation(AuthInfoCallback callback) {
        http.post("/auth/dui", new JsonObject(), getDCAToken(), new AccountHttp.Reply() {
            @Override
            public void onData(JsonElement data) {
                JsonObject codes = data.getAsJsonObject();
                callback.onSuccess(codes.get("verifyCode").getAsString(), codes.get("authCode").getAsString());
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(message);
            }
        });
    }

    /**
     * Forgets the session at once and tells the server to drop the token.
     */
    public void logout() {
        String token = getDCAToken();
        prefs.edit().clear().apply();
        testerPhone = null;
        testerCode = null;
        unbound3rdCodes.clear();
        if (token != null) {
            http.post("/auth/logout", new JsonObject(), token, new AccountHttp.Reply() {
                @Override
                public void onData(JsonElement data) {
                }

                @Override
                public void onFailure(String code, String message) {
                }
            });
        }
    }

    private interface SessionHook {
        void onSession(JsonObject data);
    }

    /**
     * Stores the session of a login answer {"userId", "token", "refreshToken", "user"}.
     */
    private AccountHttp.Reply loginReply(AuthCallback callback, SessionHook hook) {
        return authReply(callback, data -> {
            JsonObject session = data.getAsJsonObject();
            prefs.edit()
                    .putInt(KEY_USER_ID, session.get("userId").getAsInt())
                    .putString(KEY_TOKEN, session.get("token").getAsString())
                    .putString(KEY_REFRESH_TOKEN, session.get("refreshToken").getAsString())
                    .putString(KEY_USER, session.get("user").toString())
                    .apply();
            if (hook != null) {
                hook.onSession(session);
            }
        });
    }

    private AccountHttp.Reply authReply(AuthCallback callback, SessionHook onData) {
        return new AccountHttp.Reply() {
            @Override
            public void onData(JsonElement data) {
                if (onData != null) {
                    onData.onSession(data.getAsJsonObject());
                }
                callback.onSuccess();
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }
        };
    }

    private AccountHttp.Reply bindReply(BindCallback callback, Runnable onBound) {
        return new AccountHttp.Reply() {
            @Override
            public void onData(JsonElement data) {
                if (onBound != null) {
                    onBound.run();
                }
                callback.onSuccess();
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onFailure(code, message);
            }
        };
    }
}
