package ai.dui.xiaoting.pbsv.auth.auth;

/**
 * Third-party sign-in kinds, as the account server names them.
 */
public class LoginMethod {
    public static final String wechat = "wechat";
}
