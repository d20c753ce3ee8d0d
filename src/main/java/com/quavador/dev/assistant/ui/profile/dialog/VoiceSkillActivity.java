/*
 * A screen reached through the route path below whose only job is to host VoiceSkillsFragment in
 * its container.
 */
package com.quavador.dev.assistant.ui.profile.dialog;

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
        // On recreation the fragment manager restores the existing fragment, so adding it only on
        // first creation avoids a second copy. commitNow applies the change synchronously.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, VoiceSkillsFragment.newInstance())
                    .commitNow();
        }
    }
}
