package ai.dui.app.musicbiz.api;

/**
 * Result of a queued Call. onResult gets the resource's answer, successful or not; onException
 * gets a failure the resource reported (unknown host, unsupported request, bind failure, ...).
 */
public interface Callback<T> {

    void onResult(Response<T> response);

    void onException(Throwable t);
}
