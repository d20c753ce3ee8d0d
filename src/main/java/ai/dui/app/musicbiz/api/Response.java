package ai.dui.app.musicbiz.api;

public class Response<T> {
    private int code;
    private T body;

    public int getCode() {
        return code;
    }

    public T getBody() {
        return body;
    }

    /**
     * Only code 0 counts as success; every other code is a failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    /**
     * The setters are package-private, so only this package fills a Response.
     */
    void setCode(int code) {
        this.code = code;
    }

    void setBody(T body) {
        this.body = body;
    }
}
