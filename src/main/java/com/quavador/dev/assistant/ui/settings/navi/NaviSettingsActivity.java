/*
 * Activity that shows MapSettingsFragment in its container view.
 */
package com.quavador.dev.assistant.ui.settings.navi;

import android.os.Bundle;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;

public class NaviSettingsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.navi_setting_activity);

        // The fragment is added only on first creation. After recreation, the fragment manager
        // restores the existing one, and adding again would stack a second copy. commitNow
        // finishes the transaction before onCreate returns.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.container, MapSettingsFragment.newInstance())
                    .commitNow();
        }
    }
}
