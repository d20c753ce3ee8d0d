/*
 * Holds the speech dialog's current status and on-screen widget as two LiveData streams in one
 * process-wide instance, so producers can update them from any thread while observers watch them.
 * The status setters post one of the four STATUS codes, setSpeaking posts a widget, and
 * setStatusIdle posts both, clearing the widget. Because postValue is used, observers get updates
 * later on the main thread, and several quick posts may collapse so that only the last value is
 * delivered.
 */
package com.quavador.dev.speech;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.quavador.dev.speech.model.SpeechWidget;
import com.quavador.dev.speech.model.TextInputWidget;

final public class DlgDmData {

    public static final int STATUS_IDLE = 0;
    public static final int STATUS_LISTENING = 1;
    public static final int STATUS_UNDERSTANDING = 2;
    public static final int STATUS_SPEAKING = 3;

    /**
     * Created eagerly, so get() needs no locking and every caller shares the same two streams.
     */
    private static final DlgDmData instance = new DlgDmData();

    public static DlgDmData get() {
        return instance;
    }

    public static final class DmData {
        public final int status;
        public final SpeechWidget widget;

        private DmData(int status, SpeechWidget widget) {
            this.status = status;
            this.widget = widget;
        }

        /**
         * Pairs the listening status with a widget holding the recognised text, with eof set to
         * true; creating it posts nothing to either stream.
         */
        public static DmData listening(String text) {
            return new DmData(STATUS_LISTENING, new TextInputWidget(text, true));
        }
    }

    private final MutableLiveData<SpeechWidget> SPEECH_WIDGET = new MutableLiveData<>();
    private final MutableLiveData<Integer> SPEECH_STATUS = new MutableLiveData<>();

    public LiveData<SpeechWidget> getWidget() {
        return SPEECH_WIDGET;
    }

    public LiveData<Integer> getStatus() {
        return SPEECH_STATUS;
    }

    /**
     * Status and widget are posted separately, so an observer of one stream may briefly see the
     * old value of the other.
     */
    public void setStatusIdle() {
        SPEECH_STATUS.postValue(STATUS_IDLE);
        SPEECH_WIDGET.postValue(null);
    }

    public void setStatusListening() {
        SPEECH_STATUS.postValue(STATUS_LISTENING);
    }

    public void setStatusUnderstanding() {
        SPEECH_STATUS.postValue(STATUS_UNDERSTANDING);
    }

    public void setStatusSpeaking() {
        SPEECH_STATUS.postValue(STATUS_SPEAKING);
    }

    public void setSpeaking(SpeechWidget widget) {
        SPEECH_WIDGET.postValue(widget);
    }
}
