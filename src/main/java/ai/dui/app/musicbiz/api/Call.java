package ai.dui.app.musicbiz.api;

import ai.dui.app.musicbiz.RequestExecutor;
import ai.dui.app.musicbiz.Resource;
import ai.dui.app.musicbiz.api.model.HostNoFoundException;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

/**
 * One request bound to the resource that answers it. queue hands the result to a callback on the
 * thread where the resource finishes; excute waits for it on the calling thread.
 */
public class Call<T> {

    /**
     * How long excute waits for a resource that answers from another thread.
     */
    private static final long EXCUTE_TIMEOUT_SECONDS = 10;

    private final Request request;
    private final Resource resource;

    Call(Request request, Resource resource) {
        this.request = request;
        this.resource = resource;
    }

    public void queue(final Callback<T> callback) {
        if (resource == null) {
            callback.onException(new HostNoFoundException(request.getHost()));
            return;
        }
        resource.onRequest(request, new RequestExecutor() {
            @Override
            @SuppressWarnings("unchecked")
            public void finish(int code, Object body) {
                Response<T> response = new Response<>();
                response.setCode(code);
                response.setBody((T) body);
                callback.onResult(response);
            }

            @Override
            public void error(Throwable throwable) {
                callback.onException(throwable);
            }
        });
    }

    /**
     * Blocks until the resource answers. A reported failure is thrown.
     */
    public Response<T> excute() throws Exception {
        final CountDownLatch latch = new CountDownLatch(1);
        final Object[] result = new Object[1];
        queue(new Callback<T>() {
            @Override
            public void onResult(Response<T> response) {
                result[0] = response;
                latch.countDown();
            }

            @Override
            public void onException(Throwable t) {
                result[0] = t;
                latch.countDown();
            }
        });
        if (!latch.await(EXCUTE_TIMEOUT_SECONDS, TimeUnit.SECONDS)) {
            throw new TimeoutException(request.toString());
        }
        if (result[0] instanceof Exception) {
            throw (Exception) result[0];
        }
        if (result[0] instanceof Throwable) {
            throw new Exception((Throwable) result[0]);
        }
        @SuppressWarnings("unchecked")
        Response<T> response = (Response<T>) result[0];
        return response;
    }
}
