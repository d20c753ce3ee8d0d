package ai.dui.app.musicbiz.api.model;

/**
 * Unchecked, so it can propagate without being declared in throws clauses.
 */
public class VerifyFailureException extends RuntimeException {
    public VerifyFailureException() {
    }

    public VerifyFailureException(String message) {
        super(message);
    }

    public VerifyFailureException(String message, Throwable cause) {
        super(message, cause);
    }

    public VerifyFailureException(Throwable cause) {
        super(cause);
    }
}
