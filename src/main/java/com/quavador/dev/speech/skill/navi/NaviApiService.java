/*
 * Queries a place-search HTTP service for points of interest and for the region of an IP address,
 * and delivers the results through callbacks. Each request URL is the server read from a system
 * property at call time, then a fixed path carrying the key, then query parameters. OkHttp runs
 * the call asynchronously, so the callbacks fire on its worker thread, not on the caller's thread.
 * A response counts only when the HTTP status succeeds and the JSON info field equals OK; other
 * outcomes go to onError with a message. Each instance reuses one OkHttpClient.
 */
package com.quavador.dev.speech.skill.navi;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NaviApiService {

    private static final String TAG = "NaviApiService";

    /**
     * The place-search server is the setting "navi.server" (a system property), default
     * http://127.0.0.1:8095; baseUrl and IP_URL are its paths.
     */
    public static final String SERVER_SETTING = "navi.server";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8095";

    private static final String baseUrl ="/v3/place/text?key=YOUR_AMAP_KEY";

    private final String IP_URL = "/v3/ip?key=YOUR_AMAP_KEY";

    /**
     * Created by get() on first use. The public constructor can still make separate instances,
     * each with its own OkHttpClient.
     */
    private static NaviApiService naviApiService;

    private OkHttpClient client;

    public NaviApiService(){ client = new OkHttpClient();}

    public static NaviApiService get(){
        if (naviApiService == null) {
            naviApiService = new NaviApiService();
        }
        return naviApiService;
    }

    /**
     * poiKeywords[0] becomes the unencoded types filter, and the remaining entries become
     * keywords. For example, city "Beijing" with {"food", "coffee", "", "tea"} gives
     * &types=food&keywords=coffee|tea&city=Beijing.
     */
    public void searchPoi(final IPoiCallBack callBack, String city, String... poiKeywords) {
        StringBuilder url = new StringBuilder();
        if (poiKeywords.length >= 1) {
            if (!TextUtils.isEmpty(poiKeywords[0])) {
                url.append("&types=");
                url.append(poiKeywords[0]);
            }
        }
        StringBuilder keywords = new StringBuilder();
        // Empty entries are dropped, and each kept entry is percent-encoded and followed by a bar,
        // so the final bar is removed below.
        for (int i = 1; i < poiKeywords.length; i++) {
            if (!TextUtils.isEmpty(poiKeywords[i])) {
                keywords.append(Uri.encode(poiKeywords[i])).append("|");
            }
        }
        if (poiKeywords.length>1&& keywords.length() > 0) {
            keywords.delete(keywords.length()-1, keywords.length());
        }
        // keywords= is always sent, even when it is empty; city is appended raw, without
        // percent-encoding.
        url.append("&keywords=").append(keywords);
        if (!TextUtils.isEmpty(city)) {
            url.append("&city=").append(city);
        }
        // The key is part of baseUrl, so only the query parameters are logged
        Log.e(TAG, "Url params: " + url);
        Request request = new Request.Builder().url(server() + baseUrl + url).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callBack.onError(e.getLocalizedMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // A non-2xx status goes to onError with the HTTP reason phrase.
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        // Only info equal to OK is parsed. Any other value, including a missing
                        // field, reports "return failure".
                        if (object.optString("info").equals("OK")) {
                            JSONArray array = object.optJSONArray("pois");
                            List<Poi> pois = new ArrayList<>();
                            for (int i = 0; i < array.length(); i++) {
                                Poi poi = new Poi();
                                JSONObject jsonObject = array.getJSONObject(i);
                                poi.setName(jsonObject.optString("name"));
                                // location arrives as "lon,lat", so index 1 is latitude:
                                // "116.4,39.9" gives lat 39.9 and lon 116.4.
                                String[] locations = jsonObject.optString("location").split(",");
                                poi.setLat(Double.parseDouble(locations[1]));
                                poi.setLon(Double.parseDouble(locations[0]));
                                poi.setAddress(jsonObject.optString("address"));
                                pois.add(poi);
                            }
                            // The list is delivered even when it is empty.
                            callBack.onResult(pois);
                        } else {
                            callBack.onError("return failure");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callBack.onError(e.getLocalizedMessage());
                    } catch (IOException e) {
                        // An error while reading the body takes the same path as a network
                        // failure, so the caller gets onError.
                        onFailure(call, e);
                    }
                } else {
                    callBack.onError(response.message());
                }
            }
        });
    }

    /**
     * ip is appended without encoding, and only when it is non-empty; otherwise the request
     * carries just the key.
     */
    public void locationIp(final IIpCallback callback, String ip) {
        StringBuilder url = new StringBuilder();
        url.append(server()).append(IP_URL);
        if (!TextUtils.isEmpty(ip)) {
            url.append("&ip=").append(ip);
        }
        Request request = new Request.Builder().url(url.toString()).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onError(e.getLocalizedMessage());
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.isSuccessful()) {
                    try {
                        JSONObject object = new JSONObject(response.body().string());
                        if (object.optString("info").equals("OK")) {
                            Ip ipBean = new Ip();
                            // adcode, city and province are read from the top level of the
                            // response; optString turns any missing field into an empty string.
                            ipBean.setAdcode(object.optString("adcode"));
                            ipBean.setCity(object.optString("city"));
                            ipBean.setProvince(object.optString("province"));
                            callback.onResult(ipBean);
                        } else {
                            callback.onError("return failure");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        callback.onError(e.getLocalizedMessage());
                    } catch (IOException e) {
                        onFailure(call, e);
                    }
                } else {
                    callback.onError(response.message());
                }
            }
        });
    }

    /**
     * Read on every request, so changing the navi.server property affects later calls without
     * recreating the service.
     */
    private static String server() {
        return System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
    }

    public interface IPoiCallBack {
        void onResult(List<Poi> pois);

        void onError(String message);
    }

    public interface IIpCallback{
        void onResult(Ip ip);

        void onError(String message);
    }

}
