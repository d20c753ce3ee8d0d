/*
 * Interface for switching an avatar between idle, listening, recognizing and speaking states.
 */
package com.quavador.dev.assistant.ui.widget.avatar;

public interface IAvatarEvent {
    void toIdle();

    void toListen();

    void toRecognize();

    void toSpeak();
}
