/*
 * Recognised user text with an eof flag that marks the utterance as finished; it always uses auto
 * screen time.
 */
package com.quavador.dev.speech.model;

public class TextInputWidget extends TextWidget {

    private boolean eof;

    public TextInputWidget(String text, boolean eof) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_BOTTOM, text);
        this.eof = eof;
    }

    /**
     * A continuous value of true gives SHOW_MODE_NEW, so each piece gets its own card; false gives
     * SHOW_MODE_SINGLE_BOTTOM, as the two-argument constructor does.
     */
    public TextInputWidget(boolean continuous, String text, boolean eof) {
        super(KEEP_SCREEN_TIME_AUTO, continuous ? SHOW_MODE_NEW : SHOW_MODE_SINGLE_BOTTOM, text);
        this.eof = eof;
    }

    public boolean isEof() {
        return eof;
    }
}
