package ai.dui.xiaoting.pbsv.auth;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quavador.dui.account.AccountConstants;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Requests to the account server (AccountConstants.API_BASE). Every answer is
 * {"code": "0" | error code, "message": "...", "data": ...}; replies are handed to the main thread.
 */
public class AccountHttp {
    private static final MediaType JSON = MediaType.get("application/json; charset=utf-8");

    /**
     * The outcome of one request, called on the main thread.
     */
    public interface Reply {
        void onData(JsonElement data);

        void onFailure(String code, String message);
    }

    private final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(5, TimeUnit.SECONDS)
            .build();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Gson gson = new Gson();

    public Gson gson() {
        return gson;
    }

    /**
     * POSTs body as JSON to API_BASE + path, with the access token when token is not null.
     */
    public void post(String path, Object body, String token, Reply reply) {
        send(request(path, token).post(RequestBody.create(JSON, gson.toJson(body))).build(), reply);
    }

    public void get(String url, String token, Reply reply) {
        Request.Builder builder = new Request.Builder().url(url);
        if (token != null) {
            builder.addHeader("Authorization", token);
        }
        send(builder.build(), reply);
    }

    public Request.Builder request(String path, String token) {
        Request.Builder builder = new Request.Builder().url(AccountConstants.API_BASE + path);
        if (token != null) {
            builder.addHeader("Authorization", token);
        }
        return builder;
    }

    public void send(Request request, Reply reply) {
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // The message ends up in a toast; an UnknownHostException reads "No address ...".
                String message = e.getMessage() == null ? e.toString() : e.getMessage();
                mainHandler.post(() -> reply.onFailure("-1", message));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                String body;
                try {
                    body = response.body() == null ? "" : response.body().string();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                }
                JsonObject answer = null;
                try {
                    answer = gson.fromJson(body, JsonObject.class);
                } catch (RuntimeException e) {
                    // not JSON: reported with the HTTP status below
                }
                if (answer == null || !answer.has("code")) {
                    String message = response.code() + " " + response.message();
                    mainHandler.post(() -> reply.onFailure(String.valueOf(response.code()), message));
                    return;
                }
                String code = answer.get("code").getAsString();
                String message = answer.has("message") && !answer.get("message").isJsonNull()
                        ? answer.get("message").getAsString() : "";
                JsonElement data = answer.get("data");
                if ("0".equals(code)) {
                    mainHandler.post(() -> reply.onData(data));
                } else {
                    mainHandler.post(() -> reply.onFailure(code, message));
                }
            }
        });
    }
}
