/*
 * Checks the shapes of the weather, almanac and AQI ranking answers that WeatherApi returns from
 * the configured server. The request helper turns key/value pairs into a RequestConfig and blocks
 * on Screens.Answer until the callback fires. Given a response type, it returns a parsed bean or
 * an error string. Without one, it returns the raw body, which the tests parse with Gson.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.elvitro.tqyt.bean.CalendarBean;
import com.elvitro.tqyt.bean.ManyWeatherDataBean;
import com.elvitro.tqyt.bean.RankingBean;
import com.elvitro.tqyt.bean.WeatherDataBean;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.common.ApiConstants;
import app.common.RequestConfig;
import app.common.WeatherApi;

@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {
    @Before
    public void setUp() {
        // Points ApiConstants' URLs at the configured server; the tests pass these URLs to
        // request.
        Screens.useServer();
    }

    /**
     * keyValues alternates keys and values. An odd count throws ArrayIndexOutOfBoundsException
     * when the last key has no value.
     */
    private Object request(String url, Class<?> type, String... keyValues) {
        Map<String, Object> params = new HashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            params.put(keyValues[i], keyValues[i + 1]);
        }
        RequestConfig config = new RequestConfig.RequestConfigBuilder().withParams(params).withUrl(url).withResponseType(type).build();
        Screens.Answer answer = new Screens.Answer();
        // With no response type the cached path is taken and callers cast the answer to String.
        // With a type, requestWeather hands back the parsed bean or "error: " and the message.
        if (type == null) {
            WeatherApi.requestWeatherFromCache(RuntimeEnvironment.getApplication(), config, answer);
        } else {
            WeatherApi.requestWeather(RuntimeEnvironment.getApplication(), config, answer);
        }
        return answer.await();
    }

    @Test
    public void aCityHasItsWeatherNowAndForSevenAndFifteenDays() {
        WeatherDataBean now = (WeatherDataBean) request(ApiConstants.apiUrl, WeatherDataBean.class, "version", "v63", "city", "广州", "province", "广东");
        assertEquals("广州", now.getCity());
        // The current-weather answer carries 24 hourly entries.
        assertEquals(24, now.getHours().size());
        assertTrue(Integer.parseInt(now.getTem1()) >= Integer.parseInt(now.getTem2()));
        // Sunrise and sunset are compared as strings. That orders them correctly only while both
        // use the same fixed-width time format.
        assertTrue(now.getSunrise().compareTo(now.getSunset()) < 0);
        assertNotNull(now.getAqi().getPm25());
        // The headline air value equals the first hour's AQI number.
        assertEquals(now.getAir(), now.getHours().get(0).getAqinum());

        // Version v31 looks the place up by latitude and longitude and answers seven days starting
        // today.
        ManyWeatherDataBean week = (ManyWeatherDataBean) request(ApiConstants.apiUrl, ManyWeatherDataBean.class, "version", "v31", "lat", "23.1", "lng", "113.3");
        assertEquals(7, week.getData().size());
        assertEquals(LocalDate.now().toString(), week.getData().get(0).getDate());
        assertTrue(week.getData().get(0).getWin().toString().contains("风"));

        // Version v91 answers fifteen days, so the last one falls 14 days after today.
        ManyWeatherDataBean days = (ManyWeatherDataBean) request(ApiConstants.apiUrl, ManyWeatherDataBean.class, "version", "v91", "city", "广州");
        assertEquals(15, days.getData().size());
        ManyWeatherDataBean last = days.getData().get(14);
        assertEquals(LocalDate.now().plusDays(14).toString(), last.getDate());
        assertEquals(24, last.getHours().size());
        assertEquals(6, last.getIndex().size());
        assertEquals("穿衣指数", last.getIndex().get(3).getTitle());
        assertNotNull(last.getMoonPhrase());
        // The second day's tem1 agrees between the seven-day and fifteen-day answers.
        assertEquals(week.getData().get(1).getTem1(), days.getData().get(1).getTem1());
    }

    @Test
    public void theAlmanacAnswersTheDayAsked() {
        // The day is asked without zero-padding, and the answer carries it zero-padded with the
        // matching lunar day.
        String body = (String) request(ApiConstants.almanacUrl, null, "date", "2021-5-8");
        assertTrue(body, body.contains("\"date\":\"2021-05-08\"") && body.contains("\"lunar\":\"三月廿七\""));
        CalendarBean almanac = new Gson().fromJson(body, CalendarBean.class);
        assertNotNull(almanac.getYi());
        assertNotNull(almanac.getJi());
    }

    @Test
    public void theRankingIsOrderedBothWays() {
        // "asc" asks for ascending AQI; with no order parameter the same list comes back
        // descending.
        RankingBean ascending = new Gson().fromJson((String) request(ApiConstants.aqiRankUrl, null, "order", "asc"), RankingBean.class);
        RankingBean descending = new Gson().fromJson((String) request(ApiConstants.aqiRankUrl, null), RankingBean.class);
        List<RankingBean> list = ascending.getList();
        for (int i = 1; i < list.size(); i++) {
            // Each AQI is parsed as an integer, and it must never drop from one entry to the next.
            assertTrue(Integer.parseInt(list.get(i - 1).getAqi()) <= Integer.parseInt(list.get(i).getAqi()));
        }
        assertEquals("1", list.get(0).getPm());
        // The first ascending city must be the last descending one. The index uses the ascending
        // list's size, so both lists must be the same length.
        assertEquals(list.get(0).getCity(), descending.getList().get(list.size() - 1).getCity());
    }

    @Test
    public void anUnknownCityTakesTheErrorPathWithTheServersMessage() {
        // An unknown city comes back through onError, with the server's message after the error
        // prefix.
        assertEquals("error: 未找到城市：火星", request(ApiConstants.apiUrl, WeatherDataBean.class, "version", "v63", "city", "火星"));
    }
}
