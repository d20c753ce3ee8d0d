package com.quavador.dev.speech.model.navi;

import com.quavador.dev.speech.model.SpeechWidget;

/**
 * Asks the user to confirm the navigation method (name, e.g. "驾车"), confirming by itself when
 * the countdown runs out. done marks a widget whose countdown has already been started.
 */
public class NaviMethodSetWidget extends SpeechWidget {

    private static final int COUNT_DOWN_TIME = 5000;

    private final String name;
    private boolean done;

    public NaviMethodSetWidget(String name) {
        super(KEEP_SCREEN_TIME_AUTO, SHOW_MODE_SINGLE_INSTANCE_BOTTOM);
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public boolean isDone() {
        return done;
    }

    public void setDone(boolean done) {
        this.done = done;
    }

    public int getCountDownTime() {
        return COUNT_DOWN_TIME;
    }
}
