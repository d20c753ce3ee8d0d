/*
 * Immutable event saying why a connection attempt failed; the constructor is private, so errId can
 * only be ERR_TIMEOUT or ERR_UNKNOWN, set through the two static obtain methods.
 */
package com.quavador.dev.assistant.service.music;

public class QplayConnectFailureEvent {

    public static final int ERR_UNKNOWN = 0;
    public static final int ERR_TIMEOUT = 1;

    public final int errId;

    private QplayConnectFailureEvent(int errId) {
        this.errId = errId;
    }

    public static QplayConnectFailureEvent obtainTimeout() {
        return new QplayConnectFailureEvent(ERR_TIMEOUT);
    }

    public static QplayConnectFailureEvent obtainUnknown() {
        return new QplayConnectFailureEvent(ERR_UNKNOWN);
    }

}
