/*
 * Shows one carousel entry in a WebView. ButterKnife binds the views, ARouter injection fills
 * mCarousel from the intent, and then the entry's redirection URL is loaded and its title shown.
 * The back icon finishes the screen, and onDestroy takes the WebView out of its parent and
 * destroys it.
 */
package com.quavador.dev.assistant.ui.discover;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dca.entity.home.Carousel;
import com.quavador.dev.assistant.R;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/discover/Activity/BannerDetailActivity")
public class BannerDetailActivity extends AppCompatActivity {

    private final String TAG = "BannerDetailActivity";

    /**
     * Shared with DiscoverFragment, which passes the clicked Carousel under this key.
     */
    public static final String PARAM = "mCarousel";
    @Autowired(name = PARAM)
    Carousel mCarousel;

    @BindView(R.id.iv_back)
    ImageView mBackIv;
    @BindView(R.id.webview)
    WebView mWebview;
    @BindView(R.id.tv_title)
    TextView mTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_banner_detail);
        ButterKnife.bind(this);

        // Must run before the null check below, which reads the injected mCarousel.
        ARouter.getInstance().inject(this);

        Log.d(TAG, "xxx : " + mCarousel);
        if (mCarousel != null) {
            Log.d(TAG, "load url : " + mCarousel.getRedirection());
            mWebview.loadUrl(mCarousel.getRedirection());
            String title = mCarousel.getTitle();
            // A null or empty title leaves tv_title with the layout's own text.
            if (!TextUtils.isEmpty(title)) {
                mTitle.setText(title);
            }
        }

    }

    @OnClick(R.id.iv_back)
    void back() {
        finish();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Null only if binding never ran. Otherwise the WebView is removed from its parent before
        // destroy() is called.
        if (mWebview != null) {
            ((ViewGroup) mWebview.getParent()).removeView(mWebview);
            mWebview.destroy();
        }
    }

}
