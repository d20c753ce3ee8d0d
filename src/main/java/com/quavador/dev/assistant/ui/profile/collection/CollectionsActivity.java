/*
 * Hosts the collections screen: it is registered as a router destination at the given path,
 * inflates its layout and places a CollectionsFragment into the frame container.
 */
package com.quavador.dev.assistant.ui.profile.collection;

import android.os.Bundle;

import com.quavador.dev.assistant.R;
import com.quavador.dev.assistant.ui.BaseActivity;
import com.alibaba.android.arouter.facade.annotation.Route;

@Route(path = "/music/activity/collections", extras = 1)
public class CollectionsActivity extends BaseActivity {
    private static final String TAG = "SongListActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collections);
        // commitNow applies the replacement synchronously, so the fragment is already attached
        // when onCreate returns.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frame, CollectionsFragment.newInstance())
                .commitNow();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
