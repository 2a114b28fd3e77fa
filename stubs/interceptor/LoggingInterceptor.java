package interceptor;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for the HTTP helper library's OkHttp logging interceptor (not served): logs each request
 * and its status under the tag, at the chosen level, unless the print level is NONE.
 */
public class LoggingInterceptor implements Interceptor {
    public enum PrintLevel {
        NONE, BODY
    }

    private final Logger logger;
    private PrintLevel printLevel = PrintLevel.BODY;
    private Level colorLevel = Level.INFO;

    public LoggingInterceptor(String tag) {
        logger = Logger.getLogger(tag);
    }

    public void setPrintLevel(PrintLevel printLevel) {
        this.printLevel = printLevel;
    }

    public void setColorLevel(Level colorLevel) {
        this.colorLevel = colorLevel;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        if (printLevel != PrintLevel.NONE) {
            logger.log(colorLevel, request.method() + " " + request.url() + " -> " + response.code());
        }
        return response;
    }
}
