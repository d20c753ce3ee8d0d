package com.quavador.dca;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.quavador.dev.dca.web.CustomQAFragment;
import com.quavador.dev.dca.web.WebType;
import com.quavador.dev.dca.web.WebViewFragment;
import com.quavador.dev.dca.web.WebViewParam;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Client of the content server (home banners, Hi-Fi catalogue, audiobooks, the user's
 * collection). The server's address is the setting "dca.server" (a system property, default
 * http://127.0.0.1:8093/). Every answer reaches its Callback on the main thread.
 */
public class DcaSdk {

    public static final String SERVER_SETTING = "dca.server";
    public static final String MANUFACTURE_SECRET_SETTING = "dca.manufacture.secret";
    public static final String H5_SETTING = "dca.h5";
    private static final String DEFAULT_SERVER = "http://127.0.0.1:8093/";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static String server;
    private static DcaApi api;

    /**
     * The secret of this product's maker that the web pages ask for; the setting
     * "dca.manufacture.secret", empty when not set.
     */
    public static String getManufactureSecret() {
        return System.getProperty(MANUFACTURE_SECRET_SETTING, "");
    }

    /**
     * The base of the web pages, in place of HttpConstants.H5_BASE_URL; the setting "dca.h5",
     * default http://127.0.0.1:8093/storecenter.
     */
    public static String getH5BaseUrl() {
        return System.getProperty(H5_SETTING, DEFAULT_SERVER + "storecenter");
    }

    public static HifiManager getHifiManager() {
        return new HifiManager(api());
    }

    public static AppManager getAppManager() {
        return new AppManager(api());
    }

    public static ResourceManager getResourceManager() {
        return new ResourceManager(api());
    }

    public static UserManager getUserManager() {
        return new UserManager(api());
    }

    /**
     * The page of the content server's web side that the param's web type names; the custom Q&A
     * page has its own fragment.
     */
    public static WebViewFragment getDcaWebViewFragment(WebViewParam param) {
        if (param.getWebType() == WebType.CUSTOM_QA) {
            return CustomQAFragment.newInstance(param);
        }
        WebViewFragment fragment = new WebViewFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("webViewParam", param);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Built for the server the setting names, and built again when the setting changes.
     */
    private static synchronized DcaApi api() {
        String url = System.getProperty(SERVER_SETTING, DEFAULT_SERVER);
        if (!url.endsWith("/")) {
            url = url + "/";
        }
        if (api == null || !url.equals(server)) {
            server = url;
            api = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .build()
                    .create(DcaApi.class);
        }
        return api;
    }

    /**
     * Sends the call and hands its data, or the failure, to the callback on the main thread.
     */
    static <T> Call<DcaResponse<T>> enqueue(Call<DcaResponse<T>> call, final Callback<T> callback) {
        call.enqueue(new retrofit2.Callback<DcaResponse<T>>() {
            @Override
            public void onResponse(Call<DcaResponse<T>> call, final Response<DcaResponse<T>> response) {
                final DcaResponse<T> body = response.body();
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (body == null) {
                            callback.onFailure(-1, "http " + response.code());
                        } else if (body.code != 0) {
                            callback.onFailure(body.code, body.message);
                        } else {
                            callback.onSuccess(body.data);
                        }
                    }
                });
            }

            @Override
            public void onFailure(Call<DcaResponse<T>> call, final Throwable t) {
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onFailure(-1, String.valueOf(t.getMessage()));
                    }
                });
            }
        });
        return call;
    }
}
