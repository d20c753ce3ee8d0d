/*
 * Integer codes for a connection's states, with -1 standing for no state.
 */
package ai.dui.sma;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConnectionState {
    int DISCONNECTED = 0;
    int CONNECTING = 1;
    int CONNECTED = 2;
    int DISCONNECTING = 3;
    int NO_STATE = -1;
}
