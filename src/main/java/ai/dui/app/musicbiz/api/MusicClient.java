package ai.dui.app.musicbiz.api;

import ai.dui.app.musicbiz.Resource;
import ai.dui.app.musicbiz.api.model.PlayState;
import ai.dui.app.musicbiz.event.PlayStateEvent;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import org.greenrobot.eventbus.EventBus;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Entry point of every music request. A request goes to the resource registered for its host; a
 * request without a host goes to the resource that last started playing. Play state changes of
 * all resources are posted as PlayStateEvent.
 */
public class MusicClient {

    private static final String TAG = "MusicClient";

    private static volatile MusicClient INSTANCE;

    private final Map<String, Resource> resources = new ConcurrentHashMap<>();

    /**
     * Host of the resource that reported PLAYING last; null until one has played.
     */
    private volatile String current;

    private final Resource.OnPlayStatusChangeListener statusListener =
            new Resource.OnPlayStatusChangeListener() {
                @Override
                public void onStatusChanged(String resource, PlayState state) {
                    Log.d(TAG, "play state: " + resource + ", " + state);
                    if (state == PlayState.PLAYING) {
                        current = resource;
                    }
                    EventBus.getDefault().post(new PlayStateEvent(resource, state));
                }
            };

    public static MusicClient get() {
        if (INSTANCE == null) {
            synchronized (MusicClient.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MusicClient();
                }
            }
        }
        return INSTANCE;
    }

    private MusicClient() {
    }

    /**
     * Initialises the resource and registers it under the host name its init returns. Called at
     * start-up for QqApkResource and UriResource.
     */
    public void register(Context context, Resource resource) {
        String host = resource.init(context, statusListener);
        resources.put(host, resource);
    }

    public Call newCall(Request request) {
        String host = request.getHost();
        if (TextUtils.isEmpty(host)) {
            host = current;
        }
        Resource resource = host == null ? null : resources.get(host);
        return new Call<Object>(request, resource);
    }
}
