package ads;

import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;

class DislikeListener implements TTAdDislike.DislikeInteractionCallback {
    final FeedListener feedListener;

    DislikeListener(FeedListener feedListener) {
        this.feedListener = feedListener;
    }

    @Override
    public void onShow() {
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onSelected(int position, String value, boolean enforce) {
        // Storing false under prefKey makes later showFeedAd calls skip this slot. Only the first
        // container is hidden, even when two were filled.
        PrefsHelper.putBoolean2(feedListener.activity, feedListener.prefKey, false);
        FrameLayout[] layouts = feedListener.layouts;
        feedListener.activity.runOnUiThread(() -> hideLayout(layouts));
    }

    private static void hideLayout(FrameLayout[] layouts) {
        layouts[0].setVisibility(View.GONE);
    }
}
