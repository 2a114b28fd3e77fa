/*
 * Robolectric tests of the ad flow when neither ad network fills, checked through the log lines
 * written under the SDK tags. The first test shows that a splash request falls back from one
 * network to the other and, with no fill from either, adds nothing to the container and fires no
 * listener callback. The second drives the feed listeners by hand. It renders two ads into two
 * containers and dislikes the second. It then checks that the second container is hidden, that
 * false is stored under the ad's key "9", and that a later feed request for that key reaches
 * neither network.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.elvitro.tqyt.Screens;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final FrameLayout container = new FrameLayout(activity);

    @Before
    public void setUp() {
        // Ads are switched on before each test, and the log is cleared so each test sees only its
        // own lines.
        PrefsHelper.putBoolean(activity, "OPEN_AD", true);
        ShadowLog.clear();
    }

    /**
     * Keeps only the lines under the three SDK tags, each as "tag message".
     */
    private static List<String> sdkLogs() {
        List<String> logs = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (item.tag.equals("SplashAD") || item.tag.equals("TTAdNative") || item.tag.equals("NativeExpressAD")) {
                logs.add(item.tag + " " + item.msg);
            }
        }
        return logs;
    }

    @Test
    public void anUnfilledSplashFallsBackToTheOtherNetworkAndLeavesTheContainerEmpty() {
        List<String> events = new ArrayList<>();
        AdManager.getInstance().showSplashAd(activity, container, new SplashListener() {
            @Override
            public void onAdEvent(boolean adPresent) {
                events.add("event");
            }

            @Override
            public void onStart() {
                events.add("start");
            }
        });
        Screens.idle(100);
        // The order shows the first network answered before the fallback network was asked.
        assertEquals(List.of("SplashAD no ad", "TTAdNative splash: no ad"), sdkLogs());
        assertEquals(0, container.getChildCount());
        // Neither onStart nor onAdEvent was called.
        assertEquals(List.of(), events);
    }

    @Test
    public void aDislikedFeedAdIsNotAskedForAgain() {
        AdManager adManager = new AdManager();
        adManager.showFeedAdAt(activity, "9", 40, new FrameLayout[]{container}, "1");
        Screens.idle(100);
        assertEquals(List.of("NativeExpressAD no ad", "TTAdNative feed: no ad"), sdkLogs());

        FrameLayout second = new FrameLayout(activity);
        FrameLayout[] layouts = {container, second};
        // The listener is built directly over two layouts, so the renders below have a first and a
        // second container to fill.
        FeedListener feed = new FeedListener(new CsjAdProvider(), activity, "9", layouts);
        View firstAd = new View(activity);
        View secondAd = new View(activity);
        new ExpressAdListener(feed).onRenderSuccess(firstAd, 0, 0);
        new ExpressAdListener(feed).onRenderSuccess(secondAd, 0, 0);
        // A stub ad whose only used answer is getExpressAdView returning secondAd, which ties the
        // dislike to the second render.
        new DislikeListener(feed, new TTNativeExpressAd() {
            @Override
            public void setDislikeCallback(Activity activity, TTAdDislike.DislikeInteractionCallback callback) {
            }

            @Override
            public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            }

            @Override
            public void render() {
            }

            @Override
            public View getExpressAdView() {
                return secondAd;
            }
        }).onSelected(0, "不感兴趣", false);
        Screens.idle(100);
        // The default of true makes this pass only if false was written under "9".
        assertFalse(PrefsHelper.getBoolean(activity, "9", true));
        assertEquals(View.VISIBLE, container.getVisibility());
        assertEquals(View.GONE, second.getVisibility());
        // Cleared so that the check below sees only the lines of the next request.
        ShadowLog.clear();
        adManager.showFeedAd(activity, "9", 40, new FrameLayout[]{container});
        Screens.idle(100);
        // No lines means neither network was asked for the disliked key.
        assertEquals(List.of(), sdkLogs());
    }
}
