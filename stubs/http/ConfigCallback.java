package http;

/**
 * Stand-in for the HTTP helper library's config callback (not served): the parsed config, or an
 * error message.
 */
public interface ConfigCallback {
    void onSuccess(Object object);

    void onError(String error);
}
