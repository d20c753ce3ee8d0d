/*
 * Configures a WebView for the DCA H5 pages and pairs it with a client that shows a spinning
 * progress HUD while a page loads. Each constructor runs init, which builds the HUD, applies the
 * settings and installs CustomWebviewClient. That client records each started page URL in pageUrl,
 * which WebViewFragment reads to decide whether the page shares the H5 base origin. A client that
 * replaces this one keeps the HUD and URL tracking only if it extends CustomWebviewClient and
 * calls super.
 */
package com.quavador.dev.dca.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.kaopiz.kprogresshud.KProgressHUD;

@SuppressLint("SetJavaScriptEnabled")
public class CustomWebview extends WebView {
    private static final String TAG = "CustomWebview";

    /**
     * Created in init and cleared in destroy; the client reaches it only through hudOf, so page
     * callbacks after destroy find null and skip the HUD.
     */
    private KProgressHUD hud;
    // The page showing (main frame), set on the UI thread; the JavaScript bridge reads it on its
    // own thread
    volatile String pageUrl = "";

    public CustomWebview(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CustomWebview(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    public CustomWebview(Context context) {
        super(context);
        init(context);
    }

    @Override
    public void destroy() {
        hud = null;
        super.destroy();
    }

    @SuppressLint("NewApi")
    private void init(final Context context) {
        // Cancellable, so the user can dismiss the spinner before onPageFinished dismisses it.
        hud = KProgressHUD.create(context)
                .setStyle(KProgressHUD.Style.SPIN_INDETERMINATE)
                .setCancellable(true);

        this.setVerticalScrollBarEnabled(false);
        this.setHorizontalScrollBarEnabled(false);

        // Older WebViews expose this built-in bridge to page scripts
        if (Build.VERSION.SDK_INT < 19) {
            this.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        WebSettings mWebSettings = this.getSettings();

        // All settings share one try: an exception from any call is only printed and skips the
        // calls after it, while the client below is still installed.
        try {
            mWebSettings.setAllowFileAccess(false);
            mWebSettings.setSupportZoom(false);
            mWebSettings.setBuiltInZoomControls(false);
            mWebSettings.setUseWideViewPort(true);
            mWebSettings.setDomStorageEnabled(true);
            mWebSettings.setLoadWithOverviewMode(true);
            // No cache: every load fetches from the network.
            mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            mWebSettings.setPluginState(WebSettings.PluginState.ON);
            mWebSettings.setDatabaseEnabled(true);

            // Geolocation data goes under the app-private "database" directory; mode 0 is
            // Context.MODE_PRIVATE.
            mWebSettings.setGeolocationDatabasePath(context.getApplicationContext()
                    .getDir("database", 0).getPath());
            mWebSettings.setGeolocationEnabled(true);

            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setSavePassword(false);
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);


            mWebSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
            mWebSettings.setJavaScriptEnabled(true);
            mWebSettings.setSavePassword(false);
            mWebSettings.setJavaScriptCanOpenWindowsAutomatically(true);
            mWebSettings.setAllowFileAccess(false);
            this.setVerticalScrollbarOverlay(true);

            // Writes back the current user-agent string, leaving it unchanged.
            mWebSettings.setUserAgentString(mWebSettings.getUserAgentString());

        } catch (Exception e) {
            e.printStackTrace();
        }
        // Installed last so it is in place even when a settings call throws.
        this.setWebViewClient(new CustomWebviewClient());
    }

    /**
     * Public and static so fragments can extend it; it reaches the HUD only through the view
     * argument, so one client serves any CustomWebview and leaves other WebViews without a HUD.
     */
    public static class CustomWebviewClient extends WebViewClient {

        private static KProgressHUD hudOf(WebView view) {
            // Null for a plain WebView or once destroy has cleared the field.
            return view instanceof CustomWebview ? ((CustomWebview) view).hud : null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returns the default, so the WebView loads the URL itself.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            Log.i(TAG, "onPageStarted");
            super.onPageStarted(view, url, favicon);
            // Records the main-frame URL as the load starts, so isH5Page judges the page now
            // loading rather than the one before it.
            if (view instanceof CustomWebview) {
                ((CustomWebview) view).pageUrl = url;
            }
            KProgressHUD hud = hudOf(view);
            if (hud != null) {
                hud.show();
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            Log.i(TAG, "onPageFinished");
            super.onPageFinished(view, url);
            KProgressHUD hud = hudOf(view);
            if (hud != null) {
                // Pairs with the show in onPageStarted.
                hud.dismiss();
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            Log.d(TAG, "onReceivedError : " + errorCode + " " + description);
            // Only logs; SkillCustomWebviewClient adds forwarding to the fragment listener.
            super.onReceivedError(view, errorCode, description, failingUrl);
        }
    }

}
