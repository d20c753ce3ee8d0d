/*
 * Hosts a web view fragment from the DCA SDK under a header bar, choosing the page from the
 * webType route extra. onCreate injects that extra, maps it to a WebType, sets the header and the
 * right-hand action for the device-list page, then builds and attaches the fragment with the
 * product id, device name and type. The fragment reports back through the listener methods: exit
 * closes the activity and title changes update the header. The back key goes to the fragment
 * first, and the right-hand action reopens this same route with the smart home type.
 */
package com.quavador.dev.assistant.ui.profile.dca;

import android.os.Bundle;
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
import com.quavador.dev.assistant.dds.DuiMainProcess;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

@Route(path = "/dca/activity/container", extras = 1)
public class DcaActivity extends BaseActivity implements WebViewFragment.WebViewFragmentListener {
    private static final String TAG = "DcaActivity";

    private WebViewFragment fragment;

    @BindView(R.id.header_title)
    TextView tvTitle;

    @BindView(R.id.tv_right)
    TextView tvRight;

    @Autowired
    String webType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection must come before getWebType, which reads the webType field it fills.
        ARouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_action_bar);
        ButterKnife.bind(this);

        WebType webType = getWebType();

        // Only the device list page starts with a title and a visible add action; other types keep
        // the action hidden until onTitleChange shows it.
        if (webType == WebType.SMARTHOME_DEVICE_LIST) {
            tvTitle.setText(R.string.profile_smart_home);
            tvRight.setText(R.string.button_add);
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }

        fragment = DcaSdk.getDcaWebViewFragment(new WebViewParam.Builder()
                .productId(getString(R.string.dds_product_id))
                .aliasKey("prod")
                .deviceName(getDeviceName())
                .hideTitle(true)
                .webType(webType)
                .build());

        fragment.setListener(this);
        // replace puts the fragment into the content container, removing any fragment already in
        // it.
        getFragmentManager().beginTransaction().replace(R.id.id_frag_content, fragment).commit();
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
        // Opens a new instance of this activity's own route with the SMARTHOME type name as its
        // extra.
        ARouter.getInstance()
                .build("/dca/activity/container")
                .withString("webType", WebType.SMARTHOME.name())
                .navigation();
    }

    @Override
    public void onBackPressed() {
        // The activity's default back handling runs only when there is no fragment or goBack
        // returns false.
        if (fragment == null || !fragment.goBack()) {
            super.onBackPressed();
        }
    }

    /**
     * dca发出关闭页面通知
     */
    @Override
    public void onExit() {
        finish();
    }


    /**
     * 动态显示标题
     */
    @Override
    public void onTitleChange(String title) {
        tvTitle.setText(title);
        // The add action is shown only when the title equals this exact fixed string.
        if (title.equals("智能家居")) {
            tvRight.setVisibility(View.VISIBLE);
        } else {
            tvRight.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (fragment != null) {
            // Detaches this activity as the fragment's listener as it is destroyed.
            fragment.setListener(null);
        }
    }

    @Override
    public void onError(int i, String s) {

    }

    /**
     * Maps the extra to a WebType by constant name, for example "SMARTHOME" gives
     * WebType.SMARTHOME. A missing extra makes valueOf throw, and so does an unknown name; both
     * fall back to SKILL_STORE.
     */
    private WebType getWebType() {
        try {
            return WebType.valueOf(webType);
        } catch (Exception e) {
            return WebType.SKILL_STORE;
        }
    }

    private String getDeviceName() {
        return DuiMainProcess.get().getDeviceName();
    }
}
