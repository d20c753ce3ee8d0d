package ai.dui.xiaoting.pbsv.player;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Remembers the durations the player has measured, by media id. A song whose duration is missing
 * is answered at once when it is known, or as soon as playback measures it.
 */
public class MediaProvider {

    private final Map<String, Long> durations = new HashMap<>();
    private final Map<String, List<OnDurationChanged>> waiting = new HashMap<>();

    public synchronized void setMediaDuration(String mediaId, long duration) {
        durations.put(mediaId, duration);
        List<OnDurationChanged> listeners = waiting.remove(mediaId);
        if (listeners != null) {
            for (OnDurationChanged listener : listeners) {
                listener.onDurationChanged(mediaId, duration);
            }
        }
    }

    public synchronized void missDuration(String mediaId, OnDurationChanged listener) {
        Long duration = durations.get(mediaId);
        if (duration != null) {
            listener.onDurationChanged(mediaId, duration);
        } else {
            List<OnDurationChanged> listeners = waiting.get(mediaId);
            if (listeners == null) {
                listeners = new ArrayList<>();
                waiting.put(mediaId, listeners);
            }
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public interface OnDurationChanged {
        void onDurationChanged(String mediaId, long duration);
    }
}
