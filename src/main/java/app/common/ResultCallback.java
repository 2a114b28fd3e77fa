/*
 * Receives the outcome of a WeatherApi request: a parsed object or raw body on success, or a
 * message on failure.
 */
package app.common;

public interface ResultCallback {

    void onSuccess(Object object);
    void onError(String message);
}
