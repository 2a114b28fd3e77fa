package com.elvitro.tqyt;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elvitro.tqyt.bean.CityManage;

import org.litepal.LitePal;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.function.BooleanSupplier;

import app.common.ApiConstants;
import app.common.ResultCallback;
import data.CityDataManager;

/**
 * Test helpers: the app's store and endpoints as the launch sets them, screens started and
 * destroyed again, waiting for work that other threads post back, and the texts on a screen.
 */
public final class Screens {
    private static final List<ActivityController<?>> started = new ArrayList<>();

    private Screens() {
    }

    /**
     * The store, and the endpoints that the server stand-in's config hands out.
     */
    public static void useServer() {
        LitePal.initialize(RuntimeEnvironment.getApplication());
        freshClickGuard();
        ApiConstants.apiUrl = "http://config.example/api";
        ApiConstants.apiBackupUrl = "http://config.example/api";
        ApiConstants.spotUrl = "http://config.example/spot";
        ApiConstants.almanacUrl = "http://config.example/almanac";
        ApiConstants.aqiRankUrl = "http://config.example/aqi/rank";
    }

    /**
     * The repeat-click guard as a new process has it: its last click lies in another test's clock.
     */
    private static void freshClickGuard() {
        try {
            java.lang.reflect.Field last = app.utils.WeatherUtils.class.getDeclaredField("lastClickTime");
            last.setAccessible(true);
            last.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * The speech engine the app's SpeechUtils holds, told that it is ready as a phone's engine
     * tells it (Robolectric's engine does not).
     */
    public static android.speech.tts.TextToSpeech readySpeech() {
        try {
            java.lang.reflect.Field field = speech.SpeechUtils.class.getDeclaredField("textToSpeech");
            field.setAccessible(true);
            android.speech.tts.TextToSpeech engine = (android.speech.tts.TextToSpeech) field.get(speech.SpeechUtils.getInstance(RuntimeEnvironment.getApplication()));
            org.robolectric.Shadows.shadowOf(engine).getOnInitListener().onInit(android.speech.tts.TextToSpeech.SUCCESS);
            return engine;
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Saves a city of the list (not the located one), as the add-city screens do.
     */
    public static CityManage saveCity(String name, String province) {
        CityManage city = new CityManage();
        city.setCityName(name);
        city.setShowCityName(name);
        city.setProvinces(province);
        city.setType(1001);
        city.setLocation("noLocation");
        CityDataManager.getInstance().insertCity(city);
        return city;
    }

    /**
     * Taps a day of the month shown by the calendar's month grid.
     */
    public static void tapDay(View month, int day) {
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        int cell = first.get(Calendar.DAY_OF_WEEK) - 2 + day;
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7;
        float y = (cell / 7 + 0.5f) * month.getHeight() / 6;
        long now = SystemClock.uptimeMillis();
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        month.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /**
     * Keeps what a request answered: the result, or "error: " and the message.
     */
    public static class Answer implements ResultCallback {
        public Object value;

        @Override
        public void onSuccess(Object object) {
            value = object;
        }

        @Override
        public void onError(String message) {
            value = "error: " + message;
        }

        public Object await() {
            waitFor("answer", () -> value != null);
            return value;
        }
    }

    public static <T extends Activity> T start(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        started.add(controller);
        return controller.get();
    }

    public static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /**
     * Destroys the screens a test started, so none stays subscribed to the app's events.
     */
    public static void finishAll() {
        for (ActivityController<?> controller : started) {
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
        started.clear();
    }

    /**
     * Runs the main looper, with time passing, until the condition holds; 10 s at most.
     */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.nanoTime() + 10_000_000_000L;
        while (!condition.getAsBoolean()) {
            if (System.nanoTime() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            idle(20);
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /**
     * The view of the activity's fragment of that class.
     */
    public static View page(androidx.fragment.app.FragmentActivity activity, Class<?> type) {
        for (androidx.fragment.app.Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * All the texts under a view, one after another.
     */
    public static String texts(View view) {
        StringBuilder builder = new StringBuilder();
        if (view instanceof TextView) {
            builder.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                builder.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return builder.toString();
    }
}
