/*
 * Pairs a value with a loading, result or error status for observers. Instances come only from the
 * three static obtain methods, each of which sets one status and its payload.
 */
package com.quavador.dev.assistant.repo;

/**
 * @description 状态封装
 */
public class Resource<T> {

    private final static int STATUS_LOADING = 0;
    private final static int STATUS_RESULT = 1;
    private final static int STATUS_ERROR = -1;

    private int status;
    /**
     * Only obtainResult sets data, and only obtainLoading and obtainError set message; the field a
     * method does not set stays null.
     */
    public final T data;
    public final String message;

    private Resource(int status, T data, String message) {
        this.status = status;
        this.data = data;
        this.message = message;
    }

    public boolean isLoading() {
        return status == STATUS_LOADING;
    }

    public boolean isResult() {
        return status == STATUS_RESULT;
    }

    public boolean isError() {
        return status == STATUS_ERROR;
    }

    /**
     * A loading resource carries an optional message but never data.
     */
    public static <T> Resource<T> obtainLoading(String message) {
        return new Resource<>(STATUS_LOADING, null, message);
    }

    public static <T> Resource<T> obtainResult(T data) {
        return new Resource<>(STATUS_RESULT, data, null);
    }

    public static <T> Resource<T> obtainError(String error) {
        return new Resource<>(STATUS_ERROR, null, error);
    }
}
