/*
 * Handles the answer to the play-state query sent in HomeFragment.onStart. A successful response
 * with a non-null state goes to onPlayStateChanged on the UI thread. A failure, a null state or an
 * exception sets the idle state, which hides the play button.
 */
package com.quavador.dev.assistant.ui2.home;

import ai.dui.app.musicbiz.api.Callback;
import ai.dui.app.musicbiz.api.Response;
import ai.dui.app.musicbiz.api.model.Data;

class PlayStateCallback implements Callback<Data.Status> {

    final HomeFragment fragment;

    PlayStateCallback(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Response<Data.Status> response) {
        if (response.isSuccess() && (response.getBody().getState() != null)) {
            fragment.runOnUiThread(() ->
                    fragment.onPlayStateChanged(response.getBody().getState()));
        } else {
            fragment.setPlayStateIdle();
        }

    }

    @Override
    public void onException(Throwable t) {
        fragment.setPlayStateIdle();
    }

}
