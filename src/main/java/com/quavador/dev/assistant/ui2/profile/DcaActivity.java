/*
 * Hosts a DCA web view fragment for the page named by the webType intent extra, such as the skill
 * store or the smart-home device list. onCreate fills the extra, sets the header from the page
 * type, then asks the auth manager for a DCA token; on success it builds the web view parameters
 * and adds the fragment, and until then the content area stays empty. Back presses and the close
 * button go first to the web view's history, and the fragment reports title changes and exit
 * through the listener this activity implements.
 */
package com.quavador.dev.assistant.ui2.profile;

import ai.dui.sma.dds.DdsClient;
import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.TokenCallback;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dca.DcaSdk;
import com.quavador.dev.dca.web.WebType;
import com.quavador.dev.dca.web.WebViewFragment;
import com.quavador.dev.dca.web.WebViewParam;
import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.FloatDlgActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 技能中心、 智能家居入口
 */
@Route(path = "/dca/activity/container", extras = 1)
public class DcaActivity extends FloatDlgActivity implements WebViewFragment.WebViewFragmentListener {
    private static final String TAG = "DcaActivity";

    @Autowired
    String webType;
    @BindView(R.id.header_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    private WebViewFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must run before getWebType below reads the field.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_bar);
        ButterKnife.bind(this);

        WebType webType = getWebType();
        // Only the device-list page shows the add button, which opens this same route again for
        // the SMARTHOME page.
        if (webType == WebType.SMARTHOME_DEVICE_LIST) {
            tvTitle.setText(R.string.profile_smart_home);
            tvRight.setText(R.string.button_add);
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        Api.get().getAuthManager().queryDCAToken(new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                WebViewParam param = new WebViewParam.Builder()
                        .productId("YOUR_DCA_PRODUCT_ID")
                        .aliasKey("prod")
                        .userId(String.valueOf(Api.get().getAuthManager().getCurrUserId()))
                        .deviceId(getDeviceName())
                        .token(token)
                        .hideTitle(true)
                        .webType(webType).build();

                fragment = DcaSdk.getDcaWebViewFragment(param);
                fragment.setListener(DcaActivity.this);
                getFragmentManager().beginTransaction()
                        .replace(R.id.id_frag_content, fragment).commit();
            }

            @Override
            public void onError(String traceId, String msg) {
                // On failure only a log line is written, and the content area stays empty.
                Log.e(TAG, "queryDCAToken failed, traceId: " + traceId + ", msg: " + msg);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick(R.id.close_btn)
    public void closeActivity() {
        onBackPressed();
    }

    @OnClick(R.id.tv_right)
    public void smartEditClicked() {
        ARouter.getInstance().build("/dca/activity/container")
                .withString("webType", WebType.SMARTHOME.name()).navigation();
    }

    @Override
    public void onBackPressed() {
        // A back press first lets the web view go back a page. The activity closes only when no
        // fragment exists yet or goBack reports there is nothing to go back to.
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onTokenInvalid() {
        Log.d(TAG, "Token invalid");
    }

    @Override
    public void onExit() {
        finish();
    }

    @Override
    public void onTitleChange(String newTitle) {
        tvTitle.setText(newTitle);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clearing the listener stops callbacks into this destroyed activity; fragment is still
        // null if the token never arrived.
        if (fragment != null) {
            fragment.setListener(null);
        }
    }

    /**
     * Falls back to SKILL_STORE for a missing or unknown name. valueOf throws NullPointerException
     * for null and IllegalArgumentException for a name such as "FOO", and both are caught.
     */
    private WebType getWebType() {
        try {
            return WebType.valueOf(webType);
        } catch (Exception e) {
            return WebType.SKILL_STORE;
        }
    }

    private String getDeviceName() {
        return DdsClient.get().getDeviceName();
    }
}
