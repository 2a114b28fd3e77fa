/*
 * Checks three app services under Robolectric: LocationHelper, SpeechUtils and CrashHandler.
 * LocationHelper is fed a fix through the tqyt.location system property. SpeechUtils gets an
 * engine that Screens.readySpeech has marked ready. CrashHandler writes a log into the cache
 * directory. Location and speech callbacks append to the heard list, and assertions compare it in
 * order.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.speech.tts.TextToSpeech;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import app.utils.ConfigPrefs;
import app.utils.CrashHandler;
import app.utils.FileUtil;
import app.utils.LocationHelper;
import app.utils.StorageUtil;
import speech.SpeechListener;
import speech.SpeechUtils;

@RunWith(RobolectricTestRunner.class)
public class ServicesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Callbacks append here in the order they fire. JUnit makes a new instance for each test, so
     * every test starts with an empty list.
     */
    private final List<String> heard = new ArrayList<>();

    @After
    public void tearDown() {
        // Clears the fix even when a test fails, so no later test finds a location set.
        System.clearProperty("tqyt.location");
    }

    private void locate() {
        new LocationHelper().startLocation(app, new LocationHelper.LocationCallback() {
            @Override
            public void onSuccess(String city, String street, String latLng, String district) {
                heard.add(city + " " + street + " " + latLng + " " + district);
            }

            @Override
            public void onFailure() {
                heard.add("failure");
            }
        });
        // Gives the helper 100 ms of looper time to call back.
        Screens.idle(100);
    }

    @Test
    public void locationReportsTheFixAndSavesTheDefaultCityElseFails() {
        // The fix is given as comma-separated fields; the assertions show which of them reach the
        // callback and the preferences.
        System.setProperty("tqyt.location", "北京市,朝阳区,北京市,010,建国路,39.92,116.46");
        locate();
        // The callback's city is 朝阳 although the district reads 朝阳区, and the latitude and
        // longitude come joined by a colon.
        assertEquals(List.of("朝阳 建国路 39.92:116.46 朝阳区"), heard);
        assertEquals("朝阳", ConfigPrefs.getStringConfig(app, "default_city_name", ""));
        assertEquals("朝阳区", ConfigPrefs.getStringConfig(app, "default_city", ""));
        // The province is saved without its trailing 市.
        assertEquals("北京", ConfigPrefs.getStringConfig(app, "default_provinces", ""));

        // With no fix set, the same call fails, and the failure is the second entry heard.
        System.clearProperty("tqyt.location");
        locate();
        assertEquals("failure", heard.get(1));
    }

    @Test
    public void theForecastIsSpokenAndItsEndReported() {
        SpeechUtils speech = SpeechUtils.getInstance(app);
        speech.setListener(new SpeechListener() {
            @Override
            public void onStart() {
                heard.add("start");
            }

            @Override
            public void onFinish() {
                heard.add("finish");
            }

            @Override
            public void onError() {
                heard.add("error");
            }

            @Override
            public void onCancel() {
                heard.add("cancel");
            }
        });
        // Robolectric's engine never reports itself ready, so without this call the speech would
        // not start.
        TextToSpeech engine = Screens.readySpeech();
        speech.speak(app, "今天白天晴");
        Screens.waitFor("speech", () -> heard.contains("finish"));
        assertEquals("今天白天晴", org.robolectric.Shadows.shadowOf(engine).getLastSpokenText());
        // Only start and finish are heard, in that order, with no error or cancel.
        assertEquals(List.of("start", "finish"), heard);
    }

    @Test
    public void anUncaughtExceptionIsWrittenToTheCrashLog() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        StorageUtil.initDirs(app);
        CrashHandler.getInstance().init(app);
        // handleException is private, so the test reaches it by reflection; here it returns true
        // for the exception passed in.
        Method handle = CrashHandler.class.getDeclaredMethod("handleException", Throwable.class);
        handle.setAccessible(true);
        assertEquals(true, handle.invoke(CrashHandler.getInstance(), new IllegalStateException("天气数据异常")));
        File[] logs = new File(StorageUtil.getCacheDir()).listFiles();
        // Exactly one file exists: the log for this exception.
        assertEquals(1, logs.length);
        String log = FileUtil.readFile(logs[0]);
        assertTrue(logs[0].getName().startsWith("crash-"));
        // The log holds both the exception line and the app's version name.
        assertTrue(log, log.contains("java.lang.IllegalStateException: 天气数据异常") && log.contains("versionName=1.0"));
    }
}
