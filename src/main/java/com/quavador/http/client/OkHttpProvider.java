package com.quavador.http.client;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * HttpClient over OkHttp. Results arrive on OkHttp's threads.
 */
public class OkHttpProvider implements HttpClient {
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static HttpClient INSTANCE;

    private final OkHttpClient client = new OkHttpClient();

    private OkHttpProvider() {
    }

    public static synchronized HttpClient getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new OkHttpProvider();
        }
        return INSTANCE;
    }

    @Override
    public void get(String url, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).get().build(), callback);
    }

    @Override
    public void post(String url, String content, HttpCallback callback) {
        enqueue(new Request.Builder().url(url).post(RequestBody.create(JSON, content)).build(), callback);
    }

    @Override
    public void cancelAll() {
        client.dispatcher().cancelAll();
    }

    private void enqueue(Request request, final HttpCallback callback) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(OkHttpProvider.this, e);
                }
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                final int code = response.code();
                final String body;
                try {
                    body = response.body() != null ? response.body().string() : null;
                } catch (IOException e) {
                    if (callback != null) {
                        callback.onFailure(OkHttpProvider.this, e);
                    }
                    return;
                } finally {
                    response.close();
                }
                if (callback != null) {
                    callback.onResponse(OkHttpProvider.this, new HttpResponse() {
                        @Override
                        public int getCode() {
                            return code;
                        }

                        @Override
                        public String getBody() {
                            return body;
                        }
                    });
                }
            }
        });
    }
}
