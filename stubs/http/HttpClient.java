/*
 * Each call runs on its own new thread; a non-2xx status or any exception reaches onError as its
 * message, or "null" when it has none.
 */
package http;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for the HTTP helper library's client (not served): a GET over HttpURLConnection on a
 * background thread, answered on the main thread.
 */
public class HttpClient {

    public static void execute(Context context, HttpRequest request, HttpCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                int code = connection.getResponseCode();
                if (code / 100 != 2) {
                    throw new java.io.IOException("HTTP " + code);
                }
                String body;
                try (InputStream in = connection.getInputStream()) {
                    body = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
                main.post(() -> callback.onSuccess(body));
            } catch (Exception e) {
                main.post(() -> callback.onError(String.valueOf(e.getMessage())));
            }
        }).start();
    }
}
