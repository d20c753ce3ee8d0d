package ai.dui.xiaoting.pbsv.auth.user;

import com.quavador.dui.account.user.QuavaDorUserInfo;

/**
 * The signed-in user as the account server describes it: QuavaDorUserInfo plus the phone number
 * the account is registered with.
 */
public class UserInfo extends QuavaDorUserInfo {
    private String mobile;

    public String getMobile() {
        return mobile;
    }
}
