package com.quavador.dev.core;

import androidx.lifecycle.MutableLiveData;

import java.util.Objects;

/**
 * A MutableLiveData that dispatches only a value that differs from the current one, so observers
 * see changes and not repeats.
 */
public class ChangedLiveData<T> extends MutableLiveData<T> {

    @Override
    public void setValue(T value) {
        if (!Objects.equals(super.getValue(), value)) {
            super.setValue(value);
        }
    }
}
