/*
 * Lazily created singleton that builds an auth configuration and owns one LiteAuthProxy. start()
 * stores the bus client, fills the inner AuthPrepare from ConfigManager and reads the auth type
 * over the bus. It then creates and initializes a fresh LiteAuthProxy, whose callback publishes
 * the outcome on the sticky topic "local_auth.finish". startLite, stopLite and release act on that
 * proxy and do nothing when it is null. The device getters read the profile captured right after
 * init and return empty strings when it is null.
 */
package com.quavador.libauth.auth;

import android.text.TextUtils;
import android.util.Log;

import com.quavador.ailog.AILog;
import com.quavador.auth.AIProfile;
import com.quavador.auth.Auth;
import com.quavador.auth.AuthCallback;
import com.quavador.auth.LiteAuthProxy;
import com.quavador.auth.config.AuthConfig;
import com.quavador.common.AuthErrors;
import com.quavador.dui.BusClient;
import com.quavador.libbase.BaseContext;
import com.quavador.libbase.config.ConfigManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class AuthProxy {
    private static volatile AuthProxy instance = null;

    private BusClient busClient;
    private AuthPrepare authPrepare = new AuthPrepare();

    public AIProfile profile;
    private LiteAuthProxy liteAuthProxy;

    /**
     * Double-checked locking on the volatile field; an Auth object is created once, inside the
     * lock and before the first AuthProxy, and is not kept.
     */
    public static AuthProxy getInstance() {
        if (instance == null) {
            synchronized (AuthProxy.class) {
                if (instance == null) {
                    new Auth();
                    instance = new AuthProxy();
                }
            }
        }
        return instance;
    }

    private AuthProxy() {
    }

    private void onAuthSuccess() {
        AILog.i("AuthProxy", "auth success...");
        busClient.publishSticky("local_auth.finish", "{\"state\": \"success\"}");
    }

    /**
     * Publishes JSON with state "failed" plus errId and error; if a put throws, the fields added
     * so far are still published.
     */
    private void onAuthFail(String errId, String error) {
        AILog.e("AuthProxy", "auth fail. errId = " + errId + ", errMsg = " + error);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("state", "failed");
            jsonObject.put("errId", errId);
            jsonObject.put("error", error);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        busClient.publishSticky("local_auth.finish", jsonObject.toString());
    }

    /**
     * Requires a non-null client, which is used right away for the auth type lookup; prepare()
     * does not touch authType, so that value comes only from the bus.
     */
    public void start(BusClient client) {
        this.busClient = client;
        authPrepare.prepare();
        authPrepare.authType = busClient.call("/local_keys/auth_type", "get").getStringResult();
        startAuth();
    }

    private void startAuth() {
        // Calling start again releases the previous proxy first, so only one LiteAuthProxy is live
        // at a time.
        if (liteAuthProxy != null) {
          liteAuthProxy.release();
          liteAuthProxy = null;
        }
        liteAuthProxy = new LiteAuthProxy();

        Map<String, Object> map = new HashMap<>();
        // deviceName is always set, possibly to an empty string or to null when DEVICE_INFO could
        // not be parsed; sdkName (default "dds_android") is sent only together with a non-empty
        // sdkVersion.
        map.put("deviceName", authPrepare.deviceName);
        if (!TextUtils.isEmpty(authPrepare.sdkVersion)) {
            map.put("sdkName", authPrepare.sdkName);
            map.put("sdkVersion", authPrepare.sdkVersion);
        }

        AuthConfig config = new AuthConfig.Builder()
                .setAuthServer(authPrepare.authServer)
                .setProductId(authPrepare.productId)
                .setProductKey(authPrepare.productKey)
                .setProductSecret(authPrepare.productSecret)
                .setApiKey(authPrepare.apiKey)
                .setDeviceId(authPrepare.deviceId)
                .setDeviceInfo(map)
                .setTimeout(5000L)
                .setProfilePath(authPrepare.profilePath)
                .setCustomSha256(authPrepare.customSha256)
                .setNeedReplaceProfile(authPrepare.needReplaceProfile)
                .setOfflineProfileName(authPrepare.offlineProfileName)
                .build();

        Log.e("AuthProxy", "config " + config.toString());
        liteAuthProxy.init(BaseContext.getContext(), config, new AuthResultCallback());

        // Read once right after init and not refreshed by the auth callbacks; it may be null,
        // which the getters below handle.
        profile = liteAuthProxy.getProfile();
    }

    public void startLite() {
      if (liteAuthProxy != null) {
        liteAuthProxy.start();
      }
    }

    public void stopLite() {
      if (liteAuthProxy != null) {
        liteAuthProxy.stop();
      }
    }

    /**
     * After release, isAuthed returns false and the device getters return "" until start runs
     * again.
     */
    public void release() {
        if (liteAuthProxy != null) {
          liteAuthProxy.release();
        }
        liteAuthProxy=null;
        profile = null;
    }

    public boolean isAuthed() {
      if (liteAuthProxy == null) {
        AILog.w("AuthProxy", "mLiteAuthProxy is null");
        return false;
      }
      return liteAuthProxy.isAuthed();
    }

    public String getDeviceName() {
        if (profile == null) {
          AILog.w("AuthProxy", "AIProfile is null");
          return "";
        }
        return profile.getDeviceName();
    }

    public String getDeviceSecret() {
        if (profile == null) {
          AILog.w("AuthProxy", "AIProfile is null");
          return "";
        }
        return profile.getDeviceSecret();
    }

    /**
     * With no profile both values are empty, giving {"deviceName":"","deviceSecret":""}; only the
     * name is logged.
     */
    public String getDeviceInfo() {
        String deviceName = getDeviceName();
        String deviceSecret = getDeviceSecret();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("deviceName", deviceName);
            jsonObject.put("deviceSecret", deviceSecret);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = jsonObject.toString();
        AILog.d("AuthProxy", "getDeviceInfo, deviceName = " + deviceName);
        return result;
    }

    public AIProfile getProfile() {
        return profile;
    }

    public String getAuthServer() {
        return authPrepare.authServer;
    }

    public String getAuthType() {
        return authPrepare.authType;
    }


    /**
     * Maps the library error code through AuthErrorMapper to the id and message that onAuthFail
     * publishes.
     */
    private class AuthResultCallback implements AuthCallback {

        @Override
        public void onFailure(AuthErrors.ErrorCode error) {
            AuthErrorMapper.ErrorInfo errorInfo = AuthErrorMapper.map(error);
            onAuthFail(errorInfo.getErrId(), errorInfo.getErrMsg());
        }

        @Override
        public void onSuccess() {
            onAuthSuccess();
        }
    }

  /**
   * Plain holder filled by prepare(); its values are read by startAuth, getAuthServer and
   * getAuthType.
   */
  private class AuthPrepare {
    String authServer;
    String licenceId;
    String apiKey;
    String productKey;
    String productSecret;
    String productId;
    String deviceId;
    String deviceName;
    String sdkVersion;
    String profilePath;
    String customSha256;
    String offlineProfileName;
    /**
     * Only the exact config value "false" turns this off; an empty value, "FALSE" or any other
     * text leaves it true.
     */
    boolean needReplaceProfile = true;
    String sdkName = "dds_android";
    String authType;

    private void prepare() {
        AILog.d("AuthProxy", "prepar start...");
        authServer = ConfigManager.getInstance().getString("AUTH_SERVER");
        // A missing or empty AUTH_SERVER falls back to the default server.
        if (TextUtils.isEmpty(authServer)) {
            authServer = "https://auth.dui.ai";
        }
        productId = ConfigManager.getInstance().getString("PRODUCT_ID");
        // apiKey uses the two-argument getString with "unknown" as its fallback; the other keys
        // are read without one.
        apiKey = ConfigManager.getInstance().getString("API_KEY", "unknown");
        productKey = ConfigManager.getInstance().getString("PRODUCT_KEY");
        productSecret = ConfigManager.getInstance().getString("PRODUCT_SECRET");
        licenceId = ConfigManager.getInstance().getString("PRODUCT_LICENSE_ID");
        profilePath = ConfigManager.getInstance().getString("PROFILE_PATH");
        // An empty PROFILE_PATH falls back to ConfigManager's default path, requested with an
        // empty argument array.
        if (TextUtils.isEmpty(profilePath)) {
            profilePath = ConfigManager.getInstance().getDefaultProfilePath(new String[0]);
        }
        customSha256 = ConfigManager.getInstance().getString("CUSTOM_SHA256");
        String replaceProfile = ConfigManager.getInstance().getString("NEED_REPLACE_PROFILE");
        if (!TextUtils.isEmpty(replaceProfile)) {
            if (TextUtils.equals(replaceProfile, "false")) {
                needReplaceProfile = false;
            }
        }
        offlineProfileName = ConfigManager.getInstance().getString("OFFLINE_PROFILE_NAME");

        parseDeviceInfo();

        Log.d("AuthProxy", "prepar result -> " + toString());
    }

    private void parseDeviceInfo(){
        // DEVICE_INFO must be a JSON object; missing keys become "" through optString, and on a
        // JSONException the three fields keep their earlier values (null on the first call).
        String deviceInfo = ConfigManager.getInstance().getString("DEVICE_INFO");
        try {
            JSONObject jsonObject = new JSONObject(deviceInfo);
            deviceId= jsonObject.optString("deviceId");
            deviceName=jsonObject.optString("deviceName");
            sdkVersion=jsonObject.optString("sdkVersion");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


    @Override
    public String toString() {
        // productSecret is printed as "***"; customSha256, offlineProfileName, needReplaceProfile
        // and authType are not included.
        return "InnerPrepare{" +
                "authServer='" + authServer + '\'' +
                ", licenceId='" + licenceId + '\'' +
                ", apiKey='" + apiKey + '\'' +
                ", productKey='" + productKey + '\'' +
                ", productSecret='" + "***" + '\'' +
                ", productId='" + productId + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", sdkVersion='" + sdkVersion + '\'' +
                ", profilePath='" + profilePath + '\'' +
                ", sdkName='" + sdkName + '\'' +
            '}';
    }
}
}
