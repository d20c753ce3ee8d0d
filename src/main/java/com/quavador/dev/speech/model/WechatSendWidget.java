/*
 * A text input widget that also names the recipient, inheriting single-bottom display from the
 * two-argument parent constructor.
 */
package com.quavador.dev.speech.model;

public class WechatSendWidget extends TextInputWidget {

    private String name;

    public WechatSendWidget(String name, String text, boolean eof) {
        super(text, eof);
        this.name = name;
    }

    public String getName() {
        return name;
    }

}
