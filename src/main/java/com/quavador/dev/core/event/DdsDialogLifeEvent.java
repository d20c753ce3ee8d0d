/*
 * Hands out one shared, mutable event object: obtainStart and obtainEnd set its start and end
 * flags to opposite values and return the same instance, so any held reference changes with the
 * next call.
 */
package com.quavador.dev.core.event;

public final class DdsDialogLifeEvent {

    private static DdsDialogLifeEvent mInstance = new DdsDialogLifeEvent();

    private boolean end;
    private boolean start;

    private DdsDialogLifeEvent() {
    }

    public boolean isEnd() {
        return end;
    }

    public boolean isStart() {
        return start;
    }

    public static DdsDialogLifeEvent obtainStart() {
        mInstance.end = false;
        mInstance.start = true;
        return mInstance;
    }

    public static DdsDialogLifeEvent obtainEnd() {
        mInstance.end = true;
        mInstance.start = false;
        return mInstance;
    }

}
