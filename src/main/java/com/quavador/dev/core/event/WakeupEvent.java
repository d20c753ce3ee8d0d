package com.quavador.dev.core.event;

/**
 * Posted on the EventBus to start a dialog, carrying the greeting to speak first.
 */
public final class WakeupEvent {

    private final String greet;

    private WakeupEvent(String greet) {
        this.greet = greet;
    }

    public static WakeupEvent obtainWithGreet(String greet) {
        return new WakeupEvent(greet);
    }

    public String getGreet() {
        return greet;
    }
}
