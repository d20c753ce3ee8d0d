/*
 * Hosts the WeChat settings screen in an activity built on FloatDlgActivity and reachable by its
 * router path, placing a WechatFragment into the content container and resetting the in-DM live
 * state.
 */
package com.quavador.dev.assistant.ui.settings.wechat;

import android.os.Bundle;

import butterknife.ButterKnife;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.FloatDlgActivity;
import com.quavador.dev.core.business.LiveState;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/wechat/activity/settings", extras = 1)
public class WechatSettingsActivity extends FloatDlgActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wechat_settings_activity);
        ButterKnife.bind(this);
        // Only on first creation: after recreation the fragment manager restores the existing
        // fragment, and a fresh WechatFragment would replace it and drop its restored state.
        if (savedInstanceState == null) {
            // commitNow applies the transaction before onCreate continues.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.id_frag_content, new WechatFragment())
                    .commitNow();
        }

        // Runs on every creation, recreation included.
        LiveState.getInDmState().setValue(false);
    }
}
