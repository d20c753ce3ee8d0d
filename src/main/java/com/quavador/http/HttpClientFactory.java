/*
 * Supplies the shared HttpClient by trying the OkHttp-backed provider first. If its class cannot
 * be loaded, a static flag records this and the fallback client is returned from then on.
 */
package com.quavador.http;

import com.quavador.http.client.DefaultHttpClient;
import com.quavador.http.client.HttpClient;
import com.quavador.http.client.OkHttpProvider;

public class HttpClientFactory {
    private static boolean checked;
    private static boolean useFallback;
    public static HttpClient getClient() {
        if (!useFallback) {
            try {
                return OkHttpProvider.getInstance();
            } catch (NoClassDefFoundError e) {
                // Once this is set, later calls skip the OkHttp attempt.
                useFallback = true;
            }
        }
        return DefaultHttpClient.getInstance();
    }
}
