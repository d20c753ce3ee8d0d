package ai.dui.app.musicbiz.event;

import ai.dui.app.musicbiz.api.model.PlayState;

/**
 * Immutable pairing of a resource with its play state. The fields are final and public.
 */
public final class PlayStateEvent {
    public final String resource;
    public final PlayState state;

    public PlayStateEvent(String resource, PlayState state) {
        this.resource = resource;
        this.state = state;
    }
}
