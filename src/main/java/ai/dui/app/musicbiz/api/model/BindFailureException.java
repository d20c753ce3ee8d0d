package ai.dui.app.musicbiz.api.model;

/**
 * Unchecked, so it can propagate without being declared in throws clauses.
 */
public class BindFailureException extends RuntimeException {
    public BindFailureException() {
    }

    public BindFailureException(String message) {
        super(message);
    }

    public BindFailureException(String message, Throwable cause) {
        super(message, cause);
    }

    public BindFailureException(Throwable cause) {
        super(cause);
    }
}
