/*
 * Floating dialog activity reached through the collections route that ProfileFragment opens; its
 * only job is to host a QQCollectionsFragment in its frame container.
 */
package com.quavador.dev.assistant.ui2.profile;

import android.os.Bundle;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.FloatDlgActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/music/activity/collections", extras = 1)
public class CollectionsActivity extends FloatDlgActivity {

    private static final String TAG = "SongListActivity";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);
        // commitNow applies the replacement synchronously, so the fragment is attached before
        // onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, QQCollectionsFragment.newInstance())
                .commitNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
