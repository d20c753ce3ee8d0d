/*
 * Applies the play state from a successful status query to MusicFragment on the UI thread. Failed
 * responses and exceptions are ignored, which leaves the player bar unchanged.
 */
package com.quavador.dev.assistant.ui2.entertainment;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;

class PlayStateCallback implements Callback<Data.Status> {

    final MusicFragment fragment;

    PlayStateCallback(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Response<Data.Status> response) {
        if (response.isSuccess()) {
            fragment.runOnUiThread(() -> fragment.onPlayStateChanged(response.getBody().getState()));
        }
    }

    @Override
    public void onException(Throwable e) {

    }
}
