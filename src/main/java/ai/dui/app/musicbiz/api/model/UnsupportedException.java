package ai.dui.app.musicbiz.api.model;

/**
 * Unchecked. ControlProcessor passes it to executor.error for unknown types and rejected params.
 */
public class UnsupportedException extends RuntimeException {
    public UnsupportedException() {
    }

    public UnsupportedException(String message) {
        super(message);
    }

    public UnsupportedException(String message, Throwable cause) {
        super(message, cause);
    }

    public UnsupportedException(Throwable cause) {
        super(cause);
    }
}
