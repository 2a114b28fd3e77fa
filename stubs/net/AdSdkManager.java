package net;

import android.app.Application;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import cache.AdCachePolicy;
import call.HttpRequest;
import okhttp3.OkHttpClient;

/**
 * Stand-in for the HTTP helper library's set-up and entry point (not served), handing the work on
 * to OkHttp: the shared client, the default cache mode, the retry count, and the responses kept for
 * REQUEST_FAILED_READ_CACHE.
 */
public class AdSdkManager {
    private static AdSdkManager instance;
    private final Map<String, String> cache = new ConcurrentHashMap<>();
    private OkHttpClient client = new OkHttpClient();
    private AdCachePolicy cacheMode;
    private int retryCount;

    public static synchronized AdSdkManager getInstance() {
        if (instance == null) {
            instance = new AdSdkManager();
        }
        return instance;
    }

    public AdSdkManager init(Application application) {
        return this;
    }

    public AdSdkManager setOkHttpClient(OkHttpClient client) {
        this.client = client;
        return this;
    }

    public AdSdkManager setCacheMode(AdCachePolicy cacheMode) {
        this.cacheMode = cacheMode;
        return this;
    }

    public AdSdkManager setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public static HttpRequest request(String url) {
        return new HttpRequest(getInstance(), url);
    }

    public OkHttpClient getClient() {
        return client;
    }

    public AdCachePolicy getCacheMode() {
        return cacheMode;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public Map<String, String> getCache() {
        return cache;
    }
}
