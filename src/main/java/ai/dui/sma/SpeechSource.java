package ai.dui.sma;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Source retention means only lint checks these values; at runtime any int is accepted.
 */
@IntDef({SpeechSource.HFP_SCO, SpeechSource.STREAM_RFCOMM, SpeechSource.STREAM_BLE,
        SpeechSource.STREAM_IAP})
@Retention(RetentionPolicy.SOURCE)
public @interface SpeechSource {

    // 1 = HFP (SCO)
    int HFP_SCO = 1;
    // 2 = VA Stream (RFCOMM)
    int STREAM_RFCOMM = 2;
    // 3 = VA Stream (BLE)
    int STREAM_BLE = 3;
    // 4 = VA Stream (IAP)
    int STREAM_IAP = 4;
}
