package ai.dui.app.musicbiz.api.model;

/**
 * Unchecked, so it can propagate without being declared in throws clauses.
 */
public class HostNoFoundException extends RuntimeException {
    public HostNoFoundException() {
    }

    public HostNoFoundException(String message) {
        super(message);
    }

    public HostNoFoundException(String message, Throwable cause) {
        super(message, cause);
    }

    public HostNoFoundException(Throwable cause) {
        super(cause);
    }
}
