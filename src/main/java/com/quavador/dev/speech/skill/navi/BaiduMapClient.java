/*
 * Launches a map app through the INaviClient methods with a smaller style set than the other
 * client and a default style of 0. Its URIs use the same androidamap scheme and target package, so
 * it opens the same app. Each implemented method builds an Intent with FLAG_ACTIVITY_NEW_TASK and
 * starts it through the constructor's Context.
 */
package com.quavador.dev.speech.skill.navi;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Locale;

public class BaiduMapClient implements INaviClient {
    /**0：GPS 不偏转；
     * 1：偏转（高德坐标系）。默认为 1。 */
    public final static int DEV_NOT_ENCODE =  0;
    public final static int DEV_ENCODE = 1;

    /**地图：速度最快*/
    public final static int STYLE_HIGHWAY =0;
    /**地图：不走高速*/
    public final static int STYLE_SKIP_HIGHWAY = 3;
    /**地图：躲避拥堵*/
    public final static int STYLE_SKIP_BLOCKUP = 4;
    /**地图：躲避拥堵且避免收费*/
    public final static int STYLE_SKIP_BLOCKUP_AND_NOTOLL = 7;
    /**地图：速度最快*/
    private int style = STYLE_HIGHWAY;
    /**是否偏转 默认为偏转*/
    private int dev = DEV_ENCODE;
    private static String appName = "xiaochi";
    private Context context;

    public BaiduMapClient(Context context){
        this.context = context;
    }

    /**
     * Any int is accepted and sent as dev in later navigation and keyword-search URIs.
     */
    public void setDev(int dev) {
        this.dev = dev;
    }

    /**
     * Any int is accepted and written unchanged into the next navigation URI's style parameter.
     */
    public void setStyle(int style) {
        this.style = style;
    }

    /**
     * address[0] is required and is the only element used. lat and lon are formatted with six
     * decimals under Locale.CHINA, for example 39.9 becomes 39.900000.
     */
    @Override
    public void openWithNaviInfo(double lat, double lon, String... address) {
        Intent intent = new Intent();
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(String.format(Locale.CHINA,"androidamap://navi?sourceApplication=%s&poiname=%s&lat=%f&lon=%f&dev=%d&style=%d", appName,Uri.encode(address[0]), lat, lon, dev, style)));
        intent.setPackage("com.autonavi.minimap");
        // Lets the activity start from a non-Activity context; without it startActivity throws.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    public void openWithLoadPlan(double startLat, double startLon, String startAddress, double destLat, double destLon, String destAddress, int rideType) {

    }

    @Override
    public void openWithLocation() {
        Intent intent = new Intent(Intent.ACTION_VIEW, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(String.format(Locale.CHINA,"androidamap://myLocation?sourceApplication=%s", appName)));
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Only keywords[0] is sent, percent-encoded. Other keywords are ignored, and a call with no
     * arguments throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public void openWithKeywod(String... keywords) {
        Intent intent = new Intent(Intent.ACTION_VIEW, null);
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        intent.setData(Uri.parse(String.format(Locale.CHINA,
                "androidamap://poi?sourceApplication=%s&keywords=%s&dev=%d",
                appName,Uri.encode(keywords[0]),dev)));
        intent.setPackage("com.autonavi.minimap");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
