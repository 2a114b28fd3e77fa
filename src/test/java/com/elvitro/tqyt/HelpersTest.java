/*
 * Robolectric unit tests of small helpers: request parameter signing, the open-ad schedule and
 * counter, the date and lunar calendar helpers, the fast-click guard, and city name shortening
 * with weather background paths. Several of them read the clock, so their expected values are
 * built from the current time rather than fixed.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import ads.AdSwitch;
import ads.PrefsHelper;
import ads.TimeCodec;
import app.common.ApiParamsBuilder;
import app.common.RequestConfig;
import app.utils.LunarCalendar;
import app.utils.WeatherUtils;
import model.FormParams;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void requestParamsAreSortedTimedAndSigned() throws Exception {
        Map<String, Object> params = new HashMap<>();
        params.put("version", "v63");
        params.put("city", "北京");
        // Two parameters go in; the builder adds the time and the sign among other fields.
        FormParams form = ApiParamsBuilder.buildParams(new RequestConfig.RequestConfigBuilder().withParams(params).withUrl("http://x/api").build());
        Map<String, String> fields = form.getFields();
        String time = fields.get("time");
        // The time is a full timestamp to the second, e.g. "2021-05-08 14:03:09".
        assertTrue(time, time.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}"));
        // The signed string lists appid, appsecret, city, time and version in key order, joined by
        // &, with the key appended last.
        String signed = "appid=YOUR_APP_ID&appsecret=YOUR_APP_SECRET&city=北京&time=" + time + "&version=v63&key=YOUR_SIGN_KEY";
        byte[] md5 = MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8));
        // %032x pads the hex digest to 32 characters, so a digest with a leading zero byte keeps
        // its "0" digits.
        assertEquals(String.format("%032x", new BigInteger(1, md5)), fields.get("sign"));
        assertEquals("北京", fields.get("city"));
        // Six fields in all: the two given, time, sign and two that the builder adds.
        assertEquals(6, fields.size());
    }

    @Test
    public void openAdsWaitADayAfterTheFirstLaunchAndTheCountGoesDown() {
        Application app = RuntimeEnvironment.getApplication();
        // The second call checks that asking again right after the first launch still shows no ad.
        assertFalse(AdSwitch.shouldShowOpenAd(app));
        assertFalse(AdSwitch.shouldShowOpenAd(app));
        Calendar twoDaysAgo = Calendar.getInstance();
        // 49 hours back is more than two days, well past the one-day wait, so the next check
        // allows the ad.
        twoDaysAgo.add(Calendar.HOUR_OF_DAY, -49);
        PrefsHelper.putString(app, "SHOW_TIME_TQYT", new SimpleDateFormat(TimeCodec.FORMAT, Locale.CHINA).format(twoDaysAgo.getTime()));
        assertTrue(AdSwitch.shouldShowOpenAd(app));

        AdSwitch.decrementOpenAdCount(app);
        AdSwitch.decrementOpenAdCount(app);
        // Two decrements leave the count at 3.
        assertEquals(3, AdSwitch.getOpenAdCount(app));
    }

    @Test
    public void dayPagesCountDaysFromTodayWithWeekdaysAndLunarDates() {
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DAY_OF_MONTH, 1);
        Calendar before = Calendar.getInstance();
        before.add(Calendar.DAY_OF_MONTH, -3);
        SimpleDateFormat format = new SimpleDateFormat(LunarCalendar.DATE_FORMAT, Locale.CHINA);
        // true counts days forward from today and false counts them back, both in DATE_FORMAT.
        assertEquals(format.format(tomorrow.getTime()), LunarCalendar.getDateOffset(1, true));
        assertEquals(format.format(before.getTime()), LunarCalendar.getDateOffset(3, false));
        assertEquals("周六", LunarCalendar.getWeekText("2021-5-8"));
        // Both padded and unpadded months and days are parsed.
        assertEquals("周五", LunarCalendar.getWeekText("2021-02-12"));
        // Text that is not a date gives an empty weekday.
        assertEquals("", LunarCalendar.getWeekText("明天"));
        Calendar newYear = Calendar.getInstance();
        newYear.set(2021, Calendar.FEBRUARY, 12);
        // 2021-02-12 is the first day of the lunar year, and 2020-05-23 is the first day of a leap
        // fourth month.
        assertEquals("正月初一", new LunarCalendar(newYear).toString());
        newYear.set(2020, Calendar.MAY, 23);
        assertEquals("闰四月初一", new LunarCalendar(newYear).toString());
    }

    @Test
    public void aSecondClickWithinHalfASecondIsRefused() {
        // Waiting first puts any earlier click outside the half-second window.
        Screens.idle(1000);
        assertFalse(WeatherUtils.isFastClick());
        // A call right after the last one is refused, and after 600 ms, past the 500 ms window, it
        // is allowed again.
        assertTrue(WeatherUtils.isFastClick());
        Screens.idle(600);
        assertFalse(WeatherUtils.isFastClick());
    }

    @Test
    public void listedDistrictsAreShortenedAndUnlistedWeatherKeepsDataAndImagesTogether() {
        // A listed district loses its suffix; an unlisted name ending the same way is kept whole.
        assertEquals("伊金霍洛", WeatherUtils.getShortCityName("伊金霍洛旗", ""));
        assertEquals("某某旗", WeatherUtils.getShortCityName("某某旗", ""));
        // For weather with no entry of its own, the image path is the data path with "data.json"
        // replaced by "images".
        assertEquals(WeatherUtils.getWeatherBgData("bingbao").replace("data.json", "images"), WeatherUtils.getWeatherBgImages("bingbao"));
    }
}
