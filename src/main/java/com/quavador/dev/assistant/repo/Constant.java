/*
 * Shared constants: the QPlay connect timeout of 2 * 60 * 1000 = 120000 ms (two minutes), plus
 * package and display names; the private constructor blocks instances.
 */
package com.quavador.dev.assistant.repo;

public final class Constant {

    /** QPlay 连接超时时间 */
    public static final int TIMEOUT_CONNECT_QPLAY = 2 * 60 * 1000;

    final public static String PKG_WECHAT = "com.tencent.mm";

    public final static String NAME_WECHAT = "微信";

    /** qq音乐包名 */
    final public static String PKG_QQ_MUSIC = "com.tencent.qqmusic";
    private Constant() {
    }
}
