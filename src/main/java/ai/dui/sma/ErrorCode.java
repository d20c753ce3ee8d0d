package ai.dui.sma;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source-retained ints: SUCCESS is 0 and every failure is negative, so a sign test separates them.
 * Values are not contiguous, e.g. -99, -101, -106, -107.
 */
@Retention(RetentionPolicy.SOURCE)
public @interface ErrorCode {
    int LINK_DISCONNECTED = -106;

    int NO_PERMISSION = -101;

    /**
     * estimated time-out
     */
    int TIMEOUT = -99;

    /**
     * Payload too long
     */
    int PAYLOAD_TOO_LONG = -107;

    /**
     * Device busy
     */
    int BUSY = -7;

    /**
     * Invalid argument
     */
    int INVALID = -6;

    /**
     * Not found
     */
    int NOT_FOUND = -5;

    /**
     * Opcode or feature is not supported in this version
     */
    int UNRECOGNIZED = -8;

    /**
     * default code in case of error
     */
    int INTERNAL = -2;

    int UNSUPPORTED = -3;

    int USER_CANCELLED = -4;

    /**
     * Unknown error
     */
    int UNKNOWN = -1;

    int SUCCESS = 0;
}
