/*
 * Holds two process-wide observable states as static singletons, a background flag and a Boolean
 * inDmState, so every caller that uses these getters observes the same instances.
 */
package com.quavador.dev.core.business;

import androidx.lifecycle.MutableLiveData;

import com.quavador.dev.core.business.state.AppBackgroundState;

public final class LiveState {

    private LiveState() {
    }

    private static final AppBackgroundState backgroundState = new AppBackgroundState();

    private static final MutableLiveData<Boolean> inDmState = new MutableLiveData<>();

    public static AppBackgroundState getBackgroundState() {
        return backgroundState;
    }

    public static MutableLiveData<Boolean> getInDmState() {
        return inDmState;
    }

}
