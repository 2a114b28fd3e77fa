/*
 * Drives the first city page of the main screen under Robolectric. setUp saves 西安 through Screens,
 * writes it into the three default-city preferences, starts MainActivity, takes page 0 from
 * WeatherManagerFragment.fragments and waits until its fifteen-day list is filled, so each test
 * begins on a loaded page. Tests read the page's views against the data the page holds
 * (page.weatherData and WeatherManagerFragment.currentDaily) and click controls. A screen a click
 * starts is followed by taking the next started intent from a shadow and starting that activity
 * through Screens. tearDown hands cleanup to Screens.finishAll.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.tqyt.activities.ArticleBrowserActivity;
import com.elvitro.tqyt.activities.MainActivity;
import com.elvitro.tqyt.activities.RankingActivity;
import com.elvitro.tqyt.activities.SettingActivity;
import com.elvitro.tqyt.activities.WarningActivity;
import com.elvitro.tqyt.activities.WeatherDetManagerActivity;
import com.elvitro.tqyt.bean.AlarmBean;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.fragment.WeatherFragment;
import com.elvitro.tqyt.fragment.WeatherManagerFragment;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import app.utils.ConfigPrefs;
import speech.SpeechUtils;

@RunWith(RobolectricTestRunner.class)
public class WeatherPageTest {
    /**
     * Application Robolectric creates for the test; it is the context for every ConfigPrefs read
     * and write here.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private MainActivity main;
    private WeatherFragment page;

    @Before
    public void setUp() {
        Screens.useServer();
        Screens.saveCity("西安", "陕西");
        // The preferences are written before MainActivity starts, so they are already in place
        // when it starts.
        ConfigPrefs.putStringConfig(app, "default_city_name", "西安");
        ConfigPrefs.putStringConfig(app, "default_city", "西安");
        ConfigPrefs.putStringConfig(app, "default_provinces", "陕西");
        main = Screens.start(MainActivity.class);
        // The static list holds one page per city and index 0 is the first; the cast is needed
        // because the list is not typed as WeatherFragment.
        page = (WeatherFragment) WeatherManagerFragment.fragments.get(0);
        // The tests read weatherData and the lists without waiting again, so they rely on this
        // wait for a view and exactly 15 day rows.
        Screens.waitFor("the days", () -> page.getView() != null && rows(R.id.rv_many_days) == 15);
        // Forgets dialogs shown while the screen started, so later dialog checks see only what a
        // test opens.
        ShadowDialog.reset();
    }

    @After
    public void tearDown() {
        Screens.finishAll();
    }

    private View view(int id) {
        return page.getView().findViewById(id);
    }

    private int rows(int id) {
        RecyclerView list = page.getView().findViewById(id);
        // Gives 0 while no adapter is set, so the polling in setUp can run before the list is
        // bound.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Lets queued work run, then takes the next intent MainActivity started. It returns null when
     * none was started, and each intent is returned once.
     */
    private Intent next() {
        Screens.idle(100);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void thePageShowsTheCityNowByTheHourAndForFifteenDays() {
        String now = ((TextView) view(R.id.temperature1)).getText().toString();
        // Temperature, degree sign and weather text must run together: tem 12 and the weather text
        // give a label that starts with 12° followed directly by that text.
        assertTrue(now, now.startsWith(page.weatherData.getTem() + "°" + page.weatherData.getWea()));
        assertTrue(((TextView) view(R.id.update_time)).getText().toString().startsWith("发布时间："));
        assertEquals("湿度 " + page.weatherData.getHumidity(), ((TextView) view(R.id.humidity)).getText().toString());
        RecyclerView hours = (RecyclerView) view(R.id.rv_24_hour_weather);
        assertEquals(24, hours.getAdapter().getItemCount());
        String firstHour = page.weatherData.getHours().get(0).getHours();
        // Screens.texts separates a row's texts with newlines, so the first line of row 0 is its
        // hour label.
        assertEquals(firstHour, Screens.texts(hours.getChildAt(0)).split("\n")[0]);
        // Hour labels are whole hours, two digits each, such as 08:00.
        assertTrue(firstHour, firstHour.matches("\\d\\d:00"));
        ManyWeatherDataBean today = WeatherManagerFragment.currentDaily.getData().get(0);
        // Today's range comes from the first entry of currentDaily as tem1/tem2°.
        assertEquals("气温：" + today.getTem1() + "/" + today.getTem2() + "°", ((TextView) view(R.id.temp_low_today)).getText().toString());
        assertEquals(View.VISIBLE, view(R.id.fl_play).getVisibility());
        assertTrue(((TextView) view(R.id.tv_yi)).getText().length() > 0);
    }

    @Test
    public void theDaysShowAsCurveOrListAndTheChoiceIsKept() {
        // The curve is the style shown first.
        assertEquals(View.VISIBLE, view(R.id.rv_curve_many_days).getVisibility());
        view(R.id.tv_list_wea).performClick();
        assertEquals(View.VISIBLE, view(R.id.rv_many_days).getVisibility());
        assertEquals(View.GONE, view(R.id.rv_curve_many_days).getVisibility());
        // Read with default true, so the check fails both when the key is missing and when it
        // still holds true.
        assertTrue(!ConfigPrefs.getBooleanConfig(app, "CURVE_WEA_STYLE", true));
        view(R.id.tv_curve_wea).performClick();
        assertEquals(View.VISIBLE, view(R.id.rv_curve_many_days).getVisibility());
    }

    @Test
    public void todayOpensTheDayDetailsAndTheRankingItsControl() {
        view(R.id.ll_today).performClick();
        // Tapping today starts the day details, which the test starts itself from the intent.
        Intent details = next();
        WeatherDetManagerActivity detail = Screens.start(WeatherDetManagerActivity.class, details);
        TabLayout tabs = detail.findViewById(R.id.tab_view);
        // One tab per forecast day, 15 in all, and the first is labelled 今天.
        assertEquals(15, tabs.getTabCount());
        assertEquals("今天", ((TextView) tabs.getTabAt(0).getCustomView().findViewById(R.id.tv_week)).getText().toString());
        assertEquals("西安", ((TextView) detail.findViewById(R.id.tv_title_text)).getText().toString().trim());

        view(R.id.hot_layout).performClick();
        Intent rankingIntent = next();
        // The ranking intent carries the page's city as the city extra.
        assertEquals("西安", rankingIntent.getStringExtra("city"));
        RankingActivity ranking = Screens.start(RankingActivity.class, rankingIntent);
        // More than 30 rows means the ranking data has loaded.
        Screens.waitFor("ranking", () -> ((RecyclerView) ranking.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 30);
        assertEquals("空气最优城市", Screens.text(ranking, R.id.tv_max_title));
        assertTrue(Screens.text(ranking, R.id.tv_max_num).length() > 0);
    }

    @Test
    public void theWarningControlOpensTheWarningsElseSaysThereAreNone() {
        // Clearing the page's own alarm list in place makes the tap show a toast instead of
        // starting a screen.
        page.weatherData.getAlarm().clear();
        view(R.id.warning_layout).performClick();
        assertEquals("当前城市没有天气预警", ShadowToast.getTextOfLatestToast());

        // Two alarms parsed with the bean's JSON field names. addAll on the same list lets the
        // page see them without reloading.
        ArrayList<AlarmBean> alarms = new Gson().fromJson("[{\"alarm_type\":\"寒潮\",\"alarm_level\":\"蓝色\",\"alarm_content\":\"气温下降\"},"
                + "{\"alarm_type\":\"霾\",\"alarm_level\":\"橙色\",\"alarm_content\":\"减少外出\"}]", new TypeToken<ArrayList<AlarmBean>>() {
        }.getType());
        page.weatherData.getAlarm().addAll(alarms);
        view(R.id.warning_layout).performClick();
        WarningActivity warnings = Screens.start(WarningActivity.class, next());
        View pager = warnings.findViewById(R.id.view_pager);
        String texts = Screens.texts(pager);
        // The pager's texts must hold the first alarm's type and level followed by 预警, the tag
        // [一般] and the alarm's content.
        assertTrue(texts, texts.contains("寒潮蓝色预警") && texts.contains("[一般]") && texts.contains("气温下降"));
        android.graphics.Rect shown = new android.graphics.Rect();
        // A visible rect of nonzero height proves the first page is on screen, not only laid out.
        assertTrue("the first page shows", pager.findViewById(R.id.tv_content).getGlobalVisibleRect(shown) && shown.height() > 0);
    }

    @Test
    public void thePlayButtonSpeaksTheForecast() {
        TextToSpeech engine = Screens.readySpeech();
        // Clearing the last text lets the wait below see only speech started by this tap.
        shadowOf(engine).clearLastSpokenText();
        view(R.id.fl_play).performClick();
        Screens.waitFor("speech", () -> shadowOf(engine).getLastSpokenText() != null);
        String spoken = shadowOf(engine).getLastSpokenText();
        ManyWeatherDataBean today = WeatherManagerFragment.currentDaily.getData().get(0);
        // The broadcast opens with a fixed phrase, the city and today's daytime weather from
        // currentDaily.
        assertTrue(spoken, spoken.startsWith("天气预通为您播报最新天气预报, 西安 ,今天白天, " + today.getWea_day()));
        // Waits until SpeechUtils reports it has stopped playing before the test ends.
        Screens.waitFor("end of speech", () -> !SpeechUtils.isPlaying());
    }

    @Test
    public void settingsAndLifeServicesOpenTheirScreens() {
        // The view with id action_refresh starts SettingActivity.
        main.findViewById(R.id.action_refresh).performClick();
        SettingActivity settings = Screens.start(SettingActivity.class, next());
        assertEquals("版本 1.0", Screens.text(settings, R.id.tv_version_name));
        settings.findViewById(R.id.ll_yinsi_xieyi).performClick();
        // The privacy page is started by the settings screen, so its intent is taken from the
        // settings shadow, not from main.
        ArticleBrowserActivity privacy = Screens.start(ArticleBrowserActivity.class, shadowOf(settings).getNextStartedActivity());
        assertEquals("隐私政策", Screens.text(privacy, R.id.action_title));
        // The WebView's last loaded URL is the packaged privacy asset.
        assertEquals("file:///android_asset/privacy.html", shadowOf((android.webkit.WebView) privacy.findViewById(R.id.web_view)).getLastLoadedUrl());

        RecyclerView services = (RecyclerView) view(R.id.rv_life_service);
        // Row 2 of the life services starts a page whose title and URL travel as extras; the
        // intent is checked, not started.
        services.getChildAt(2).performClick();
        Intent feedback = next();
        assertEquals("意见反馈", feedback.getStringExtra("title"));
        assertEquals("file:///android_asset/feedback.html", feedback.getStringExtra("url"));
    }
}
