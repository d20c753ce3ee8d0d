/*
 * Singleton fallback HttpClient that does no network work. Every get or post with a non-null
 * callback schedules onFailure with a NoImplementException, run 200 ms later on the main thread.
 * Because the Handler is bound to the main Looper, the callback runs on the UI thread whatever
 * thread made the request.
 */
package com.quavador.http.client;

import android.os.Handler;
import android.os.Looper;

public class DefaultHttpClient implements HttpClient {
    private static HttpClient INSTANCE = new DefaultHttpClient();

    private Handler handler;

    private DefaultHttpClient() {
        handler = new Handler(Looper.getMainLooper());
    }

    public static HttpClient getInstance() {
        return INSTANCE;
    }

    @Override
    public void get(String url, HttpCallback callback) {
        // With no callback there is no one to notify, so nothing is scheduled.
        if (callback == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(INSTANCE, new NoImplementException("NoImplementHttpException"));
            }
        }, 200L);
    }

    @Override
    public void post(String url, String content, HttpCallback callback) {
        if (callback == null) {
            return;
        }
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callback.onFailure(INSTANCE, new NoImplementException("NoImplementHttpException"));
            }
        }, 200L);
    }

    @Override
    public void cancelAll() {

    }
}
