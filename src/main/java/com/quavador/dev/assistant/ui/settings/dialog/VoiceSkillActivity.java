/*
 * Screen reached through the router path /skill/activity/help that hosts VoiceSkillsFragment in
 * its container. The fragment is added only on a fresh start, because after recreation the
 * fragment manager restores the existing one; commitNow adds it before onCreate returns.
 */
package com.quavador.dev.assistant.ui.settings.dialog;

import android.os.Bundle;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/skill/activity/help")
public class VoiceSkillActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.voice_skill_activity);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, VoiceSkillsFragment.newInstance())
                    .commitNow();
        }
    }
}
