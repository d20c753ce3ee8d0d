/*
 * Integer IDs for device events: speech start, speech end and quick command.
 */
package ai.dui.sma;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface DeviceEvent {
    int START_SPEECH = 1;
    int END_SPEECH = 2;
    int QUICK_CMD = 3;
}
