/*
 * Handles a user's dislike of one CSJ feed ad by clearing the slot's stored flag and hiding the
 * container that holds that ad's view. FeedListener creates one instance per loaded ad, and the
 * activity, prefKey and layouts are read from it.
 */
package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final FeedListener feedListener;
    final TTNativeExpressAd ad;

    DislikeListener(FeedListener feedListener, TTNativeExpressAd ad) {
        this.feedListener = feedListener;
        this.ad = ad;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Storing false under prefKey makes later showFeedAd calls skip this slot. The container
        // holding the disliked ad's view is hidden.
        PrefsHelper.putBoolean(feedListener.activity, feedListener.prefKey, false);
        FrameLayout[] layouts = feedListener.layouts;
        View adView = ad.getExpressAdView();
        feedListener.activity.runOnUiThread(() -> hideLayout(layouts, adView));
    }

    /**
     * Only a container that is the view's direct parent is hidden. A null view, or a view not yet
     * added to any layout, hides nothing.
     */
    private static void hideLayout(FrameLayout[] layouts, View adView) {
        for (FrameLayout layout : layouts) {
            if (adView != null && adView.getParent() == layout) {
                layout.setVisibility(View.GONE);
            }
        }
    }
}
