/*
 * Robolectric tests of the day tab and the calendar screens against the test server. The first
 * test checks the day page's date, city, temperature range and wind text, and that the next-month
 * button moves the month pager. It also checks that tapping the low-temperature count opens the
 * trend screen with exactly those days. The second test taps the 15th of the current month, reads
 * that date's almanac from the server itself, and compares the almanac, lunar date, heading and
 * weekday shown. The third opens the calendar on a given date and taps the heading, which then
 * shows only the year.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.elvitro.tqyt.activities.MainActivity;
import com.elvitro.tqyt.activities.TrendActivity;
import com.elvitro.tqyt.activities.calendar.CalendarActivity;
import com.elvitro.tqyt.bean.CalendarBean;
import com.elvitro.tqyt.fragment.DayFragment;
import com.haibin.calendarview.CalendarView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;

import app.utils.LunarCalendar;

@RunWith(RobolectricTestRunner.class)
public class DayAndCalendarTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        Screens.useServer();
    }

    @After
    public void tearDown() {
        Screens.finishAll();
    }

    @Test
    public void theDayTabShowsTheDaysTheirChartsAndTheTrend() {
        Screens.saveCity("哈尔滨", "黑龙江");
        MainActivity main = Screens.start(MainActivity.class);
        main.findViewById(R.id.rb_day).performClick();
        View page = Screens.page(main, DayFragment.class);
        TextView rainfall = page.findViewById(R.id.tv_rainfall);
        // Rainfall text appearing is taken as the sign that the page's data has loaded.
        Screens.waitFor("charts", () -> rainfall.getText().length() > 0);
        Calendar today = Calendar.getInstance();
        // Calendar months start at 0, hence the +1: March has MONTH 2 and gives "3月8日" on the 8th.
        assertEquals((today.get(Calendar.MONTH) + 1) + "月" + today.get(Calendar.DAY_OF_MONTH) + "日",
                ((TextView) page.findViewById(R.id.tv_day)).getText().toString());
        assertEquals("哈尔滨", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        String temperature = ((TextView) page.findViewById(R.id.tv_temperature)).getText().toString();
        // Both ends may be negative, e.g. "-12 ~ -3°".
        assertTrue(temperature, temperature.matches("-?\\d+ ~ -?\\d+°"));
        assertTrue(((TextView) page.findViewById(R.id.tv_weather)).getText().toString().contains("风"));
        ViewPager months = page.findViewById(R.id.view_pager);
        page.findViewById(R.id.fl_next_month).performClick();
        assertEquals(1, months.getCurrentItem());
        // Back on the first page, a second tap must again land on page 1, so the button works from
        // the start each time.
        months.setCurrentItem(0);
        page.findViewById(R.id.fl_next_month).performClick();
        assertEquals(1, months.getCurrentItem());

        page.findViewById(R.id.ll_low_tem).performClick();
        Intent trend = shadowOf(main).getNextStartedActivity();
        // The low-temperature days travel to the trend screen as a serializable list under
        // BEAN_DATA.
        ArrayList<?> lowDays = (ArrayList<?>) trend.getSerializableExtra("BEAN_DATA");
        // The count label is the number of days followed by "天".
        assertEquals(((TextView) page.findViewById(R.id.tv_low_tem)).getText().toString(), lowDays.size() + "天");
        TrendActivity trendScreen = Screens.start(TrendActivity.class, trend);
        assertEquals("低温日期", Screens.text(trendScreen, R.id.action_title));
        RecyclerView list = trendScreen.findViewById(R.id.rv_list);
        assertEquals(lowDays.size(), list.getAdapter().getItemCount());
        // The hint shows only when there are no days to list.
        assertEquals(lowDays.isEmpty() ? View.VISIBLE : View.GONE, trendScreen.findViewById(R.id.tv_hint).getVisibility());
    }

    @Test
    public void aSelectedCalendarDayShowsItsLunarDateAndAlmanac() throws Exception {
        CalendarActivity calendar = Screens.start(CalendarActivity.class);
        CalendarView view = calendar.findViewById(R.id.calendarView);
        // The month view is taken by position: the second child of the calendar's first child.
        View month = ((ViewGroup) view.getChildAt(0)).getChildAt(1);
        Screens.tapDay(month, 15);
        Calendar first = Calendar.getInstance();
        // Today moved to the 15th of the same month and year.
        first.set(Calendar.DAY_OF_MONTH, 15);
        // Month and day carry no zero padding, e.g. "2025-3-15".
        String date = first.get(Calendar.YEAR) + "-" + (first.get(Calendar.MONTH) + 1) + "-15";
        // The expected almanac is read from the server directly, so the test does not depend on
        // fixed almanac text.
        CalendarBean almanac = new com.google.gson.Gson().fromJson(new InputStreamReader(
                new URL("http://config.example/almanac?date=" + date).openStream(), StandardCharsets.UTF_8), CalendarBean.class);
        // Waits until the "yi" field matches, since the screen loads the almanac asynchronously.
        Screens.waitFor("almanac", () -> Screens.text(calendar, R.id.tv_yi).equals(almanac.getYi()));
        assertEquals(almanac.getJi(), Screens.text(calendar, R.id.tv_ji));
        // The expected text starts with a space before "农历".
        assertEquals(" 农历" + new LunarCalendar(first), Screens.text(calendar, R.id.tv_farmers_date));
        assertEquals(first.get(Calendar.YEAR) + "年" + (first.get(Calendar.MONTH) + 1) + "月15日", Screens.text(calendar, R.id.tv_month_day));
        assertEquals(LunarCalendar.getWeekText(date), Screens.text(calendar, R.id.tv_week));
    }

    @Test
    public void aCalendarOpenedOnADateOpensThatYearFromItsHeader() {
        CalendarActivity calendar = Screens.start(CalendarActivity.class, new Intent().putExtra("date", "2025-3-8"));
        calendar.findViewById(R.id.tv_month_day).performClick();
        // After the tap the heading holds only the year of the opening date.
        assertEquals("2025", Screens.text(calendar, R.id.tv_month_day));
    }
}
