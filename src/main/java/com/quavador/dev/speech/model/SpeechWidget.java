package com.quavador.dev.speech.model;

/**
 * Base of every widget, holding two display hints fixed at construction: the screen-on time and
 * how the card is stacked.
 */
public abstract class SpeechWidget {

    public static final int KEEP_SCREEN_TIME_AUTO = 0;
    /**
     * Subclasses here pass only AUTO (0) or ALWAYS (-1); any other value is stored and returned
     * unchanged.
     */
    public static final int KEEP_SCREEN_TIME_ALWAYS = -1;

    /**
     * The show-mode codes run from 0 to 3, and the constructor does not check that range.
     */
    public static final int SHOW_MODE_NEW = 0;
    public static final int SHOW_MODE_SINGLE_BOTTOM = 1;
    public static final int SHOW_MODE_SINGLE_INSTANCE = 2;
    public static final int SHOW_MODE_SINGLE_INSTANCE_BOTTOM = 3;

    private final int keepScreenTime;
    private final int showMode;

    public SpeechWidget(int keepScreenTime, int showMode) {
        this.keepScreenTime = keepScreenTime;
        this.showMode = showMode;
    }

    public int getKeepScreenTime() {
        return keepScreenTime;
    }

    public int getShowMode() {
        return showMode;
    }

}
