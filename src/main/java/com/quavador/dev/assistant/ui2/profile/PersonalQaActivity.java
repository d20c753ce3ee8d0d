/*
 * Shows the user's personal question-and-answer knowledge base in a CustomQAFragment inside a
 * floating dialog. The header gets a fixed title and an add label, then a DCA token is requested.
 * On success the fragment is built for the CUSTOM_QA page and added; on failure the error message
 * is toasted and the activity closes. Once the fragment exists, the add button, back press and
 * close button all go through it, and its title and exit events come back through the listener.
 */
package com.quavador.dev.assistant.ui2.profile;

import ai.dui.sma.dds.DdsClient;
import ai.dui.xiaoting.pbsv.auth.Api;
import ai.dui.xiaoting.pbsv.auth.auth.TokenCallback;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.FloatDlgActivity;
import com.quavador.dev.dca.web.CustomQAFragment;
import com.quavador.dev.dca.web.WebType;
import com.quavador.dev.dca.web.WebViewFragment;
import com.quavador.dev.dca.web.WebViewParam;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * 个人知识库界面
 */
@Route(path = "/dca/activity/person-qa", extras = 1)
public class PersonalQaActivity extends FloatDlgActivity implements WebViewFragment.WebViewFragmentListener {

    @BindView(R.id.header_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    /**
     * Null until the token request succeeds, which is why smartEditClicked and onBackPressed check
     * it.
     */
    CustomQAFragment fragment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_bar);
        ButterKnife.bind(this);

        tvTitle.setText(R.string.profile_personal_qa);
        tvRight.setText(R.string.button_add);

        Api.get().getAuthManager().queryDCAToken(new TokenCallback() {
            @Override
            public void onSuccess(String token) {
                WebViewParam param = new WebViewParam.Builder()
                        .productId("YOUR_DCA_PRODUCT_ID")
                        .aliasKey("prod")
                        .userId(String.valueOf(Api.get().getAuthManager().getCurrUserId()))
                        .deviceId(getDeviceName())
                        .token(token)
                        .webType(WebType.CUSTOM_QA).build();

                fragment = CustomQAFragment.newInstance(param);
                fragment.setListener(PersonalQaActivity.this);
                getFragmentManager().beginTransaction().replace(R.id.id_frag_content, fragment).commit();
            }

            @Override
            public void onError(String traceId, String msg) {
                Toast.makeText(PersonalQaActivity.this, msg, Toast.LENGTH_SHORT).show();
                finish();
            }
        });
    }

    @OnClick(R.id.close_btn)
    public void closeActivity() {
        onBackPressed();
    }

    @OnClick(R.id.tv_right)
    public void smartEditClicked() {
        // Clicks made before the fragment is added do nothing.
        if (fragment != null) {
            fragment.gotoCreatePage();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first navigates inside the fragment. The activity closes only when there is no
        // fragment or it has nothing to go back to.
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }

    private String getDeviceName() {
        return DdsClient.get().getDeviceName();
    }

    /**
     * Errors reported by the fragment are ignored here.
     */
    @Override
    public void onError(int code, String msg) {
    }

    @Override
    public void onExit() {
        finish();
    }

    @Override
    public void onTitleChange(String newTitle) {
        tvTitle.setText(newTitle);
    }

}
