package ai.dui.xiaoting.pbsv.auth;

import android.content.Context;

import ai.dui.xiaoting.pbsv.auth.auth.AuthManager;
import ai.dui.xiaoting.pbsv.auth.user.UserManager;

import com.quavador.dui.account.AccountConstants;

/**
 * The account client: sign-in (getAuthManager) and the user's data (getUserManager) at the
 * account server. init runs once at application start, before get.
 */
public class Api {
    private static volatile Api instance;

    private final AuthManager authManager;
    private final UserManager userManager;

    private Api(Context context) {
        AccountHttp http = new AccountHttp();
        authManager = new AuthManager(context.getApplicationContext(), http);
        userManager = new UserManager(http, authManager);
    }

    /**
     * @param serverUrl base URL of the account server (a setting)
     */
    public static synchronized void init(Context context, String serverUrl) {
        AccountConstants.setServer(serverUrl);
        instance = new Api(context);
    }

    public static Api get() {
        if (instance == null) {
            throw new IllegalStateException("Api.init has not run");
        }
        return instance;
    }

    public AuthManager getAuthManager() {
        return authManager;
    }

    public UserManager getUserManager() {
        return userManager;
    }
}
