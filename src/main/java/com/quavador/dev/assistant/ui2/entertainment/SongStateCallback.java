/*
 * Applies a status query's state and then its song to MusicFragment, both on the UI thread. A
 * failed response, an empty body or an exception resets the bar to idle instead.
 */
package com.quavador.dev.assistant.ui2.entertainment;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;

class SongStateCallback implements Callback<Data.Status> {
    final MusicFragment fragment;

    SongStateCallback(MusicFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Response<Data.Status> response) {
        if (response.isSuccess() && response.getBody() != null) {
            final Data.Status status = response.getBody();
            fragment.runOnUiThread(() -> {
                fragment.onPlayStateChanged(status.getState());
                fragment.setSongUi(status.getSong());
            });
        } else {
            // setPlayStateIdle posts to the UI thread itself, so it can be called directly from
            // here.
            fragment.setPlayStateIdle();
        }
    }

    @Override
    public void onException(Throwable e) {
        fragment.setPlayStateIdle();
    }
}
