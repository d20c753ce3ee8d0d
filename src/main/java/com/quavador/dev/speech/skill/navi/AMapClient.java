/*
 * Builds map-app deep-link URIs and starts them as activities for four actions: navigating to a
 * point, planning a route, showing the user's location and searching places by keyword. Each
 * public method formats its URI with Locale.CHINA, aims an Intent at one fixed app package, adds
 * FLAG_ACTIVITY_NEW_TASK and starts it through the Context given to the constructor. The dev and
 * style fields can be changed at any time and are read when the navigation URI is built. The
 * keyword search reads only dev.
 */
package com.quavador.dev.speech.skill.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.util.Arrays;
import java.util.Locale;

public class AMapClient implements INaviClient{

    private static final String TAG = "AMapClient";

    /**0：GPS 不偏转；
     * 1：偏转（高德坐标系）。默认为 1。 */
    public final static int DEV_NOT_ENCODE =  0;
    public final static int DEV_ENCODE = 1;
    //0：速度最快,
    public final static int STYLE_GSYX = 0;
    //    1：费用最少,
    public final static int STYLE_BMSF = 1;
    //    2：高速优先且躲避拥堵,
    public final static int STYLE_GSYX_DBYD = 2;
    //    3：不走高速
    public final static int STYLE_BZGS = 3;
    //    4：躲避拥堵
    public final static int STYLE_DBYD = 4;
    //    5：不走高速且避免收费
    public final static int STYLE_BZGS_BMSF = 5;
    //    6：不走高速且躲避拥堵
    public final static int STYLE_BZGS_DBYD = 6;
    //    7：躲避拥堵且避免收费
    public final static int STYLE_DBYD_BMSF =7;
    //    8：不走高速且避免收费和拥堵
    public final static int STYLE_BZGS_DBYD_BMSF =8;

    /**
     * Sent as the sourceApplication parameter in every URI; static, so all instances share it.
     */
    private static String appName = "xiaochi";
    /**地图：躲避拥堵*/
    private int style = STYLE_DBYD;
    /**是否偏转 默认为偏转*/
    private int dev = DEV_ENCODE;
    /**
     * Used for every startActivity call. It need not be an Activity, because each intent adds
     * FLAG_ACTIVITY_NEW_TASK.
     */
    private Context context;

    public AMapClient(Context context){
        this.context = context;
    }

    /**
     * Affects later navigation and keyword-search URIs; any int is accepted and written as is.
     */
    public void setDev(int dev) {
        this.dev = dev;
    }

    /**
     * There is no range check: any int, not only the STYLE_ values 0 to 8, goes into the next
     * navigation URI unchanged.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * Only address[0] is used as the point name, so at least one address is required or an
     * ArrayIndexOutOfBoundsException is thrown; any other entries only appear in the log.
     */
    @Override
    public void openWithNaviInfo(double lat, double lon, String... address) {
        Log.d(TAG, "openWithNaviInfo: " + Arrays.toString(address));
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // Locale.CHINA keeps a dot as the decimal separator, and %f prints six decimals, so lat
        // 39.9 becomes lat=39.900000. The name is percent-encoded so that a space or & in it
        // cannot break up the query.
        Uri uri = Uri.parse(String.format(Locale.CHINA,
                "androidamap://navi?sourceApplication=%s&poiname=%s&lat=%f&lon=%f&dev=%d&style=%d",
                appName, Uri.encode(address[0]), lat, lon, dev, style));
        Log.d(TAG, "openWithNaviInfo: " + uri.toString());
        intent.setData(uri);
        // If this package is not installed, startActivity throws ActivityNotFoundException, and
        // this method does not catch it.
        intent.setPackage("com.autonavi.minimap");
        // Without this flag, starting an activity from a non-Activity context throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);

    }

    /**
     * Only the start name and the destination are filled in: slat and slon stay empty, dev is
     * fixed at 0 instead of the dev field, and rideType is written into the t parameter.
     */
    @Override
    public void openWithLoadPlan(double startLat, double startLon, String startAddress, double destLat, double destLon, String destAddress, int rideType) {
        Log.d(TAG, "openWithLoadPlan: ");
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        Uri uri = Uri.parse(String.format(Locale.CHINA,
                "amapuri://route/plan/?sourceApplication=%s&slat=&slon=&" +
                        "sname=%s&dlat=%f&dlon=%f&dname=%s&dev=0&t=%d&rideType=bike",
                appName, Uri.encode(startAddress), destLat, destLon, Uri.encode(destAddress), rideType));
        Log.d(TAG, "openWithLoadPlan: " + uri.toString());
        intent.setData(uri);
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openWithLocation() {
        Log.d(TAG, "openWithLocation: ");
        Intent intent = new Intent(Intent.ACTION_VIEW, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        Uri uri = Uri.parse(String.format(Locale.CHINA,
                "androidamap://myLocation?sourceApplication=%s",
                appName));
        intent.setData(uri);
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openWithKeywod(String... keywords) {
        Log.d(TAG, "openWithKeywod: " + Arrays.toString(keywords));
        StringBuilder keyword = new StringBuilder();
        // keywords[0] must exist, so a call with no arguments throws before any URI is built.
        if (!TextUtils.isEmpty(keywords[0])){
            keyword.append(keywords[0]);
        }
        // Non-empty keywords are joined by single spaces. For example, {"", "coffee", null, "tea"}
        // gives " coffee tea", and the check below removes its leading space.
        for (int i1 = 1; i1 < keywords.length; i1++) {
            if (!TextUtils.isEmpty(keywords[i1])) {
                keyword.append(" ");
                keyword.append(keywords[i1]);
            }
        }
        // A leading space appears only when keywords[0] was empty and a later keyword was not. If
        // every keyword is empty, the URI carries keywords= with nothing after it.
        if (keyword.length()>0 && keyword.charAt(0) == ' '){
            keyword.deleteCharAt(0);
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);

        // Uri.encode turns the joining spaces into %20.
        Uri uri = Uri.parse(String.format(Locale.CHINA,
                "androidamap://poi?sourceApplication=%s&keywords=%s&dev=%d",
                appName, Uri.encode(keyword.toString()),dev));
        Log.d(TAG, "openWithKeywod: " + uri.toString());
        intent.setData(uri);
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private int getStyle(String style) {
        int mStyle = 0;
        if (style.contains("躲避拥堵")) {
            if (style.contains("不走高速") && style.contains("避免收费")) {
                mStyle = 8;
            } else if (style.contains("不走高速")) {
                mStyle = 6;
            } else if (style.contains("避免收费")) {
                mStyle = 7;
            } else if (style.contains("高速优先")) {
                mStyle = 2;
            } else {
                mStyle = 4;
            }
        } else {
            if (style.contains("高速优先")) {
                mStyle = 0;
            } else if (style.contains("避免收费")) {
                if (style.contains("不走高速")) {
                    mStyle = 5;
                } else {
                    mStyle = 1;
                }
            } else if (style.contains("不走高速")) {
                mStyle = 3;
            }
        }
        return mStyle;
    }

}
