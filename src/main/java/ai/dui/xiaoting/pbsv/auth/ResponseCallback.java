package ai.dui.xiaoting.pbsv.auth;

/**
 * Result of a user-service request, delivered on the main thread.
 */
public interface ResponseCallback<T> {
    void onSuccess(T result);

    void onError(String errorCode, String errorInfo);
}
