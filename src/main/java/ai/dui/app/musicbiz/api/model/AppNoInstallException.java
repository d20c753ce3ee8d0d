package ai.dui.app.musicbiz.api.model;

/**
 * Unchecked, so it can propagate without being declared in throws clauses.
 */
public class AppNoInstallException extends RuntimeException {
    public AppNoInstallException() {
    }

    public AppNoInstallException(String message) {
        super(message);
    }

    public AppNoInstallException(String message, Throwable cause) {
        super(message, cause);
    }

    public AppNoInstallException(Throwable cause) {
        super(cause);
    }
}
