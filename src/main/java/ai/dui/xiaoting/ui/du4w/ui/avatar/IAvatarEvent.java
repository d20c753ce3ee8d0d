package ai.dui.xiaoting.ui.du4w.ui.avatar;

/**
 * Avatar state change events
 */
public interface IAvatarEvent {

    /**
     * Each call switches the avatar to the state it names.
     */
    void toIdle();

    void toListen();

    void toRecognize();

    void toSpeak();
}
