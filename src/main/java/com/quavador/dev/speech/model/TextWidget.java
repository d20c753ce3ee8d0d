/*
 * Adds one text string to the base widget for its input and output subclasses; the text has no
 * setter, so it is fixed after construction.
 */
package com.quavador.dev.speech.model;

public abstract class TextWidget extends SpeechWidget {
    private String text;

    public TextWidget(int keepScreenTime, int showMode, String text) {
        super(keepScreenTime, showMode);
        this.text = text;
    }

    public String getText() {
        return text;
    }

}
