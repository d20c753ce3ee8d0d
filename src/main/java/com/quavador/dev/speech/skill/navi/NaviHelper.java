/*
 * Routes navigation requests to one of two map apps through a single shared helper. If the chosen
 * app is installed, the request goes to an INaviClient; if not, the app opens an "uninstalled"
 * screen instead. The helper also reads the home and company addresses from a JSON string in
 * NaviConfig, and it runs an AMap location client whose callback stores the latest POI name and
 * address. init must run before any other instance method, because it sets mConfig, context and
 * the client. startLocation must run before the location getters return live data.
 */
package com.quavador.dev.speech.skill.navi;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.quavador.dev.core.common.AppUtils;
import com.alibaba.android.arouter.launcher.ARouter;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.json.JSONException;
import org.json.JSONObject;

public class NaviHelper {
    private static final String TAG = "NaviHelper";

    public static final String PKG_AMAP = "com.autonavi.minimap";
    public static final String PKG_BAIDUMAP = "com.baidu.BaiduMap";

    public static final String NAME_AMAP = "高德地图";
    public static final String NAME_BAIDU_MAP = "百度地图";

    /**
     * The package name that every open call checks for installation. Both init and resetType set
     * it from the map type name, and it starts as the AMap package.
     */
    private String CUR_PKG = PKG_AMAP;

    private LocalBroadcastManager broadcastManager;
    private Context context;

    private INaviClient naviClient;
    private NaviConfig mConfig;
    private FeedBack feedBack;

    private String desc = "";
    private String address = "";

    private static NaviHelper naviHelper;
    private AMapLocationClient mLocationClient;

    public static NaviHelper getInstance() {
        if (naviHelper == null) naviHelper = new NaviHelper();
        return naviHelper;
    }

    /**
     * If no client exists yet, the config's map type picks both the client and CUR_PKG. Any other
     * type name falls back to AMap.
     */
    public void init(Context context, NaviConfig config, FeedBack feedBack) {
        this.mConfig = config;
        if (mConfig.getMapType().equals("高德地图") && naviClient == null) {
            CUR_PKG = PKG_AMAP;
            naviClient = new AMapClient(context);
        } else if (mConfig.getMapType().equals("百度地图") && naviClient == null) {
            CUR_PKG = PKG_BAIDUMAP;
            naviClient = new BaiduMapClient(context);
        } else {
            CUR_PKG = PKG_AMAP;
            naviClient = new AMapClient(context);
        }

        this.feedBack = feedBack;
        this.context = context;
        broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    /**
     * Updates the config and CUR_PKG. A type name other than the two known names leaves CUR_PKG
     * unchanged.
     */
    public void resetType(String mapType) {
        mConfig.setMapType(mapType);
        if (mapType.equals("高德地图")) CUR_PKG = PKG_AMAP;
        else if (mapType.equals("百度地图")) CUR_PKG = PKG_BAIDUMAP;
    }

    public void resetNaviType(String type) {
        mConfig.setNaviType(type);
    }

    /**
     * An empty argument falls back to the configured type, and a null result from that is treated
     * as empty. Known names map to 0, 1, 3 and 2 (for example "骑行" gives 3), and any other value
     * gives 0, the same as "驾车".
     */
    public int getIntNaviType(String naviType) {
        if (TextUtils.isEmpty(naviType))
            naviType = mConfig.getNaviType();

        int type = 0;

        switch (naviType == null ? "" : naviType) {
            case "驾车":
                type = 0;
                break;
            case "公交":
                type = 1;
                break;
            case "骑行":
                type = 3;
                break;
            case "步行":
                type = 2;
                break;
        }
        return type;
    }

    public String getNaviType() {
        return mConfig.getNaviType();
    }

    public String getDesc() {
        return desc;
    }

    public String getAddress() {
        return address;
    }

    /**
     * Unlike resetCommon, this also passes the new value to the FeedBack listener, if one was
     * given to init.
     */
    public void setCommon(String common) {
        mConfig.setCommon(common);

        if (feedBack != null)
            feedBack.setCommonAddr(common);
    }

    /**
     * Returns null when the stored string is empty, does not start with "{", or has no "home" key.
     * On a parse error it returns a CommonAddr with a null name and coordinates of 0.0. If "lat"
     * or "lon" is missing, optDouble gives NaN.
     */
    public CommonAddr getHomeAddr() {
        if (TextUtils.isEmpty(mConfig.getCommon()) || !mConfig.getCommon().startsWith("{"))
            return null;

        CommonAddr addr = new CommonAddr();
        try {
            JSONObject jsonObject = new JSONObject(mConfig.getCommon());
            if (!jsonObject.has("home"))
                return null;

            JSONObject home = jsonObject.optJSONObject("home");
            addr.setName(home.optString("name"));
            addr.setLat(home.optDouble("lat"));
            addr.setLon(home.optDouble("lon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return addr;
    }

    public CommonAddr getCompanyAddr() {
        if (TextUtils.isEmpty(mConfig.getCommon()) || !mConfig.getCommon().startsWith("{"))
            return null;

        CommonAddr addr = new CommonAddr();
        try {
            JSONObject jsonObject = new JSONObject(mConfig.getCommon());
            if (!jsonObject.has("company"))
                return null;

            // getJSONObject throws if "company" is not an object, so that case returns the
            // default-filled address through the catch. The "home" lookup uses optJSONObject
            // instead.
            JSONObject company = jsonObject.getJSONObject("company");
            addr.setName(company.optString("name"));
            addr.setLat(company.optDouble("lat"));
            addr.setLon(company.optDouble("lon"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        return addr;
    }

    /**
     * This and the three open methods below share one pattern. They forward the request only if
     * CUR_PKG is installed; otherwise they open the uninstalled screen and send nothing to the
     * client.
     */
    public void openWithNaviInfo(double lat, double lon, String... args) {
        if (AppUtils.isAppAvailable(context, CUR_PKG)) {
            if (naviClient != null)
                naviClient.openWithNaviInfo(lat, lon, args);
        } else {
            sendBroadcastNoInstall(mConfig.getMapType(), CUR_PKG);
        }
    }

    public void openWithLoadPlan(double slat, double slon, String sname, double dlantitude, double dlongitude, String dname, int type) {
        if (AppUtils.isAppAvailable(context, CUR_PKG)) {
            if (naviClient != null)
                naviClient.openWithLoadPlan(slat, slon, sname, dlantitude, dlongitude, dname, type);
        } else {
            sendBroadcastNoInstall(mConfig.getMapType(), CUR_PKG);
        }
    }

    public void openWithLocation() {
        if (AppUtils.isAppAvailable(context, CUR_PKG)) {
            if (naviClient != null)
                naviClient.openWithLocation();
        } else {
            sendBroadcastNoInstall(mConfig.getMapType(), CUR_PKG);
        }
    }

    public void openWithKeywod(String... args) {
        if (AppUtils.isAppAvailable(context, CUR_PKG)) {
            if (naviClient != null)
                naviClient.openWithKeywod(args);
        } else {
            sendBroadcastNoInstall(mConfig.getMapType(), CUR_PKG);
        }
    }

    /**
     * Each call builds a new client. It updates in battery-saving mode every 5 * 60 * 1000 =
     * 300000 ms, with reverse-geocoded addresses, a 3000 ms HTTP timeout and no location cache.
     */
    public void startLocation() {
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(new AMapListener());

        AMapLocationClientOption option = new AMapLocationClientOption();
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        option.setInterval(5 * 60 * 1000);
        option.setNeedAddress(true);
        option.setHttpTimeOut(3000);
        option.setLocationCacheEnable(false);
        mLocationClient.setLocationOption(option);
        mLocationClient.startLocation();
        Log.e(TAG, "startLocation: ");
    }

    /**
     * mLocationClient keeps its reference after onDestroy, so getCity and getLastKnownGPS still
     * query it afterwards.
     */
    public void stopLocation() {
        if (mLocationClient != null) {
            Log.e(TAG, "stopLocation: ");
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
    }

    public void resetCommon(String common) {
        mConfig.setCommon(common);
    }

    /**
     * This opens an activity by ARouter path and sends no broadcast. An empty map type is shown as
     * the AMap name.
     */
    private void sendBroadcastNoInstall(String mapType, String packageName) {
        ARouter.getInstance()
                .build("/main/activity/uninstalled")
                .withString("appName", TextUtils.isEmpty(mapType) ? "高德地图" : mapType)
                .withString("packageName",packageName)
                .navigation();
    }

    /**
     * An inner, non-static class, so each fix writes the outer desc and address fields that
     * getDesc and getAddress return.
     */
    class AMapListener implements AMapLocationListener {

        @Override
        public void onLocationChanged(AMapLocation aMapLocation) {
            Log.i(TAG, "onLocationChanged: " + aMapLocation.toStr());
            desc = aMapLocation.getPoiName();
            address = aMapLocation.getAddress();
        }
    }

    /**
     * Receives the raw common-address string each time setCommon runs.
     */
    public interface FeedBack {
        void setCommonAddr(String str);
    }

    /**
     * Always returns false, whatever the state.
     */
    public boolean isFirstNavi() {
        return false;
    }

    /**
     * With a fix, this returns the area code, not a city name. Before startLocation or without a
     * fix, it returns a fixed city name.
     */
    public String getCity() {
        AMapLocation lastKnownLocation = mLocationClient == null ? null : mLocationClient.getLastKnownLocation();
        return lastKnownLocation == null ? "苏州市" : lastKnownLocation.getAdCode();
    }

    public double[] getLastKnownGPS() {
        // The array order is longitude, then latitude. It is null until startLocation has run and
        // the client has a fix.
        AMapLocation lastKnownLocation = mLocationClient == null ? null : mLocationClient.getLastKnownLocation();
        return lastKnownLocation == null ? null : new double[]{lastKnownLocation.getLongitude(), lastKnownLocation.getLatitude()};
    }

    /**
     * Holds one common address. Its JSON keys name, lat and lon are the same keys getHomeAddr and
     * getCompanyAddr read from each entry.
     */
    public static class CommonAddr {
        private String name;
        private double lat;
        private double lon;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLon() {
            return lon;
        }

        public void setLon(double lon) {
            this.lon = lon;
        }

        /**
         * JSONObject.put rejects a NaN double by throwing, so an address parsed with a missing lat
         * produces JSON with only "name". The lon put is skipped as well.
         */
        @Override
        public String toString() {
            JSONObject json = new JSONObject();
            try {
                json.put("name", name);
                json.put("lat", lat);
                json.put("lon", lon);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json.toString();
        }

        /**
         * Builds the same fields and keys as toString, with the same NaN behavior, but returns the
         * object so the caller can place it inside a larger JSON object.
         */
        public JSONObject toJSON() {
            JSONObject json = new JSONObject();
            try {
                json.put("name", name);
                json.put("lat", lat);
                json.put("lon", lon);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return json;
        }
    }
}
