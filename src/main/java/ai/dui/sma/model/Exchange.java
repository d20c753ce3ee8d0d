package ai.dui.sma.model;

/**
 * The version exchange the earphone sends first on a new link: protocol major and minor version and
 * whether the earphone wants the auth exchange.
 */
public class Exchange {
    private byte major;
    private byte minor;
    private boolean needAuth;

    public void setMajor(byte major) {
        this.major = major;
    }

    public void setMinor(byte minor) {
        this.minor = minor;
    }

    public boolean isNeedAuth() {
        return needAuth;
    }

    public void setNeedAuth(boolean needAuth) {
        this.needAuth = needAuth;
    }
}
