package ai.dui.app.musicbiz;

import ai.dui.app.musicbiz.api.Request;
import ai.dui.app.musicbiz.api.model.PlayState;

import android.content.Context;

/**
 * A music source that MusicClient hands requests to. Each resource is registered under the host
 * name that init returns, and requests carrying that host go to it.
 */
public interface Resource {

    /**
     * Prepares the resource and returns its host name. The listener hears every play state change
     * of this resource.
     */
    String init(Context context, OnPlayStatusChangeListener listener);

    /**
     * Executes one request. The outcome goes to the executor, at once or later from another
     * thread.
     */
    void onRequest(Request request, RequestExecutor executor);

    interface OnPlayStatusChangeListener {
        void onStatusChanged(String resource, PlayState state);
    }
}
