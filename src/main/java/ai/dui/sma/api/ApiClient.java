package ai.dui.sma.api;

import ai.dui.sma.ErrorCode;
import ai.dui.sma.Sma;
import ai.dui.sma.util.SmaLog;
import ai.dui.sma.util.ValueHolder;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Licence-check client. The server answers JSON {"code": 0, "challengeResult": "..."} when it
 * accepts the earphone's signature; any other answer refuses it (INVALID). A failed call gives
 * UNKNOWN. The call blocks, at most Sma.getHttpTimeout() ms per connect and read.
 */
public final class ApiClient {
    private static final String TAG = "ApiClient";

    private final OkHttpClient okHttpClient;

    public ApiClient(OkHttpClient okHttpClient) {
        this.okHttpClient = okHttpClient;
    }

    public ValueHolder<AuthResponse> execute(AuthRequest request) {
        ValueHolder<AuthResponse> holder = new ValueHolder<>();
        OkHttpClient client = okHttpClient;
        if (Sma.getHttpTimeout() > 0) {
            client = client.newBuilder()
                    .connectTimeout(Sma.getHttpTimeout(), TimeUnit.MILLISECONDS)
                    .readTimeout(Sma.getHttpTimeout(), TimeUnit.MILLISECONDS)
                    .build();
        }
        try (Response response = client.newCall(request.request).execute()) {
            ResponseBody body = response.body();
            String text = body == null ? "" : body.string();
            SmaLog.trace(TAG, "auth response " + response.code() + ": " + text);
            if (!response.isSuccessful()) {
                holder.index = ErrorCode.INVALID;
                return holder;
            }
            JSONObject json = new JSONObject(text);
            if (json.optInt("code", -1) != 0) {
                holder.index = ErrorCode.INVALID;
                return holder;
            }
            AuthResponse authResponse = new AuthResponse();
            authResponse.challengeResult = json.optString("challengeResult", "");
            holder.index = ErrorCode.SUCCESS;
            holder.value = authResponse;
        } catch (IOException e) {
            SmaLog.errorMessage(TAG, "auth request failed: " + e);
            holder.index = ErrorCode.UNKNOWN;
        } catch (JSONException e) {
            SmaLog.errorMessage(TAG, "auth response unreadable: " + e);
            holder.index = ErrorCode.INVALID;
        }
        return holder;
    }
}
