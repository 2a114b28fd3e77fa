package http;

/**
 * Stand-in for the HTTP helper library's callback (not served): the response text, or an error
 * message; called on the main thread.
 */
public interface HttpCallback {
    void onSuccess(Object object);

    void onError(String error);
}
