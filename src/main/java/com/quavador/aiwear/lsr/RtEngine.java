/*
 * Streams audio to a recognition server over an OkHttp WebSocket. The constructor fixes the
 * endpoint URL once; start adds a fresh timestamp and signature per connection and opens the
 * socket with socketListener. feed sends bytes only while started and once webSocket is set; stop
 * clears the flag and sends an empty binary frame.
 */
package com.quavador.aiwear.lsr;

import android.util.Log;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import okio.ByteString;

public final class RtEngine {
    /**
     * The recognition server's address: the setting "lsr.server" (a system property), by default
     * this machine's stand-in.
     */
    public static final String SERVER_SETTING = "lsr.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8096/";
    public WebSocketListener socketListener = new RtSocketListener(this);
    public WebSocket webSocket;
    public String clientId;
    public LsrRtListener listener;
    public OkHttpClient httpClient;
    public HttpUrl baseUrl;
    public boolean started;

    public RtEngine(String clientId, OkHttpClient httpClient) {
        this.clientId = clientId;
        this.httpClient = httpClient;
        HttpUrl.Builder urlBuilder = new HttpUrl.Builder();
        HttpUrl server = HttpUrl.get(System.getProperty(SERVER_SETTING, DEFAULT_SERVER));
        // Only scheme, host and port come from the setting, so any path in it is replaced by
        // external/asr/ws plus the client id; an unparsable setting makes HttpUrl.get throw.
        urlBuilder.scheme(server.scheme()).host(server.host()).port(server.port()).addPathSegments("external/asr/ws").addPathSegment(this.clientId).addQueryParameter("audioType", "wav").addQueryParameter("sampleRate", "16000").addQueryParameter("sampleBytes", "2").addQueryParameter("channel", "1");
        this.baseUrl = urlBuilder.build();
    }

    public void start(LsrRtListener listener) {
        this.started = true;
        this.listener = listener;
        // Seconds since the epoch, narrowed to int for the ts and signature parameters.
        int ts = (int)(System.currentTimeMillis() / 1000L);
        String signa = com.quavador.aiwear.lsr.impl.RequestSigner.sign(this.clientId, ts);
        // A failed signature is logged and sent as an empty signa instead of aborting the
        // connection.
        if (signa == null) {
            Log.e("RtEngine", "encrypt sign failure");
            signa = "";
        }

        HttpUrl.Builder urlBuilder = this.baseUrl.newBuilder().addQueryParameter("clientId", this.clientId).addQueryParameter("ts", String.valueOf(ts)).addQueryParameter("signa", signa);
        Request request = (new Request.Builder()).url(urlBuilder.build()).build();
        if (LsrClient.isDebug()) {
            Log.d("RtEngine", "http url: " + request.url().toString());
        }

        // The returned socket is not kept here, so feed keeps dropping audio until webSocket is
        // assigned.
        this.httpClient.newWebSocket(request, this.socketListener);
    }

    public void feed(byte[] buffer, int len) {
        if (this.started) {
            WebSocket socket = this.webSocket;
            if (socket != null) {
                // Only the first len bytes go out, so a larger reused buffer is fine.
                socket.send(ByteString.of(buffer, 0, len));
            }
        }

    }

    public void stop() {
        this.started = false;
        WebSocket socket = this.webSocket;
        if (socket != null) {
            socket.send(ByteString.of("".getBytes()));
        }

    }
}
