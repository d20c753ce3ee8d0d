/*
 * A text output widget that keeps the screen on with KEEP_SCREEN_TIME_ALWAYS and carries a button
 * label. The button's target is either an action string or a class, depending on which constructor
 * ran.
 */
package com.quavador.dev.speech.model;

public class HelpWidget extends TextOutputWidget {
    private String extra;
    private Class<?> clazz;
    private String action;
    private String btn;

    /**
     * Only one of action and clazz is set per instance, and the getter for the other returns null,
     * so callers must check both.
     */
    public HelpWidget(String text, String btn, String action) {
        super(KEEP_SCREEN_TIME_ALWAYS, text);
        this.action = action;
        this.btn = btn;
    }

    public HelpWidget(String text, String btn, Class<?> clazz) {
        super(KEEP_SCREEN_TIME_ALWAYS, text);
        this.clazz = clazz;
        this.btn = btn;
    }

    public String getBtn() {
        return btn;
    }

    public String getSkipAction() {
        return action;
    }

    public Class<?> getSkipClass() {
        return clazz;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
