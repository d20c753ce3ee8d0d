package ai.dui.xiaoting.pbsv.auth.user;

import ai.dui.xiaoting.pbsv.auth.AccountHttp;
import ai.dui.xiaoting.pbsv.auth.ResponseCallback;
import ai.dui.xiaoting.pbsv.auth.auth.AuthManager;

import com.google.gson.JsonElement;
import com.quavador.dui.account.AccountConstants;

import java.io.File;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * The signed-in user's data at the account server: profile, feedback and its pictures.
 */
public class UserManager {
    private final AccountHttp http;
    private final AuthManager authManager;

    public UserManager(AccountHttp http, AuthManager authManager) {
        this.http = http;
        this.authManager = authManager;
    }

    /**
     * Fetches the user's profile (ACCOUNT_INFO_API); the signed-in user's is kept as getUserInfo.
     */
    public void queryUser(int userId, UserInfoCallback callback) {
        String url = AccountConstants.ACCOUNT_INFO_API.replace("%userId%", String.valueOf(userId));
        http.get(url, authManager.getDCAToken(), new AccountHttp.Reply() {
            @Override
            public void onData(JsonElement data) {
                UserInfo userInfo = http.gson().fromJson(data, UserInfo.class);
                authManager.updateUserInfo(userInfo);
                callback.onSuccess(userInfo);
            }

            @Override
            public void onFailure(String code, String message) {
                callback.onError(code, message);
            }
        });
    }

    /**
     * Uploads a picture file.
     *
     * @param cacheDir where a copy may be prepared; the file is sent as it is
     */
    public void uploadImageFile(String path, String cacheDir, ResponseCallback<UploadImageResult> callback) {
        File file = new File(path);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("file", file.getName(),
                        RequestBody.create(MediaType.get("application/octet-stream"), file))
                .build();
        http.send(http.request("/user/image", authManager.getDCAToken()).post(body).build(),
                new AccountHttp.Reply() {
                    @Override
                    public void onData(JsonElement data) {
                        callback.onSuccess(http.gson().fromJson(data, UploadImageResult.class));
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        callback.onError(code, message);
                    }
                });
    }

    public void uploadFeedbackInfo(String userId, String deviceName, UploadFeedBackBody body,
                                   ResponseCallback callback) {
        HttpUrl url = HttpUrl.get(AccountConstants.API_BASE + "/user/feedback").newBuilder()
                .addQueryParameter("userId", userId)
                .addQueryParameter("deviceName", deviceName)
                .build();
        RequestBody json = RequestBody.create(MediaType.get("application/json; charset=utf-8"),
                http.gson().toJson(body));
        http.send(new okhttp3.Request.Builder().url(url)
                        .addHeader("Authorization", String.valueOf(authManager.getDCAToken()))
                        .post(json).build(),
                new AccountHttp.Reply() {
                    @Override
                    public void onData(JsonElement data) {
                        callback.onSuccess(null);
                    }

                    @Override
                    public void onFailure(String code, String message) {
                        callback.onError(code, message);
                    }
                });
    }
}
