package com.quavador.dev.core.repo;

/**
 * Process-wide dialog state: whether WeChat is speaking. The dialog manager's state and the
 * message's group and id are taken but not kept, since nothing reads them.
 */
public final class State {

    private static final WechatState wechatState = new WechatState();

    private State() {
    }

    public static void updateDmState(boolean active) {
    }

    public static WechatState getWechatState() {
        return wechatState;
    }

    /**
     * Whether a WeChat message is being spoken.
     */
    public static final class WechatState {
        private volatile boolean speaking;

        public boolean isSpeaking() {
            return speaking;
        }

        public void set(boolean speaking, String group, int msgId) {
            this.speaking = speaking;
        }
    }
}
