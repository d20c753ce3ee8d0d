/*
 * Shows one web page inside a floating dialog activity. The title and url fields are injected from
 * the intent extras, and a WebView is built in code, set up by registerContainer and added to fill
 * the container. update() then sets the window title and loads the url. A later intent reuses the
 * same WebView through onNewIntent, and onDestroy detaches and destroys it.
 */
package com.quavador.dev.assistant.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quavador.dev.assistant.R;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * to load a web page.
 * Intent extras:
 * - title, title of the page
 * - url , url of the page
 */
@Route(path = "/main/activity/dialog-web", extras = 1)
public class WebFloatBtnActivity extends FloatDlgActivity {

    @BindView(R.id.webview_container)
    FrameLayout webViewFrameLayout;
    private WebView webView;

    @Autowired
    String title;

    @Autowired
    String url;

    @Override
    protected void onCreate(Bundle b) {
        super.onCreate(b);
        // Must run before update(), which reads the title and url fields this fills.
        ARouter.getInstance().inject(this);
        this.setContentView(R.layout.activity_web);
        // Binding needs the content view set first, because the required container lookup throws
        // if the view is absent.
        ButterKnife.bind(this);

        webView = new WebView(getApplicationContext());
        registerContainer(webView, null);
        // Settings are applied before the view is attached and before any page loads.
        webViewFrameLayout.addView(webView, FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        update();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // inject reads the extras from getIntent(), so the new intent is stored first and update()
        // shows its title and url.
        setIntent(intent);
        ARouter.getInstance().inject(this);
        update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is detached from its container before destroy() is called on it.
        webViewFrameLayout.removeAllViews();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    //configure the web settings and drop the built-in javascript bridges
    private void registerContainer(WebView webView, WebChromeClient chromeClient) {
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setDisplayZoomControls(false);
        webSettings.setBuiltInZoomControls(true);
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        // onCreate passes null here, so no chrome client is installed.
        webView.setWebChromeClient(chromeClient);
    }

    private void update() {
        setTitle(title);
        // A null or empty url still updates the title but leaves any page already loaded in place.
        if (!TextUtils.isEmpty(url))
            webView.loadUrl(url);
    }

}
