/*
 * Receives CSJ feed load results for one showFeedAd call and holds the activity, preference key
 * and containers that DislikeListener and ExpressAdListener read. A load error goes to the
 * provider's errorListener. Each loaded ad gets its own dislike and interaction listeners and is
 * then rendered, and it is placed only when rendering succeeds.
 */
package ads;

import android.app.Activity;
import android.util.Log;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

class FeedListener implements TTAdNative.NativeExpressAdListener {
    final CsjAdProvider provider;
    final Activity activity;
    final String prefKey;
    final FrameLayout[] layouts;

    FeedListener(CsjAdProvider provider, Activity activity, String prefKey, FrameLayout[] layouts) {
        this.provider = provider;
        this.activity = activity;
        this.prefKey = prefKey;
        this.layouts = layouts;
    }

    @Override
    public void onError(int code, String message) {
        AdLog.log("CsjAdManager", "loadFeed: " + code + message);
        if (provider.errorListener != null) {
            provider.errorListener.onError(message + code);
        }
    }

    @Override
    public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
        Log.e("loadFeed", "render onNativeExpressAdLoad:");
        // A null or empty list returns without calling errorListener, so no fallback starts.
        if (ads == null || ads.size() == 0) {
            return;
        }
        Log.e("loadFeed", "render onFeedAdLoad:" + ads.size());
        for (TTNativeExpressAd ad : ads) {
            ad.setDislikeCallback(activity, new DislikeListener(this, ad));
            ad.setExpressInteractionListener(new ExpressAdListener(this));
            ad.render();
        }
    }
}
