/*
 * Runs each call on the OkHttp client's executor and builds a new Request for every attempt. In
 * the read-cache-on-failure mode, each successful body is stored under the cache key. A later
 * failed call that finds a stored body is reported through onSuccess, and the result also carries
 * the exception. onFinish always follows the success or failure callback.
 */
package call;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import cache.AdCachePolicy;
import listener.NetworkCallback;
import model.FormParams;
import model.ResponseData;
import net.AdSdkManager;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Stand-in for the HTTP helper library's request (not served), run by OkHttp: a GET with the
 * parameters in the query, or a multipart POST when they hold files. A failed attempt is retried
 * up to the manager's retry count; the callback runs on the main thread.
 */
public class HttpRequest {
    private final AdSdkManager manager;
    private final String url;
    private Object tag;
    private FormParams params = new FormParams();
    private AdCachePolicy cacheMode;

    public HttpRequest(AdSdkManager manager, String url) {
        this.manager = manager;
        this.url = url;
        this.cacheMode = manager.getCacheMode();
    }

    public HttpRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public HttpRequest params(FormParams params) {
        this.params = params;
        return this;
    }

    public HttpRequest cacheMode(AdCachePolicy cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public void execute(NetworkCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        manager.getClient().dispatcher().executorService().execute(() -> {
            ResponseData result;
            boolean ok = false;
            String key = cacheKey();
            try {
                String body = fetch();
                ok = true;
                if (cacheMode == AdCachePolicy.REQUEST_FAILED_READ_CACHE) {
                    manager.getCache().put(key, body);
                }
                result = new ResponseData(body, null);
            } catch (Exception e) {
                String cached = cacheMode == AdCachePolicy.REQUEST_FAILED_READ_CACHE ? manager.getCache().get(key) : null;
                ok = cached != null;
                result = new ResponseData(cached, e);
            }
            ResponseData response = result;
            boolean success = ok;
            main.post(() -> {
                if (success) {
                    callback.onSuccess(response);
                } else {
                    callback.onFailure(response);
                }
                callback.onFinish();
            });
        });
    }

    private String fetch() throws IOException {
        IOException last = null;
        for (int attempt = 0; attempt <= manager.getRetryCount(); attempt++) {
            try (Response response = manager.getClient().newCall(buildRequest()).execute()) {
                if (!response.isSuccessful()) {
                    throw new IOException("HTTP " + response.code());
                }
                return response.body().string();
            } catch (IOException e) {
                last = e;
            }
        }
        throw last;
    }

    private Request buildRequest() {
        Request.Builder builder = new Request.Builder().tag(Object.class, tag);
        if (params.getFiles().isEmpty()) {
            HttpUrl.Builder query = HttpUrl.get(url).newBuilder();
            for (Map.Entry<String, String> field : params.getFields().entrySet()) {
                query.addQueryParameter(field.getKey(), field.getValue());
            }
            return builder.url(query.build()).get().build();
        }
        MultipartBody.Builder body = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, String> field : params.getFields().entrySet()) {
            body.addFormDataPart(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, List<File>> files : params.getFiles().entrySet()) {
            for (File file : files.getValue()) {
                body.addFormDataPart(files.getKey(), file.getName(), RequestBody.create(file, MediaType.get("application/octet-stream")));
            }
        }
        return builder.url(url).post(body.build()).build();
    }

    /**
     * The same request: its url and parameters, leaving out the time stamp and signature that
     * change on every call.
     */
    private String cacheKey() {
        Map<String, String> fields = new TreeMap<>(params.getFields());
        fields.remove("time");
        fields.remove("sign");
        return url + fields;
    }
}
