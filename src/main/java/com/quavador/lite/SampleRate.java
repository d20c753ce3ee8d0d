package com.quavador.lite;

/**
 * Audio sample rates, in Hz.
 */
public enum SampleRate {
    DEFAULT(16000);

    private final int value;

    SampleRate(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
