/*
 * Text output shown with SHOW_MODE_NEW; the screen time is auto unless the caller passes one.
 */
package com.quavador.dev.speech.model;

public class TextOutputWidget extends TextWidget {

    public TextOutputWidget(String text) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_NEW, text);
    }

    public TextOutputWidget(int keepScreenTime, String text) {
        super(keepScreenTime, SHOW_MODE_NEW, text);
    }

}
