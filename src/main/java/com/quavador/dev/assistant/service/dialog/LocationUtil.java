/*
 * Requests periodic AMap location fixes and forwards each usable fix to the DDS client as an
 * "upload.location" message. getInstance lazily creates one process-wide instance. startPosition
 * builds a high-accuracy client that polls every LOCATION_INTERVAL seconds, with this object as
 * the listener. stopPosition stops and destroys that client, so it must come after startPosition.
 * Each successful fix is stored; if its city is non-empty, it is uploaded on a new thread as JSON
 * with a timestamp and renamed coordinate keys.
 */
package com.quavador.dev.assistant.service.dialog;

import ai.dui.sma.dds.DdsClient;

import android.content.Context;
import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

import org.json.JSONObject;

public class LocationUtil implements AMapLocationListener {
    private static final String TAG = "LocationUtil";
    private static final int LOCATION_INTERVAL = 30;
    private static LocationUtil mInstance;
    private Context mContext = null;
    private AMapLocationClient mLocationClient = null;
    private AMapLocationClientOption mLocationOption = null;
    private AMapLocation mAMapLocation;

    private LocationUtil(Context context) {
        mContext = context;
    }

    /**
     * Only the first call's context is kept; later calls ignore their argument and get the same
     * instance.
     */
    public static synchronized LocationUtil getInstance(Context context){
        if (mInstance == null){
            mInstance = new LocationUtil(context);
        }
        return mInstance;
    }

    private void publishLocation(String route, String msg) {
        Log.e(TAG, route + ":" + msg);
        // If the client is not ready, the message is dropped after a log line, with no queueing or
        // retry.
        if (DdsClient.get().isReady()) {
            DdsClient.get().publish(
                    route, msg, UUID.randomUUID().toString()
            );
        } else {
            Log.e(TAG, "ERROR! Null BC.");
        }
    }

    private String getNowDate() {
        SimpleDateFormat format = new SimpleDateFormat(
                "yyyy-MM-dd HH:mm:ss+0800", Locale.CHINA);
        Date date = new Date();
        // The pattern's space becomes 'T', and "+0800" is literal text, so every timestamp carries
        // that fixed offset whatever the device zone.
        return format.format(date).replace(" ", "T");
    }

    private void uploadLocation() {
        try {
            JSONObject loc = mAMapLocation.toJson(1);
            loc.put("time", getNowDate());
            // Coordinates are copied as strings under the longer key names, and then the short
            // keys are removed; a missing key yields an empty string.
            loc.put("latitude", loc.optString("lat"));
            loc.put("longitude", loc.optString("lon"));
            loc.remove("lat");
            loc.remove("lon");
            publishLocation("upload.location", loc.toString());
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void stopPosition() {
        mLocationClient.stopLocation();
        mLocationClient.onDestroy();
    }

    public void startPosition() {
        mLocationClient = new AMapLocationClient(mContext);
        mLocationClient.setLocationListener(this);
        mLocationOption = new AMapLocationClientOption();
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationOption.setLocationCacheEnable(true);
        // The interval is given in milliseconds, so 30 seconds becomes 30000.
        mLocationOption.setInterval(LOCATION_INTERVAL * 1000);
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                mAMapLocation = aMapLocation;
                // A fix with an empty city is still stored and logged, but it is not uploaded.
                if (!mAMapLocation.getCity().equals("")){
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            uploadLocation();
                        }
                    }).start();
                }
                Log.i(TAG, mAMapLocation.toStr(1));
            } else {
                Log.e("AmapError","location Error, ErrCode:"
                        + aMapLocation.getErrorCode() + ", errInfo:"
                        + aMapLocation.getErrorInfo());
            }
        }
    }
}
