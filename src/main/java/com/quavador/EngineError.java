package com.quavador;

import java.util.Map;

/**
 * An error an engine reports: its code, its message and extra values by name (e.g. "option",
 * the operation that failed).
 */
public class EngineError {
    private int errorCode;
    private String errorMessage;
    private Map<String, Object> extras;

    public EngineError(int errorCode, String errorMessage, Map<String, Object> extras) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
        this.extras = extras;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
