package ai.dui.sma.api;

import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Licence-check request: a POST of body to the licence server's auth URL with the query the
 * caller adds. The URL is the setting "sma.auth.url" (a system property), by default the
 * licence server on this machine.
 */
public final class AuthRequest {
    static final String DEFAULT_URL = "http://127.0.0.1:18931/sma/v1/auth";

    final Request request;

    private AuthRequest(Request request) {
        this.request = request;
    }

    public static final class Builder {
        public HttpUrl.Builder urlBuilder = HttpUrl.get(System.getProperty("sma.auth.url", DEFAULT_URL)).newBuilder();
        public RequestBody body;

        public AuthRequest build() {
            return new AuthRequest(new Request.Builder().url(urlBuilder.build()).post(body).build());
        }
    }
}
