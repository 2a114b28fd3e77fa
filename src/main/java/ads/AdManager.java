/*
 * Routes splash and feed ad requests to one of two ad SDK providers, and falls back to the other
 * provider when the first reports an error. getInstance lazily builds one shared manager. initSdk
 * must run first, because it configures the shared HTTP client and starts both SDKs that the show
 * methods rely on. Every show method first asks AdSwitch.shouldShowOpenAd, and the feed methods
 * also check a per-slot preference flag that DislikeListener or GdtAdProvider can clear. Fallback
 * is wired through setErrorListener, and the fallback provider gets no listener, so each request
 * tries at most two providers.
 */
package ads;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import java.net.Proxy;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.TimeUnit;
import java.util.logging.Level;

import http.ConfigCallback;
import http.HttpCallback;
import http.HttpClient;
import http.HttpRequest;

import interceptor.LoggingInterceptor;

import okhttp3.OkHttpClient;

import net.AdSdkManager;
import cache.AdCachePolicy;

public class AdManager implements AdProvider {

    /**
     * The shared instance is typed as the interface, so a caller needing showFeedAd or
     * showFeedAdAt must cast it to AdManager.
     */
    static AdProvider instance;
    /**
     * Index into AdSwitch.csjFeedIds read by showFeedAd. It starts at 0 and is changed only by
     * showFeedAdAt. It must stay below csjFeedIds.length, which is 2, or showFeedAd throws
     * ArrayIndexOutOfBoundsException.
     */
    int feedIndex = 0;

    /**
     * Double-checked locking: the outer null test skips the lock once the instance exists, and the
     * inner test stops two threads that both passed the first test from each building a manager.
     */
    public static AdProvider getInstance() {
        if (instance == null) {
            synchronized (AdManager.class) {
                if (instance == null) {
                    instance = new AdManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadConfig(final Context context, final ConfigCallback callback) {
        // The callback fires only when parsing yields a non-null map. An HTTP error, a parse
        // exception or a null result all end silently, so the caller gets no signal.
        HttpClient.execute(context, new HttpRequest.Builder().url("http://config.example/json.html").build(), new HttpCallback() {
            @Override
            public void onError(String error) {
            }

            @Override
            public void onSuccess(Object obj) {
                AdLog.log("HttpAsyncTaskRequest result", obj.toString());
                try {
                    if (obj.toString() != null) {
                        // Gson maps a JSON object's top-level keys to values, and untyped numbers
                        // become Double; a body of {"a":1} gives key a with value 1.0.
                        Map map = new Gson().fromJson(obj.toString(), Map.class);
                        if (map != null) {
                            callback.onSuccess(map);
                        }
                    }
                } catch (Exception ignored) {
                }
            }
        });
    }

    @Override
    public void initSdk(Context context) {
        try {
            // The random 0 or 1 only goes to AdLog.log, which discards it, so it chooses nothing.
            AdLog.log("adType", "" + new Random().nextInt(2));
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            LoggingInterceptor loggingInterceptor = new LoggingInterceptor("OkGo");
            loggingInterceptor.setPrintLevel(LoggingInterceptor.PrintLevel.NONE);
            loggingInterceptor.setColorLevel(Level.INFO);
            builder.addInterceptor(loggingInterceptor);
            // The three timeouts share this value: 20000 ms, or 20 seconds each, for read, write
            // and connect.
            long timeout = 20000;
            TimeUnit timeUnit = TimeUnit.MILLISECONDS;
            builder.readTimeout(timeout, timeUnit);
            builder.writeTimeout(timeout, timeUnit);
            builder.connectTimeout(timeout, timeUnit);
            // NO_PROXY makes the client connect directly, ignoring any system proxy setting.
            builder.proxy(Proxy.NO_PROXY);
            // The cast requires an Application context. Any other context throws
            // ClassCastException, which the catch below swallows, and the three provider initSdk
            // calls after it are then skipped.
            AdSdkManager.getInstance().init((Application) context).setOkHttpClient(builder.build()).setCacheMode(AdCachePolicy.REQUEST_FAILED_READ_CACHE).setRetryCount(4);
            // Each initSdk starts its SDK's global state, so these throwaway provider instances
            // need not be kept.
            new NoOpAdProvider().initSdk(context);
            new CsjAdProvider().initSdk(context);
            new GdtAdProvider().initSdk(context);
        } catch (Exception ignored) {
        }
    }

    @Override
    public void showSplashAd(Context context, FrameLayout frameLayout, SplashListener splashListener) {
        // When shouldShowOpenAd returns false, nothing is shown and splashListener gets no
        // callback at all.
        if (AdSwitch.shouldShowOpenAd(context)) {
            try {
                // Both fields default to 0, so unless something sets them to different values, the
                // GDT provider is tried first.
                if (AdSwitch.adPlatform == AdSwitch.gdtPlatform) {
                    GdtAdProvider gdtAdProvider = new GdtAdProvider();
                    gdtAdProvider.setErrorListener(new ErrorCallback() {
                        @Override
                        public void onError(String error) {
                            // The fallback provider has no error listener set, so if it also
                            // fails, the request ends without any callback.
                            new CsjAdProvider().showSplashAd(context, frameLayout, splashListener);
                        }
                    });
                    gdtAdProvider.showSplashAd(context, frameLayout, splashListener);
                } else {
                    CsjAdProvider csjAdProvider = new CsjAdProvider();
                    csjAdProvider.setErrorListener(new ErrorCallback() {
                        @Override
                        public void onError(String error) {
                            new GdtAdProvider().showSplashAd(context, frameLayout, splashListener);
                        }
                    });
                    csjAdProvider.showSplashAd(context, frameLayout, splashListener);
                }
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * The flag stored under prefKey defaults to true; once a dislike stores false, later calls
     * leave that slot empty. The CSJ request uses csjFeedIds[feedIndex] and asks for
     * layouts.length ads, while the GDT request always uses gdtFeedIds[0].
     */
    public void showFeedAd(Activity activity, String prefKey, int marginDp, FrameLayout[] layouts) {
        if (AdSwitch.shouldShowOpenAd(activity)) {
            if (PrefsHelper.getBoolean(activity, prefKey, true)) {
                if (AdSwitch.adPlatform == AdSwitch.gdtPlatform) {
                    GdtAdProvider gdtAdProvider = new GdtAdProvider();
                    gdtAdProvider.setErrorListener(new ErrorCallback() {
                        @Override
                        public void onError(String error) {
                            new CsjAdProvider().showFeedAd(activity, AdSwitch.csjFeedIds[feedIndex], marginDp, layouts, prefKey);
                        }
                    });
                    gdtAdProvider.showFeedAd(activity, AdSwitch.gdtFeedIds[0], marginDp, layouts);
                } else {
                    CsjAdProvider csjAdProvider = new CsjAdProvider();
                    csjAdProvider.setErrorListener(new ErrorCallback() {
                        @Override
                        public void onError(String error) {
                            new GdtAdProvider().showFeedAd(activity, AdSwitch.gdtFeedIds[0], marginDp, layouts);
                        }
                    });
                    csjAdProvider.showFeedAd(activity, AdSwitch.csjFeedIds[feedIndex], marginDp, layouts, prefKey);
                }
            }
        }
    }

    /**
     * A non-empty index is parsed into feedIndex, but both requests here use entry 0 of each ID
     * array. The stored value only changes the code ID that later showFeedAd calls use. A
     * non-numeric index throws NumberFormatException out of this method.
     */
    public void showFeedAdAt(Activity activity, String prefKey, int marginDp, FrameLayout[] layouts, String index) {
        if (AdSwitch.shouldShowOpenAd(activity)) {
            if (PrefsHelper.getBoolean(activity, prefKey, true)) {
                if (!TextUtils.isEmpty(index)) {
                    feedIndex = Integer.parseInt(index);
                }
                if (AdSwitch.adPlatform == AdSwitch.gdtPlatform) {
                    GdtAdProvider gdtAdProvider = new GdtAdProvider();
                    gdtAdProvider.setErrorListener(new ErrorCallback() {
                        @Override
                        public void onError(String error) {
                            new CsjAdProvider().showFeedAd(activity, AdSwitch.csjFeedIds[0], marginDp, layouts, prefKey);
                        }
                    });
                    gdtAdProvider.showFeedAd(activity, AdSwitch.gdtFeedIds[0], marginDp, layouts);
                    // The return keeps the CSJ request below from also running after the GDT
                    // request.
                    return;
                }
                CsjAdProvider csjAdProvider = new CsjAdProvider();
                csjAdProvider.setErrorListener(new ErrorCallback() {
                    @Override
                    public void onError(String error) {
                        new GdtAdProvider().showFeedAd(activity, AdSwitch.gdtFeedIds[0], marginDp, layouts);
                    }
                });
                csjAdProvider.showFeedAd(activity, AdSwitch.csjFeedIds[0], marginDp, layouts, prefKey);
            }
        }
    }
}
