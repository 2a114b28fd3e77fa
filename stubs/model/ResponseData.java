package model;

/**
 * Stand-in for the HTTP helper library's response (not served): the body text, or the failure.
 */
public class ResponseData {
    private final String body;
    private final Throwable error;

    public ResponseData(String body, Throwable error) {
        this.body = body;
        this.error = error;
    }

    public Object body() {
        return body;
    }

    public Throwable getError() {
        return error;
    }
}
