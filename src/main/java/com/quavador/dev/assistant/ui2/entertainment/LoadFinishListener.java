/*
 * Receives QqMusicDataLoader's result and, on the UI thread, stops the refresh spinner and hands
 * the array to the fragment's Tangram engine.
 */
package com.quavador.dev.assistant.ui2.entertainment;

import android.widget.Toast;

import org.json.JSONArray;

class LoadFinishListener implements QqMusicDataLoader.OnLoadFinish {
    final MusicFragment fragment;

    LoadFinishListener(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFinish(JSONArray array) {
        fragment.runOnUiThread(() -> {
            fragment.swipeRefreshLy.setRefreshing(false);
            // A null array leaves the feed's current data in place and only shows a toast.
            if (array == null) {
                Toast.makeText(fragment.getContext(), "数据错误", Toast.LENGTH_SHORT).show();
            } else {
                fragment.engine.setData(array);
            }
        });
    }
}
