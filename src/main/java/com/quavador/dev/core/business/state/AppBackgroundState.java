/*
 * Wraps a ChangedLiveData of Boolean as a background flag whose reads never yield null: a value
 * that was never set reads as false.
 */
package com.quavador.dev.core.business.state;

import androidx.annotation.NonNull;

import com.quavador.dev.core.ChangedLiveData;

public class AppBackgroundState extends ChangedLiveData<Boolean> {

    public boolean isBackground() {
        return getValue();
    }

    public void setBackground(boolean background) {
        super.setValue(background);
    }

    @NonNull
    @Override
    public Boolean getValue() {
        return super.getValue() == null ? false : super.getValue();
    }

}
