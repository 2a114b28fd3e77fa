/*
 * Holds the ad slot ID arrays and the platform selectors, and decides through shouldShowOpenAd
 * whether any ad may appear, using values stored through PrefsHelper.
 */
package ads;

import android.content.Context;

/**
 * 广告开关工具类
 */
public abstract class AdSwitch {

    public static final String[] fallbackIds = {"YOUR_FEED_ID_1", "YOUR_FEED_ID_2"};
    public static final String[] gdtFeedIds = {"YOUR_GDT_FEED_POS_ID", "YOUR_GDT_FEED_POS_ID", "YOUR_GDT_FEED_POS_ID"};
    public static final String[] csjFeedIds = {"YOUR_CSJ_FEED_CODE_ID_1", "YOUR_CSJ_FEED_CODE_ID_2"};
    public static final String[] csjSplashIds = {"YOUR_SPLASH_CODE_ID"};
    /**
     * AdManager compares these two fields to pick which provider is tried first. Both start at 0
     * and are public and mutable.
     */
    public static int adPlatform;
    public static int gdtPlatform;
    public static boolean openAdEnabled;

    public static int getOpenAdCount(Context context) {
        return PrefsHelper.getInt(context, "OPEN_AD5", 5);
    }

    /**
     * True only when element 3 of the array from TimeCodec.difference is above zero.
     */
    private static boolean isDiffPositive(String showTime) {
        int[] diff = TimeCodec.difference(TimeCodec.currentTime(TimeCodec.FORMAT), showTime);
        AdLog.log("Difference", diff[3] + "  " + showTime);
        return diff[3] > 0;
    }

    /**
     * A stored OPEN_AD of true allows ads immediately. Otherwise, the first call stores the
     * current time under SHOW_TIME_TQYT, and every call allows ads only when isDiffPositive
     * accepts that stored time.
     */
    public static boolean shouldShowOpenAd(Context context) {
        openAdEnabled = PrefsHelper.getBoolean(context, "OPEN_AD", false);
        if (openAdEnabled) {
            return true;
        }
        String showTime = PrefsHelper.getString(context, "SHOW_TIME_TQYT", null);
        if (showTime == null) {
            showTime = TimeCodec.currentTime(TimeCodec.FORMAT);
            PrefsHelper.putString(context, "SHOW_TIME_TQYT", showTime);
        }
        return isDiffPositive(showTime);
    }

    /**
     * Stores the count minus one with no lower bound; from a fresh store, 5 becomes 4, and
     * repeated calls go below zero.
     */
    public static void decrementOpenAdCount(Context context) {
        try {
            PrefsHelper.putInt(context, "OPEN_AD5", getOpenAdCount(context) - 1);
        } catch (Exception e) {
        }
    }
}
