/*
 * Immutable event wrapping an integer user-action code; obtain() creates a new instance on each
 * call.
 */
package com.quavador.dev.assistant.service.bluetooth;

public class UserActionEvent {

    private final int event;

    private UserActionEvent(int event) {
        this.event = event;
    }

    public int getEvent() {
        return event;
    }

    public static UserActionEvent obtain(int event) {
        return new UserActionEvent(event);
    }

}
