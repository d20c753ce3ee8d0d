package com.quavador.dev.core.repo;

/**
 * Process-wide dialog state: whether the dialog manager is active and what WeChat is speaking.
 */
public final class State {

    private static volatile boolean dmActive;
    private static final WechatState wechatState = new WechatState();

    private State() {
    }

    public static void updateDmState(boolean active) {
        dmActive = active;
    }

    public static WechatState getWechatState() {
        return wechatState;
    }

    /**
     * The WeChat message being spoken: its group and message id while speaking.
     */
    public static final class WechatState {
        private volatile boolean speaking;
        private volatile String group;
        private volatile int msgId = -1;

        public boolean isSpeaking() {
            return speaking;
        }

        public void set(boolean speaking, String group, int msgId) {
            this.speaking = speaking;
            this.group = group;
            this.msgId = msgId;
        }
    }
}
