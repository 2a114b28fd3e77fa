/*
 * Tests single views and adapters, each built inside a bare Activity that Robolectric creates,
 * without the app's screens. Every callback appends to the shared list heard, so each assertion
 * checks both what fired and in which order. JUnit 4 makes a new instance for each test method, so
 * the activity and heard start empty in every test.
 */
package com.elvitro.tqyt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.elvitro.tqyt.activities.calendar.CustomMonthView;
import com.elvitro.tqyt.adapter.HealthAdapter;
import com.elvitro.tqyt.bean.AirBean;
import com.elvitro.tqyt.view.MiUISunView;
import com.elvitro.tqyt.view.PrivacyDialog;
import com.elvitro.tqyt.view.weather.ZzWeatherView;
import com.haibin.calendarview.CalendarView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

import chart.WeatherChartItem;

@RunWith(RobolectricTestRunner.class)
public class WidgetsTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    private final List<Object> heard = new ArrayList<>();

    /**
     * A bean whose content is its title plus 建议, with a fixed icon, so a row's expected text
     * follows from the title alone.
     */
    private static AirBean advice(String title) {
        AirBean bean = new AirBean();
        bean.setTitle(title);
        bean.setContent(title + "建议");
        bean.setIcon(R.drawable.icon_kongqi);
        return bean;
    }

    @Test
    public void aQuickAdapterBindsItsRowsAndReportsTheTappedOne() {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        HealthAdapter adapter = new HealthAdapter();
        list.setAdapter(adapter);
        activity.setContentView(list);
        // Records title plus position, which proves position maps to the item shown.
        adapter.setOnItemClickListener((a, view, position) -> heard.add(((AirBean) a.getItem(position)).getTitle() + position));
        adapter.setNewData(new ArrayList<>(Arrays.asList(advice("口罩"), advice("外出"))));
        Screens.idle(100);
        // A row shows its title, then its content, each ended by a newline.
        assertEquals("外出\n外出建议\n", Screens.texts(list.getChildAt(1)));
        list.getChildAt(1).performClick();
        // Replacing the data must drop the old rows: one child is left, and position 0 now maps to
        // the new item.
        adapter.setNewData(new ArrayList<>(Arrays.asList(advice("运动"))));
        Screens.idle(100);
        assertEquals(1, list.getChildCount());
        list.getChildAt(0).performClick();
        // The first tap hit row 1 of the first data, the second hit row 0 of the replacement.
        assertEquals(Arrays.asList("外出1", "运动0"), heard);
    }

    @Test
    public void theCalendarDrawsTheAppsMonthAndReportsTheTappedDay() {
        // Set before the layout is inflated, because inflation resolves the theme's attributes.
        activity.setTheme(R.style.MyTheme);
        activity.setContentView(R.layout.activity_calendar);
        CalendarView calendar = activity.findViewById(R.id.calendarView);
        calendar.setOnCalendarSelectListener(new CalendarView.OnCalendarSelectListener() {
            @Override
            public void onCalendarOutOfRange(com.haibin.calendarview.Calendar day) {
            }

            @Override
            public void onCalendarSelect(com.haibin.calendarview.Calendar day, boolean isClick) {
                heard.add(day.toString() + " " + day.getLunar() + " " + isClick);
            }
        });
        Screens.idle(100);
        // The view at child 1 of the calendar's first child must be the app's CustomMonthView.
        View month = ((ViewGroup) calendar.getChildAt(0)).getChildAt(1);
        assertTrue(month instanceof CustomMonthView);
        Screens.tapDay(month, 15);
        Calendar first = Calendar.getInstance();
        assertEquals(1, heard.size());
        // Key of the tapped day: a four-digit year, a two-digit month and 15. Calendar.MONTH
        // starts at 0, so index 2 becomes 03.
        String key = String.format("%04d%02d15", first.get(Calendar.YEAR), first.get(Calendar.MONTH) + 1);
        // One selection is reported, for that day, with isClick true because it came from a tap.
        assertTrue(heard.get(0).toString(), heard.get(0).toString().startsWith(key) && heard.get(0).toString().endsWith(" true"));
    }

    @Test
    public void theCurveReportsTheTappedDay() {
        ZzWeatherView curve = new ZzWeatherView(activity, null);
        List<WeatherChartItem> days = new ArrayList<>();
        // Three days, 周0 to 周2, with day temperatures 10 to 12 and night temperatures 0 to 2.
        for (int i = 0; i < 3; i++) {
            WeatherChartItem day = new WeatherChartItem();
            day.setWeek("周" + i);
            day.setDayTem(10 + i);
            day.setNightTem(i);
            day.setAir("40");
            days.add(day);
        }
        curve.setList(days);
        curve.refresh();
        curve.setOnWeatherItemClickListener((view, position, item) -> heard.add(position + item.getWeek()));
        activity.setContentView(curve);
        Screens.idle(100);
        // Each day is a column inside the curve's first child, and column 2 is 周2.
        ViewGroup columns = (ViewGroup) curve.getChildAt(0);
        assertEquals("周2", ((TextView) columns.getChildAt(2).findViewById(R.id.tv_week)).getText().toString());
        columns.getChildAt(2).performClick();
        // The position and the week are joined: 2 and 周2 give 2周2.
        assertEquals(Arrays.asList("2周2"), heard);
    }

    @Test
    public void thePrivacyDialogReportsAgreeAndDisagree() {
        PrivacyDialog.PrivacyDialogListener listener = new PrivacyDialog.PrivacyDialogListener() {
            @Override
            public void onAgree() {
                heard.add("agree");
            }

            @Override
            public void onDisagree() {
                heard.add("disagree");
            }
        };
        PrivacyDialog dialog = new PrivacyDialog(activity);
        dialog.setListener(listener);
        dialog.show();
        dialog.findViewById(R.id.btn_ok).performClick();
        // Agree also closes the dialog.
        assertFalse(dialog.isShowing());
        // A second dialog is built for the disagree choice, since the first is already closed.
        PrivacyDialog second = new PrivacyDialog(activity);
        second.setListener(listener);
        second.show();
        second.findViewById(R.id.btn_cancel).performClick();
        assertEquals(Arrays.asList("agree", "disagree"), heard);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theSunViewDrawsItsTrackWithoutColourAttributes() {
        MiUISunView sun = new MiUISunView(activity);
        sun.layout(0, 0, 400, 200);
        Bitmap shot = Bitmap.createBitmap(400, 200, Bitmap.Config.ARGB_8888);
        sun.draw(new Canvas(shot));
        // Built without an attribute set, the view must still paint this opaque colour near its
        // bottom-right corner.
        assertEquals(0xFF67B2FD, shot.getPixel(390, 190));
    }
}
