/*
 * Places each rendered CSJ feed ad into the first empty one of the first two containers held by
 * its FeedListener, then makes that container visible on the UI thread.
 */
package ads;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

class ExpressAdListener implements TTNativeExpressAd.ExpressAdInteractionListener {
    final FeedListener feedListener;

    ExpressAdListener(FeedListener feedListener) {
        this.feedListener = feedListener;
    }

    @Override
    public void onAdClicked(View view, int type) {
        Log.e("onAdClicked", type + "---");
    }

    @Override
    public void onAdShow(View view, int type) {
    }

    /**
     * A render failure does nothing, so the container stays as it was and no fallback starts.
     */
    @Override
    public void onRenderFail(View view, String message, int code) {
    }

    /**
     * Slots fill in render order: the first success goes to layouts[0], and the next goes to
     * layouts[1] if it exists. Once both hold a child, further views are dropped. addView runs on
     * the callback's thread, and only the visibility change is posted to the UI thread.
     */
    @Override
    public void onRenderSuccess(View view, float width, float height) {
        if (feedListener.layouts[0].getChildCount() == 0) {
            feedListener.layouts[0].addView(view);
            FrameLayout[] layouts = feedListener.layouts;
            feedListener.activity.runOnUiThread(() -> showFirstLayout(layouts));
        } else if (feedListener.layouts.length > 1 && feedListener.layouts[1].getChildCount() == 0) {
            feedListener.layouts[1].addView(view);
            FrameLayout[] layouts = feedListener.layouts;
            feedListener.activity.runOnUiThread(() -> showSecondLayout(layouts));
        }
    }

    private static void showFirstLayout(FrameLayout[] layouts) {
        layouts[0].setVisibility(View.VISIBLE);
    }

    private static void showSecondLayout(FrameLayout[] layouts) {
        layouts[1].setVisibility(View.VISIBLE);
    }
}
