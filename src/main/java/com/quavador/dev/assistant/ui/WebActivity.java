/*
 * Shows a web page at the ARouter path /main/activity/web, with its title and address taken from
 * intent extras. onCreate injects the extras, binds the container, adds a WebView and loads the
 * page through update. onNewIntent repeats the injection and update on the same WebView. onDestroy
 * detaches and destroys the WebView.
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

@Route(path = "/main/activity/web")
public class WebActivity extends BaseActivity {

    @Autowired
    String title;
    @Autowired
    String url;
    @BindView(R.id.webview_container)
    FrameLayout webViewFrameLayout;
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ARouter.getInstance().inject(this);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        // Built on the application context rather than the activity. It is added with -1, -1,
        // which means MATCH_PARENT for both width and height.
        webView = new WebView(getApplicationContext());
        registerContainer(webView, null);
        webViewFrameLayout.addView(webView, -1, -1);
        update();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        ARouter.getInstance().inject(this);
        update();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The WebView is removed from its parent before destroy() is called on it.
        webViewFrameLayout.removeAllViews();
        webView.removeAllViews();
        webView.destroy();
        webView = null;
    }

    private void registerContainer(WebView container, WebChromeClient client) {
        WebSettings settings = container.getSettings();
        settings.setJavaScriptEnabled(false);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        settings.setDisplayZoomControls(false);
        settings.setBuiltInZoomControls(true);
        container.removeJavascriptInterface("searchBoxJavaBridge_");
        container.removeJavascriptInterface("accessibility");
        container.removeJavascriptInterface("accessibilityTraversal");
        container.setWebChromeClient(client);
    }

    private void update() {
        setTitle(title);
        // A null or empty url loads nothing and leaves any earlier page shown; setTitle still
        // runs, even with a null title.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }
}
