/*
 * Obtains device positions through the AMap location client and pushes each successful fix to the
 * DDS agent as a "location" product context. One process-wide instance holds an application
 * context and two clients: a one-shot client made by startOnce, and a periodic client made by
 * startPosition and released by stopPosition. Both clients deliver to the same listener. It drops
 * failed fixes, reshapes good ones into JSON with a timestamp, and then releases any pending
 * one-shot client.
 */
package com.quavador.dev.assistant.dds;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.quavador.dui.dds.DDS;
import com.quavador.dui.dds.agent.ContextIntent;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import org.json.JSONObject;

public class LocationManager {

    private static final String TAG = "InfoUpload";

    private static LocationManager instance;

    private Context mContext;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClient mOnceClient = null;

    /**
     * The "+0800" suffix is literal text in the pattern, not derived from the device time zone;
     * getNowDate turns the space into a T, giving the form yyyy-MM-ddTHH:mm:ss+0800.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss+0800", Locale.CHINA);

    /**
     * Double-checked lazy creation; only the application context is kept, so the caller's Activity
     * or Service is not held by the singleton.
     */
    public static LocationManager get(Context context) {
        if (instance == null) {
            synchronized (LocationManager.class) {
                if (instance == null) {
                    instance = new LocationManager(context.getApplicationContext());
                }
            }
        }

        return instance;
    }

    private LocationManager(Context context) {
        mContext = context;
    }

    public void startOnce() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationCacheEnable(true);
        option.setOnceLocation(true);
        // Each call creates a fresh client and overwrites mOnceClient; the shared listener
        // destroys it after the first callback.
        mOnceClient = new AMapLocationClient(mContext);
        mOnceClient.setLocationListener(locationListener);
        mOnceClient.setLocationOption(option);
        mOnceClient.startLocation();
    }

    public void startPosition() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setLocationCacheEnable(true);
        option.setOnceLocation(false);
        // The interval is in milliseconds: 60 * 1000 asks for one fix per minute.
        option.setInterval(60 * 1000);
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(locationListener);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
    }

    public void stopPosition() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    private AMapLocationListener locationListener = new AMapLocationListener() {
        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            if (aMapLocation != null) {
                if (aMapLocation.getErrorCode() == 0) {
                    uploadLocation(aMapLocation);
                    Log.i(TAG, aMapLocation.toStr(1));
                } else {
                    Log.e(TAG, "location Error, ErrCode:"
                            + aMapLocation.getErrorCode() + ", errInfo:"
                            + aMapLocation.getErrorInfo());
                }
            }
            // Runs on every callback, success or failure, so the first delivery from either client
            // releases the one-shot client and clears the field.
            if (mOnceClient != null) {
                mOnceClient.onDestroy();
                mOnceClient = null;
            }
        }
    };

    private void uploadLocation(AMapLocation location) {
        // Fixes without a city name are dropped before anything is sent.
        if (TextUtils.isEmpty(location.getCity())) {
            Log.e(TAG, "location missing city info");
            return;
        }
        try {
            JSONObject jsonObject = location.toJson(1)
                    .put("time", getNowDate());
            // Copies lat and lon into latitude and longitude as strings, then removes the short
            // keys, so the context carries only the long names.
            jsonObject.put("latitude", jsonObject.optString("lat"));
            jsonObject.put("longitude", jsonObject.optString("lon"));
            jsonObject.remove("lat");
            jsonObject.remove("lon");
            DDS.getInstance().getAgent().updateProductContext(new ContextIntent("location", jsonObject));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getNowDate() {
        return dateFormat.format(new Date()).replace(" ", "T");
    }
}
