/*
 * Card asking the user to confirm sending some content to a recipient; both strings are fixed at
 * construction, and it uses single-instance-bottom display with auto screen time.
 */
package com.quavador.dev.speech.model;

public class WechatSendConfirmWidget extends SpeechWidget {

    private String sendTo;

    private String content;

    public WechatSendConfirmWidget(String sendTo, String content) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_INSTANCE_BOTTOM);
        this.sendTo = sendTo;
        this.content = content;
    }

    public String getSendTo() {
        return sendTo;
    }

    public String getContent() {
        return content;
    }

}
