package ai.dui.xiaoting.pbsv.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ai.dui.xiaoting.pbsv.auth.auth.AuthCallback;
import ai.dui.xiaoting.pbsv.auth.auth.AuthManager;
import ai.dui.xiaoting.pbsv.auth.auth.BindCallback;

import com.quavador.dev.assistant.ui.component.Screens;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import standin.account.AccountServer;

/** Sign-in as LoginActivity drives it, against the account server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ApiTest {

    private static final String PHONE = "13800138000";
    private AccountServer server;

    @Before
    public void start() throws Exception {
        server = new AccountServer().start(0);
        Api.init(RuntimeEnvironment.getApplication(), server.getUrl());
    }

    @After
    public void stop() {
        server.stop();
    }

    /** Runs one request; returns {} on success, {code, message} on error. */
    private static String[] await(java.util.function.Consumer<AuthCallback> request) throws InterruptedException {
        String[][] result = new String[1][];
        request.accept(new AuthCallback() {
            @Override
            public void onSuccess() {
                result[0] = new String[0];
            }

            @Override
            public void onError(String code, String message) {
                result[0] = new String[]{code, message};
            }
        });
        return waitFor(result);
    }

    private static String[] awaitBind(java.util.function.Consumer<BindCallback> request) throws InterruptedException {
        String[][] result = new String[1][];
        request.accept(new BindCallback() {
            @Override
            public void onSuccess() {
                result[0] = new String[0];
            }

            @Override
            public void onFailure(String code, String message) {
                result[0] = new String[]{code, message};
            }
        });
        return waitFor(result);
    }

    private static String[] waitFor(String[][] result) throws InterruptedException {
        Screens.await(() -> result[0] != null);
        return result[0];
    }

    @Test
    public void sentCodeLogsInAndLogoutForgetsTheUser() throws Exception {
        AuthManager auth = Api.get().getAuthManager();
        assertEquals(0, await(cb -> auth.sendCode(PHONE, cb)).length);
        String code = server.lastCode(PHONE);

        assertEquals(0, await(cb -> auth.login(PHONE, code, cb)).length);

        assertTrue(auth.isLogin());
        assertTrue(auth.getCurrUserId() > 0);
        assertEquals(PHONE, auth.getUserInfo().getMobile());
        assertNotNull(auth.getDCAToken());

        auth.logout();

        assertFalse(auth.isLogin());
        assertNull(auth.getUserInfo());
        assertEquals(0, auth.getCurrUserId());
    }

    @Test
    public void wrongCodeIsRefusedWithTheServersMessage() throws Exception {
        AuthManager auth = Api.get().getAuthManager();
        await(cb -> auth.sendCode(PHONE, cb));
        String wrong = server.lastCode(PHONE).equals("000000") ? "111111" : "000000";

        String[] error = await(cb -> auth.login(PHONE, wrong, cb));

        assertEquals("验证码错误", error[1]);
        assertFalse(auth.isLogin());
    }

    /** WXEntryActivity's path: an unbound WeChat sign-in ("-6") is bound to the signed-in user. */
    @Test
    public void unboundWechatIsBoundAndThenSignsIn() throws Exception {
        AuthManager auth = Api.get().getAuthManager();
        Screens.signIn(server, PHONE);
        int userId = auth.getCurrUserId();

        String[] error = await(cb -> auth.loginBy3rd("wx-app", server.wechatCode("wx-user"), cb));
        assertEquals(AuthManager.ERROR_3RD_NOT_BOUND, error[0]);
        assertEquals(0, awaitBind(cb -> auth.bind3rdOauth("wx-app", cb)).length);
        auth.logout();

        assertEquals(0, await(cb -> auth.loginBy3rd("wx-app", server.wechatCode("wx-user"), cb)).length);
        assertEquals(userId, auth.getCurrUserId());
    }
}
