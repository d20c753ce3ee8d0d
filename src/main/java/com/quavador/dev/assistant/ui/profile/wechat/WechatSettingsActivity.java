package com.quavador.dev.assistant.ui.profile.wechat;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

/**
 * Registered under a route path so it can be opened by path-based navigation.
 */
@Route(path = "/wechat/activity/settings", extras = 1)
public class WechatSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_settings_activity);
        ButterKnife.bind(this);
        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation; commitNow attaches it synchronously before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.id_frag_content, WechatContactFragment.newInstance())
                    .commitNow();
        }
    }
}
