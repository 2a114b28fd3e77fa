/*
 * Wraps the TTAdSdk library. initSdk configures and starts it, showSplashAd loads a splash into a
 * given container, and showFeedAd requests express feed ads whose results FeedListener handles.
 * Load and render failures go to errorListener, which AdManager uses to start the other provider.
 * Splash progress reaches the caller only through SplashListener: onAdEvent(false) when the ad
 * renders or is clicked, and onStart when it closes or cannot be shown.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTCustomController;

import app.utils.DensityUtils;

public class CsjAdProvider implements AdProvider {
    /**
     * Set by setErrorListener and read by the splash callbacks and by FeedListener.onError; while
     * it is null, failures are only logged.
     */
    ErrorCallback errorListener;

    @Override
    public void initSdk(Context context) {
        TTAdSdk.init(context, new TTAdConfig.Builder().appId("YOUR_CSJ_APP_ID").appName("天气预通").titleBarTheme(1).allowShowNotify(true).debug(false).directDownloadNetworkType(new int[]{2}).supportMultiProcess(false).customController(new TTCustomController() {
            @Override
            public boolean alist() {
                return false;
            }
        }).build());
        // start reports success or failure only to Logcat, so callers receive no signal about it.
        TTAdSdk.start(new TTAdSdk.Callback() {
            @Override
            public void fail(int code, String message) {
                Log.e("loadSdk", "render onError: 我进来了" + message + code);
            }

            @Override
            public void success() {
                Log.e("loadSdk", "render 成功了");
            }
        });
    }

    @Override
    public void showSplashAd(final Context context, final FrameLayout frameLayout, final SplashListener splashListener) {
        // The splash slot is sized to the full screen in pixels, and 3000 is passed as
        // loadSplashAd's timeout argument.
        TTAdSdk.getAdManager().createAdNative(context).loadSplashAd(new AdSlot.Builder().setCodeId("YOUR_CSJ_SPLASH_CODE_ID").setExpressViewAcceptedSize(DensityUtils.getScreenWidth(context), DensityUtils.getScreenHeight(context)).build(), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadFail(CSJAdError adError) {
                AdLog.log("CsjAdManager", "loadSplash: " + adError.getMsg() + adError.getCode());
                // Both load and render failures pass the message followed directly by the code, so
                // a message "no fill" with code 20001 becomes "no fill20001".
                if (errorListener != null) {
                    errorListener.onError(adError.getMsg() + adError.getCode());
                }
            }

            @Override
            public void onSplashLoadSuccess(CSJSplashAd splashAd) {
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd splashAd, CSJAdError adError) {
                Log.e("loadSplash", "render onError: 我进来了" + adError.getMsg() + adError.getCode());
                if (errorListener != null) {
                    errorListener.onError(adError.getMsg() + adError.getCode());
                }
            }

            @Override
            public void onSplashRenderSuccess(CSJSplashAd splashAd) {
                if (splashAd != null) {
                    Log.e("loadSplash", "成功了" + (splashAd.getSplashView() == null));
                    if (splashListener != null) {
                        // onAdEvent(false) fires as soon as rendering succeeds, before the check
                        // below decides whether the view can be shown.
                        splashListener.onAdEvent(false);
                    }
                    // With no splash view, no container, or a finishing activity, onStart tells
                    // the caller to move on instead of showing the ad. The cast is reached only
                    // when the view and container exist, and any context that is not an Activity
                    // then throws ClassCastException.
                    if (splashAd.getSplashView() == null || frameLayout == null || ((Activity) context).isFinishing()) {
                        if (splashListener != null) {
                            splashListener.onStart();
                        }
                    } else {
                        splashAd.showSplashView(frameLayout);
                    }
                    // The interaction listener is attached after showSplashView; a close calls
                    // onStart whatever its closeType, and a click repeats onAdEvent(false).
                    splashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                        @Override
                        public void onSplashAdClick(CSJSplashAd clickedAd) {
                            if (splashListener != null) {
                                splashListener.onAdEvent(false);
                            }
                        }

                        @Override
                        public void onSplashAdClose(CSJSplashAd closedAd, int closeType) {
                            if (splashListener != null) {
                                splashListener.onStart();
                            }
                        }

                        @Override
                        public void onSplashAdShow(CSJSplashAd shownAd) {
                        }
                    });
                    // Only ads whose interaction type equals 4 get a download listener. Its single
                    // flag is set on the first progress callback and is read nowhere else.
                    if (splashAd.getInteractionType() == 4) {
                        splashAd.setDownloadListener(new TTAppDownloadListener() {
                            boolean downloadStarted = false;

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!this.downloadStarted) {
                                    this.downloadStarted = true;
                                }
                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                            }

                            @Override
                            public void onIdle() {
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {
                            }
                        });
                    }
                }
            }
        }, 3000);
    }

    /**
     * Requests one express ad per layout. The width is the screen width minus marginDp, converted
     * back to dp; a 1080 px screen at density 3 with marginDp 20 gives (1080 - 60) / 3 = 340 dp.
     * prefKey travels in FeedListener so that a dislike can clear it.
     */
    public void showFeedAd(Activity activity, String codeId, int marginDp, FrameLayout[] layouts, String prefKey) {
        TTAdNative adNative = TTAdSdk.getAdManager().createAdNative(activity);
        Log.e("loadFeed", "render onError: 我进来了");
        adNative.loadNativeExpressAd(new AdSlot.Builder().setCodeId(codeId).setSupportDeepLink(true).setAdCount(layouts.length).setExpressViewAcceptedSize(DensityUtils.px2dp(activity, DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, marginDp)), 0.0f).build(), new FeedListener(this, activity, prefKey, layouts));
    }

    /**
     * The callbacks read this field when they fire, so a listener set after the request but before
     * a failure still takes effect.
     */
    public void setErrorListener(ErrorCallback errorCallback) {
        this.errorListener = errorCallback;
    }
}
