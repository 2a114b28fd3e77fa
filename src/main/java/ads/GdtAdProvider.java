/*
 * Wraps the GDTAdSdk library. initSdk starts it, showSplashAd loads a splash straight into a
 * container, and showFeedAd loads one express ad into the first container. A missing ad in either
 * show method goes to errorListener, which AdManager uses to try the other provider. Splash events
 * reach the caller through SplashListener, and closing a feed ad stores false under its position
 * ID and hides the first container.
 */
package ads;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.ADSize;
import com.qq.e.ads.nativ.NativeExpressAD;
import com.qq.e.ads.nativ.NativeExpressADView;
import com.qq.e.ads.nativ.NativeExpressMediaListener;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.managers.GDTAdSdk;
import com.qq.e.comm.util.AdError;

import java.util.List;

import app.utils.DensityUtils;

public class GdtAdProvider implements AdProvider {
    /**
     * Set by setErrorListener and read when onNoAD fires; while it is null, a missing ad is only
     * logged.
     */
    ErrorCallback errorListener;

    @Override
    public void initSdk(Context context) {
        // initWithoutStart registers the app ID without starting the SDK; start then runs and
        // reports only to Logcat.
        GDTAdSdk.initWithoutStart(context, "YOUR_GDT_APP_ID");
        GDTAdSdk.start(new GDTAdSdk.OnStartListener() {
            @Override
            public void onStartFailed(Exception exc) {
                Log.e("GdtAdManager", "gdt onStartFailed:" + exc.toString());
            }

            @Override
            public void onStartSuccess() {
                Log.e("GdtAdManager", "SDK  onStartSuccess: ");
            }
        });
    }

    @Override
    public void showSplashAd(Context context, FrameLayout frameLayout, final SplashListener splashListener) {
        // The SplashAD is built and shown in one expression, so no reference is kept. onADPresent
        // and onADClicked both send onAdEvent(false), and onADDismissed sends onStart.
        new SplashAD(context, "YOUR_GDT_SPLASH_POS_ID", new SplashADListener() {
            @Override
            public void onADClicked() {
                if (splashListener != null) {
                    splashListener.onAdEvent(false);
                }
            }

            @Override
            public void onADDismissed() {
                if (splashListener != null) {
                    splashListener.onStart();
                }
            }

            @Override
            public void onADExposure() {
            }

            @Override
            public void onADLoaded(long expireTimestamp) {
            }

            @Override
            public void onADPresent() {
                if (splashListener != null) {
                    splashListener.onAdEvent(false);
                }
            }

            @Override
            public void onADTick(long millisUntilFinished) {
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("GdtAdManager", "loadSplash: " + adError.getErrorMsg() + adError.getErrorCode());
                if (errorListener != null) {
                    errorListener.onError(adError.getErrorMsg() + adError.getErrorCode());
                }
            }
        }).showAd(frameLayout);
    }

    public void showFeedAd(final Activity activity, final String posId, final int marginDp, final FrameLayout[] layouts) {
        // The width is the screen width minus marginDp, converted to dp; a 720 px screen at
        // density 2 with marginDp 16 gives (720 - 32) / 2 = 344 dp.
        NativeExpressAD nativeExpressAD = new NativeExpressAD(activity, new ADSize(DensityUtils.px2dp(activity, DensityUtils.getScreenWidth(activity) - DensityUtils.dp2px(activity, marginDp)), -2), posId, new NativeExpressAD.NativeExpressADListener() {
            @Override
            public void onADClicked(NativeExpressADView adView) {
            }

            @Override
            public void onADClosed(NativeExpressADView adView) {
                // Stores false under the position ID string itself, then hides only the first
                // container.
                PrefsHelper.putBoolean(activity, posId, false);
                activity.runOnUiThread(() -> hideLayout(layouts));
            }

            @Override
            public void onADExposure(NativeExpressADView adView) {
            }

            @Override
            public void onADLeftApplication(NativeExpressADView adView) {
            }

            @Override
            public void onADLoaded(List<NativeExpressADView> list) {
                Log.i("GdtAdManager", "onADLoaded: " + list.size());
                // Only the first ad is used, matching the single ad that loadAD(1) requests; the
                // call assumes the list holds at least one view.
                NativeExpressADView adView = list.get(0);
                // Ads whose bound pattern type equals 2 get a media listener whose callbacks all
                // do nothing.
                if (adView.getBoundData().getAdPatternType() == 2) {
                    adView.setMediaListener(new NativeExpressMediaListener() {
                        @Override
                        public void onVideoCached(NativeExpressADView videoView) {
                        }

                        @Override
                        public void onVideoComplete(NativeExpressADView videoView) {
                        }

                        @Override
                        public void onVideoError(NativeExpressADView videoView, AdError adError) {
                        }

                        @Override
                        public void onVideoInit(NativeExpressADView videoView) {
                        }

                        @Override
                        public void onVideoLoading(NativeExpressADView videoView) {
                        }

                        @Override
                        public void onVideoPageClose(NativeExpressADView videoView) {
                        }

                        @Override
                        public void onVideoPageOpen(NativeExpressADView videoView) {
                        }

                        @Override
                        public void onVideoPause(NativeExpressADView videoView) {
                        }

                        @Override
                        public void onVideoReady(NativeExpressADView videoView, long duration) {
                        }

                        @Override
                        public void onVideoStart(NativeExpressADView videoView) {
                        }
                    });
                }
                // The view is rendered first and attached only if layouts[0] is still empty, so an
                // ad arriving for a filled container is never shown.
                adView.render();
                if (layouts[0].getChildCount() == 0) {
                    layouts[0].addView(adView);
                    activity.runOnUiThread(() -> showLayout(layouts));
                }
            }

            // These helpers touch only containers[0] and are posted to the UI thread from the
            // callbacks.
            private static void hideLayout(FrameLayout[] containers) {
                containers[0].setVisibility(View.GONE);
            }

            private static void showLayout(FrameLayout[] containers) {
                containers[0].setVisibility(View.VISIBLE);
            }

            @Override
            public void onNoAD(AdError adError) {
                Log.e("GdtAdManager", "onNoAD: " + adError.getErrorMsg() + adError.getErrorCode());
                if (errorListener != null) {
                    errorListener.onError(adError.getErrorMsg() + adError.getErrorCode());
                }
            }

            @Override
            public void onRenderFail(NativeExpressADView adView) {
            }

            @Override
            public void onRenderSuccess(NativeExpressADView adView) {
            }
        });
        // Video options are set before loadAD(1), which requests a single ad.
        nativeExpressAD.setVideoOption(new VideoOption.Builder().setAutoPlayPolicy(0).setAutoPlayMuted(true).build());
        nativeExpressAD.loadAD(1);
    }

    /**
     * The callback reads this field when onNoAD fires, so it only needs to be set before a failure
     * arrives.
     */
    public void setErrorListener(ErrorCallback errorCallback) {
        this.errorListener = errorCallback;
    }
}
