/*
 * Hosts MapSettingsFragment in the container view of its layout.
 */
package com.quavador.dev.assistant.ui.profile.navi;

import android.os.Bundle;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;

public class NaviSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navi_setting_activity);

        // After recreation the fragment manager restores the existing fragment, so the fragment is
        // added only on a fresh start to avoid a duplicate. commitNow attaches it before onCreate
        // returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MapSettingsFragment.newInstance())
                    .commitNow();
        }
    }


}
