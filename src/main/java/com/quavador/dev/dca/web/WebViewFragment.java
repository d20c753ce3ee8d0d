/*
 * Hosts a CustomWebview that shows one DCA H5 page and bridges it to the app. onCreate unpacks a
 * WebViewParam from the arguments, onCreateView inflates the view and registers a BaseJsToAndroid
 * object under the name "dca", and onViewCreated builds the page URL from the param's WebType and
 * loads it. Page scripts call the bridge for tokens, user ID, navigation and titles; the token,
 * refresh-token and manufacture-secret getters answer only while isH5Page finds the shown page on
 * the H5 base origin. UI work the bridge asks for is posted to mHandler, and a listener set
 * through setListener receives titles and exit requests.
 */
package com.quavador.dev.dca.web;

import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.TokenCallback;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.quavador.bt.assistant.R;
import com.quavador.dca.DcaSdk;
import com.quavador.dev.dca.HttpConstants;

import okhttp3.HttpUrl;

public class WebViewFragment extends Fragment {

    private static final String TAG = "WebViewFragment";
    protected String mProductId;
    protected String mToken;
    protected String mUserId;
    protected WebViewParam mParam;

    protected CustomWebview mWebview;
    /**
     * Last URL handed to the WebView by loadWebview, after placeholder substitution.
     */
    protected String mUrl = "";
    private static final String WEB_VIEW_PARAM = "webViewParam";
    protected String mAliasKey = "";
    /**
     * Bound to the looper of the thread that creates the fragment; bridge methods post to it
     * because they run on the JavaScript bridge thread.
     */
    protected Handler mHandler = new Handler();
    protected WebViewFragmentListener mListener;
    /**
     * Defaults to "-1", which onCreate also uses for an empty version, so the %productVersion%
     * placeholder always gets a value.
     */
    protected String mProductVersion = "-1";

    public WebViewFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments carrying a WebViewParam are required: onViewCreated and loadWebview
        // dereference mParam.
        if (getArguments() != null) {
            mParam = (WebViewParam) getArguments().getSerializable(WEB_VIEW_PARAM);
            mUserId = mParam.getUserId();
            mToken = mParam.getToken();
            mProductId = mParam.getProductId();
            mProductVersion = mParam.getProductVersion();
            Log.i(TAG, "product version is " + mProductVersion);
            // Example: a null or empty version from the param becomes "-1".
            if (TextUtils.isEmpty(mProductVersion)) {
                mProductVersion = "-1";
            }
            mAliasKey = mParam.getAliasKey();
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dca_web_view, container, false);
        // The layout must hold a CustomWebview with id webview, or this cast fails.
        mWebview = (CustomWebview) view.findViewById(R.id.webview);
        // Registered before any load, so scripts can call window.dca from the first page; any page
        // this view loads can reach the bridge, which is why the getters for tokens and the
        // manufacture secret check isH5Page.
        mWebview.addJavascriptInterface(new BaseJsToAndroid(), "dca");
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // CustomQAFragment loads the Q&A page itself once it knows the user
        if (mParam.getWebType() != WebType.CUSTOM_QA) {
            loadWebview(mParam.getWebType());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, setAccessToken, refreshView, goBack and the token callback see a null
        // mWebview and do nothing.
        mWebview.destroy();
        mWebview = null;
    }

    /**
     * Picks the template for webType, swaps the default base for DcaSdk's, then fills the
     * placeholders. Example: SMARTHOME with user u1, product p1, no device ID, version "-1" and
     * alias "" gives
     * ...ddsUserId=u1&productId=p1&productVersion=-1&deviceId=%deviceId%&aliasKey=#/smartHome/skillList.
     * A webType matching no branch leaves url empty.
     */
    protected void loadWebview(WebType webType) {
        String url = "";

        if (webType == WebType.CUSTOM_QA) {
            url = HttpConstants.QA_URL;
        } else if (webType == WebType.SMARTHOME_DEVICE_LIST) {
            url = HttpConstants.SMART_HOME_URL;
        } else if (webType == WebType.SMARTHOME) {
            url = HttpConstants.SMART_HOME_SKILL_URL;
        } else if (webType == WebType.SKILL_STORE) {
            url = HttpConstants.SKILL_HOME_WEB_URL;
        }
        url = url.replace(HttpConstants.H5_BASE_URL, DcaSdk.getH5BaseUrl());

        // An empty ID leaves its placeholder text in the URL rather than an empty value.
        if (!TextUtils.isEmpty(mUserId)) {
            url = url.replace("%userId%", mUserId);
        }

        if (!TextUtils.isEmpty(mProductId)) {
            url = url.replace("%productId%", mProductId);
        }

        if (!TextUtils.isEmpty(mParam.getDeviceId())) {
            url = url.replace("%deviceId%", mParam.getDeviceId());
        }

        url = url.replace("%productVersion%", mProductVersion);
        url = url.replace("%aliasKey%", mAliasKey);

        Log.d(TAG, "load url : " + url);
        mUrl = url;
        // Clears child views added to the WebView before the new page loads.
        mWebview.removeAllViews();
        mWebview.loadUrl(url);
    }

    public void setListener(WebViewFragmentListener listener) {
        mListener = listener;
    }

    /**
     * A fresh DCA token for the page that is already showing: kept, and handed to the page the way
     * a renewed token is when the page comes from the H5 base.
     */
    public void setAccessToken(String token) {
        mToken = token;
        // Off-origin pages are skipped, so the token reaches only a page on the H5 base origin.
        if (mWebview != null && isH5Page()) {
            mWebview.loadUrl("javascript:setToken(\"" + token + "\", true)");
        }
    }

    public void refreshView() {
        Log.i(TAG, "refreshView");
        if (mWebview != null) {
            mWebview.reload();
        }
    }

    /**
     * True when it stepped back in WebView history; false when there is no history or the view is
     * gone, which the bridge's goback turns into an exit request.
     */
    public boolean goBack() {
        if (mWebview != null && mWebview.canGoBack()) {
            mWebview.goBack();
            return true;
        } else {
            return false;
        }
    }

    /**
     * Hook for subclasses: the base never reports a first load, and the bridge's isFirstLoad
     * returns whatever this gives.
     */
    protected boolean isFirstLoaded() {
        return false;
    }

    /**
     * Hook for subclasses, called by the bridge's disFirstLoad; the base does nothing.
     */
    protected void disableFirstLoadFlag() {
    }

    /**
     * Reached from WebView client callbacks or mHandler posts, never straight from the bridge
     * thread.
     */
    public interface WebViewFragmentListener {
        void onError(int failCode, String description);

        void onTitleChange(String title);

        void onExit();
    }

    /**
     * Runs on mHandler's thread after a page reports an invalid token: without a login it only
     * shows a prompt; otherwise it asks the auth manager for a fresh DCA token, hands it to an
     * H5-origin page through setToken and reloads the page either way.
     */
    private void dealTokenInvalid() {
        if (!Api.get().getAuthManager().isLogin()) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
            return;
        }

        Api.get().getAuthManager().queryDCAToken(new TokenCallback() {
            @Override
            public void onSuccess(final String token) {
                Log.i(TAG, "load url set token");
                // Moves the WebView calls onto mHandler's thread, whatever thread the token
                // callback uses.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The view may already be destroyed when the token arrives
                        if (mWebview == null) {
                            return;
                        }
                        if (isH5Page()) {
                            mWebview.loadUrl("javascript:setToken(\"" + token + "\", true)");
                        }
                        mWebview.reload();
                    }
                });
            }

            @Override
            public void onError(String errorCode, String error) {
                // A failed query shows the error text and leaves the page as it is.
                Toast.makeText(getActivity(), error, Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Whether the page showing comes from the H5 base's origin (scheme, host and port): only such a
     * page is handed the tokens and the maker's secret.
     */
    private boolean isH5Page() {
        // Reads mWebview once into a local because bridge calls run off the main thread, where
        // onDestroyView could null the field between the check and the use.
        CustomWebview webview = mWebview;
        HttpUrl page = webview == null ? null : HttpUrl.parse(webview.pageUrl);
        HttpUrl base = HttpUrl.parse(DcaSdk.getH5BaseUrl());
        // An unparseable page or base URL gives false; otherwise scheme, host and port must all
        // match, and HttpUrl fills in default ports, so an https page without a written port
        // matches an https base on 443.
        return page != null && base != null && page.scheme().equals(base.scheme())
                && page.host().equals(base.host()) && page.port() == base.port();
    }


    /**
     * Every method runs on the WebView's JavaScript bridge thread, so each one that touches views
     * or the listener posts to mHandler.
     */
    class BaseJsToAndroid {
        @JavascriptInterface
        public void onTokenInvalid() {
            Log.e(TAG, "onTokenInvalid");
            // Token renewal and toasts need mHandler's thread, not the bridge thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    dealTokenInvalid();
                }
            });
        }

        @JavascriptInterface
        public String getToken() {
            String token = Api.get().getAuthManager().getDCAToken();
            Log.e(TAG, "getToken");
            // Answers "" both when no token exists and when the page is off-origin, so the page
            // cannot tell these two cases apart.
            if (TextUtils.isEmpty(token) || !isH5Page()) {
                return "";
            } else {
                return token;
            }
        }

        @JavascriptInterface
        public String getRefreshToken() {
            String refreshToken = Api.get().getAuthManager().getDCARefreshToken();
            Log.e(TAG, "getRefreshToken");
            if (TextUtils.isEmpty(refreshToken) || !isH5Page()) {
                return "";
            } else {
                return refreshToken;
            }
        }

        @JavascriptInterface
        public void goback() {
            Log.i(TAG, "goback");
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // Steps back in history when possible; on the first page it asks the listener
                    // to exit.
                    if (!goBack() && mListener != null) {
                        mListener.onExit();
                    }
                }
            });
        }

        @JavascriptInterface
        public boolean isFirstLoad() {
            Log.i(TAG, "js called isFirstLoad");
            boolean isFirst = isFirstLoaded();
            Log.i(TAG, "return isFirstLoad : " + isFirst);
            return isFirst;
        }

        @JavascriptInterface
        public void disFirstLoad() {
            Log.i(TAG, "js called disFirstLoad");
            disableFirstLoadFlag();
        }

        @JavascriptInterface
        public void jumpUrl(final String url) {
        }

        @JavascriptInterface
        public String getUserId() {
            Log.i(TAG, "js called getUserId : " + mUserId);
            return mUserId;
        }

        @JavascriptInterface
        public String getManufacture() {
            Log.i(TAG, "js called getManufacture");
            return isH5Page() ? DcaSdk.getManufactureSecret() : "";
        }

        @JavascriptInterface
        public boolean isHideTitle() {
            // Read straight from the param given at creation.
            return mParam.isHideTitle();
        }

        @JavascriptInterface
        public void onTitleChange(final String title) {
            Log.i(TAG, "onTitleChange : " + title);
            // Posted so the listener runs on mHandler's thread and not on the bridge thread.
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mListener != null) {
                        mListener.onTitleChange(title);
                    }
                }
            });
        }
    }

}
