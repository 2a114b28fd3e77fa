/*
 * Static wrappers that forward SDK setup, page, event and location reporting to the Umeng
 * analytics SDK. Most of them do nothing while isDebug is true.
 */
package com.elvitro.tqyt.manager;

import android.app.Application;
import android.content.Context;

import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import java.util.HashMap;
import java.util.Map;

public class MobclickManager {

    private static boolean isDebug;

    public MobclickManager() {

    }

    /**
     * Registers the SDK for phone devices under the given channel and enables event processing;
     * skipped while isDebug is true.
     */
    public static void init(Application application, String channel) {
        if(!isDebug) {
            UMConfigure.init(application, "YOUR_UMENG_APP_KEY", channel, UMConfigure.DEVICE_TYPE_PHONE, null);
            UMConfigure.setProcessEvent(true);
        }
    }

    /**
     * Forwarded from a screen's onResume; pair it with onPause below so each visit is closed.
     */
    public static void onResume(Context context) {
        if(!isDebug) {
            MobclickAgent.onResume(context);
        }
    }

    public static void onPause(Context context) {
        if(!isDebug) {
            MobclickAgent.onPause(context);
        }
    }

    public static void onEvent(Context context, String eventId) {
        if(!isDebug) {
            MobclickAgent.onEvent(context, eventId);
        }
    }

    public static void onEvent(Context context, String eventId, String label) {
        MobclickAgent.onEvent(context, eventId, label);
    }

    /**
     * Wraps des in a one-entry map keyed by the event id, e.g. onEventObject(ctx, "share",
     * "wechat") sends {share=wechat} under event "share".
     */
    public static void onEventObject(Context context, String eventId, String des) {
        Map<String, Object> eventBody = new HashMap<String, Object>();
        eventBody.put(eventId, des);
        MobclickAgent.onEventObject(context, eventId, eventBody);
    }

    /**
     * onPageStart and onPageEnd bracket one named page, so the same pageName should be passed to
     * both.
     */
    public static void onPageEnd(String pageName) {
        if(!isDebug) {
            MobclickAgent.onPageEnd(pageName);
        }
    }

    public static void onPageStart(String pageName) {
        if(!isDebug) {
            MobclickAgent.onPageStart(pageName);
        }
    }

    public static void setLocation(double latitude, double longitude) {
        if(!isDebug) {
            MobclickAgent.setLocation(latitude, longitude);
        }
    }
}
