/*
 * Specializes the DCA web fragment for the Q&A page: it is built from a serialized WebViewParam,
 * routes page titles and load errors to the fragment listener, and loads its page in onCreateView
 * only when both user ID and product ID are set. For the CUSTOM_QA type the base class skips its
 * own load in onViewCreated, so this is the only load; without the IDs it shows a login prompt and
 * leaves the view empty.
 */
package com.quavador.dev.dca.web;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.Toast;

import com.quavador.dca.DcaSdk;
import com.quavador.dev.dca.HttpConstants;

public class CustomQAFragment extends WebViewFragment {

    private static final String TAG = "CustomQAFragment";

    private static final String WEB_VIEW_PARAM = "webViewParam";

    /**
     * Uses the same argument key that WebViewFragment.onCreate reads, so the base fields are
     * filled before onCreateView runs.
     */
    public static CustomQAFragment newInstance(WebViewParam webViewParams) {
        CustomQAFragment fragment = new CustomQAFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(WEB_VIEW_PARAM, webViewParams);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // mListener is called here without a null check, so setListener must run before the first
        // page reports a title.
        mWebview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                super.onReceivedTitle(view, title);
                mListener.onTitleChange(title);
            }
        });
        // Replaces the client installed in CustomWebview.init; extending CustomWebviewClient keeps
        // the progress HUD and page-URL tracking while adding error forwarding.
        mWebview.setWebViewClient(new SkillCustomWebviewClient());

        if (TextUtils.isEmpty(mUserId) || TextUtils.isEmpty(mProductId)) {
            Toast.makeText(getActivity(), "请先登录", Toast.LENGTH_LONG).show();
        } else {
            loadWebview(mParam.getWebType());
        }

        return view;
    }

    public void gotoCreatePage() {
        // Builds the create route on the SDK's H5 base, giving <base>/cstore/#/ba/qa/create.
        mWebview.loadUrl(HttpConstants.QA_URL.replace(HttpConstants.H5_BASE_URL, DcaSdk.getH5BaseUrl())
                + "/create");
    }

    class SkillCustomWebviewClient extends CustomWebview.CustomWebviewClient {
        @Override
        public void onReceivedError(WebView view, int errorCode,
                                    String description, String failingUrl) {
            Log.d(TAG, "onReceivedError : " + errorCode + " " + description);
            super.onReceivedError(view, errorCode, description, failingUrl);
            // Skipped when no listener is set, unlike the title callback above.
            if (null != mListener) {
                mListener.onError(errorCode, description);
            }
        }
    }
}
