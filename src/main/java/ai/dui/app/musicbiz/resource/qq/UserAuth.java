/*
 * Holds an open id, an open token and an expiry time, set only through the package-private
 * constructor.
 */
package ai.dui.app.musicbiz.resource.qq;

final class UserAuth {

    private String openId;
    private String openToken;
    private String expireTime;

    UserAuth(String openId, String openToken, String expireTime) {
        this.openId = openId;
        this.openToken = openToken;
        this.expireTime = expireTime;
    }
}
