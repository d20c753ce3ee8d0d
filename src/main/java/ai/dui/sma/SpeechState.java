/*
 * Source-retained IntDef that limits annotated speech-state ints to IDLE, LISTENING, PROCESSING
 * and SPEAKING, numbered 0 to 3.
 */
package ai.dui.sma;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * @hide
 */
@IntDef({SpeechState.IDLE, SpeechState.LISTENING, SpeechState.PROCESSING, SpeechState.SPEAKING})
@Retention(RetentionPolicy.SOURCE)
public @interface SpeechState {

    int IDLE = 0;
    int LISTENING = 1;
    int PROCESSING = 2;
    int SPEAKING = 3;
}
