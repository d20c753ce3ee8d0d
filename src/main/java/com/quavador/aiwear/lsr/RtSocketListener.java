package com.quavador.aiwear.lsr;

import android.util.Log;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The engine's side of the recognition socket. Once the socket opens, the engine feeds audio into
 * it; the server answers with JSON text frames: {"action":"progress","text":...} for the partial
 * text of the sentence being heard, {"action":"onebest","bg":ms,"ed":ms,"text":...} for a final
 * sentence with its start and end in the audio, and {"action":"error","desc":...}. After the empty
 * frame that ends the audio, the server sends what is left and closes the socket.
 */
final class RtSocketListener extends WebSocketListener {
    private static final String TAG = "RtSocketListener";
    private final RtEngine engine;

    RtSocketListener(RtEngine engine) {
        this.engine = engine;
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        if (LsrClient.isDebug()) {
            Log.d(TAG, "open: " + response.code());
        }
        engine.webSocket = webSocket;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        if (LsrClient.isDebug()) {
            Log.d(TAG, "message: " + text);
        }
        LsrRtListener listener = engine.listener;
        if (listener == null) {
            return;
        }
        try {
            JSONObject message = new JSONObject(text);
            String action = message.optString("action");
            if ("progress".equals(action)) {
                listener.onProgress(message.optString("text"));
            } else if ("onebest".equals(action)) {
                listener.onOneBest(message.optInt("bg"), message.optInt("ed"), message.optString("text"));
            } else if ("error".equals(action)) {
                Log.e(TAG, "server error: " + message.optString("desc"));
            }
        } catch (JSONException e) {
            Log.e(TAG, "bad message: " + text);
        }
    }

    @Override
    public void onClosing(WebSocket webSocket, int code, String reason) {
        webSocket.close(code, null);
        release(webSocket);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        release(webSocket);
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        Log.e(TAG, "socket failure" + (response != null ? ": " + response.code() : ""), t);
        release(webSocket);
    }

    private void release(WebSocket webSocket) {
        // A newer start may already have opened another socket; only this one is dropped.
        if (engine.webSocket == webSocket) {
            engine.webSocket = null;
        }
    }
}
