package ai.dui.xiaoting.pbsv.player;

import java.util.HashMap;
import java.util.Map;

/**
 * Remembers the durations the player has measured, by media id. A song whose duration is missing
 * is answered at once when it is known, or as soon as playback measures it.
 */
public class MediaProvider {

    private final Map<String, Long> durations = new HashMap<>();
    private final Map<String, OnDurationChanged> waiting = new HashMap<>();

    public synchronized void setMediaDuration(String mediaId, long duration) {
        durations.put(mediaId, duration);
        OnDurationChanged listener = waiting.remove(mediaId);
        if (listener != null) {
            listener.onDurationChanged(mediaId, duration);
        }
    }

    public synchronized void missDuration(String mediaId, OnDurationChanged listener) {
        Long duration = durations.get(mediaId);
        if (duration != null) {
            listener.onDurationChanged(mediaId, duration);
        } else {
            waiting.put(mediaId, listener);
        }
    }

    public interface OnDurationChanged {
        void onDurationChanged(String mediaId, long duration);
    }
}
