package ai.dui.app.musicbiz;

/**
 * Receives the outcome of one request: finish with a code (0 is success) and a body, or error
 * with the failure.
 */
public interface RequestExecutor {

    void finish(int code, Object body);

    void error(Throwable throwable);
}
