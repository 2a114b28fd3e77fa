/*
 * Shows a month calendar with a header for the chosen date, its lunar date and weekday, plus
 * almanac text fetched for that date. initView binds the views and registers this activity for
 * date selection and year changes. It then either fills the header for today or scrolls the
 * calendar to a date passed in the intent, and finally attaches labelled dates. Each later
 * selection reaches onCalendarSelect, which refreshes the header and weekday and calls
 * loadAlmanac, whose asynchronous callback writes the yi and ji views. A header tap opens the year
 * picker and sets datePickPending, which the next selection clears.
 */
package com.elvitro.tqyt.activities.calendar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.haibin.calendarview.CalendarView;
import com.elvitro.tqyt.R;
import com.elvitro.tqyt.base.BaseActivity;
import com.elvitro.tqyt.bean.CalendarBean;

import ads.AdManager;
import app.common.ApiConstants;
import app.common.RequestConfig;
import app.common.ResultCallback;
import app.common.WeatherApi;
import app.utils.LogUtil;
import app.utils.LunarCalendar;
import app.utils.StatusBarUtil;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

public class CalendarActivity extends BaseActivity implements CalendarView.OnCalendarSelectListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, View.OnClickListener {
    TextView monthDayText;
    TextView yearText;
    TextView lunarText;
    RelativeLayout toolLayout;
    CalendarView calendarView;
    TextView currentDayText;
    private FrameLayout currentDayLayout;
    private TextView weekText;
    private TextView farmersDateText;
    private TextView jiTextView;
    private TextView yiTextView;
    private FrameLayout adContainer;
    private int savedYear = -1;
    private int savedMonth = -1;
    /**
     * Year handed to showYearSelectLayout on a header tap. It is set only in initView, from today
     * or from the intent date, and selections do not change it.
     */
    private int currentYear;
    /**
     * Intent extra "date". When present it must split on "-" into at least three integer parts,
     * such as "2021-5-8", or initView throws.
     */
    private String initialDate;
    /**
     * True between a header tap, which hides lunarText, yearText and currentDayLayout, and the
     * next call to onCalendarSelect, which shows currentDayLayout again.
     */
    private boolean datePickPending;

    /**
     * Builds the whole map first and passes it to setSchemeDate in one call. Each entry builds the
     * same date twice, once for its toString key and once as the value, so an equal date keeps one
     * entry. Loop bounds are exclusive: the first loop marks 2021-1-1 to 2021-1-3.
     */
    private void addSchemeDates() {
        Map<String, com.haibin.calendarview.Calendar> schemes = new HashMap<>();
        for (int day = 1; day < 4; day++) {
            schemes.put(createScheme(2021, 1, day, -15561653, "休").toString(),
                    createScheme(2021, 1, day, -15561653, "休"));
        }
        for (int day = 11; day < 18; day++) {
            schemes.put(createScheme(2021, 2, day, -15561653, "休").toString(),
                    createScheme(2021, 2, day, -15561653, "休"));
        }
        schemes.put(createScheme(2021, 2, 7, -2867648, "班").toString(),
                createScheme(2021, 2, 7, -2867648, "班"));
        schemes.put(createScheme(2021, 2, 20, -2867648, "班").toString(),
                createScheme(2021, 2, 20, -2867648, "班"));
        for (int day = 3; day < 6; day++) {
            schemes.put(createScheme(2021, 4, day, -15561653, "休").toString(),
                    createScheme(2021, 4, day, -15561653, "休"));
        }
        schemes.put(createScheme(2021, 4, 25, -2867648, "班").toString(),
                createScheme(2021, 4, 25, -2867648, "班"));
        for (int day = 1; day < 6; day++) {
            schemes.put(createScheme(2021, 5, day, -15561653, "休").toString(),
                    createScheme(2021, 5, day, -15561653, "休"));
        }
        schemes.put(createScheme(2021, 5, 8, -2867648, "班").toString(),
                createScheme(2021, 5, 8, -2867648, "班"));
        for (int day = 12; day < 15; day++) {
            schemes.put(createScheme(2021, 6, day, -15561653, "休").toString(),
                    createScheme(2021, 6, day, -15561653, "休"));
        }
        for (int day = 19; day < 22; day++) {
            schemes.put(createScheme(2021, 9, day, -15561653, "休").toString(),
                    createScheme(2021, 9, day, -15561653, "休"));
        }
        schemes.put(createScheme(2021, 9, 18, -2867648, "班").toString(),
                createScheme(2021, 9, 18, -2867648, "班"));
        schemes.put(createScheme(2021, 9, 26, -2867648, "班").toString(),
                createScheme(2021, 9, 26, -2867648, "班"));
        for (int day = 1; day < 8; day++) {
            schemes.put(createScheme(2021, 10, day, -15561653, "休").toString(),
                    createScheme(2021, 10, day, -15561653, "休"));
        }
        schemes.put(createScheme(2021, 10, 9, -2867648, "班").toString(),
                createScheme(2021, 10, 9, -2867648, "班"));
        this.calendarView.setSchemeDate(schemes);
    }

    /**
     * The date string has the form "2021-5-8" when it comes from onCalendarSelect. A failed request or parse
     * clears both views.
     */
    private void loadAlmanac(String date) {
        String url = ApiConstants.almanacUrl;
        Map<String, String> params = new HashMap<>();
        params.put("date", date);
        RequestConfig requestConfig = new RequestConfig.RequestConfigBuilder().withParams(params).withUrl(url).build();

        // The callback runs after loadAlmanac has returned, so with quick successive selections
        // the views show whatever callback ran last.
        WeatherApi.requestWeatherFromCache(this, requestConfig, new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                // Only the JSON parsing is inside the try, so a parse failure clears both views.
                String jsonResult = (String) result;
                try {
                    CalendarBean almanacData = new Gson().fromJson(jsonResult, CalendarBean.class);
                    // A null yi or ji leaves that view with the text of the previous date instead
                    // of clearing it.
                    if (almanacData != null) {
                        if (almanacData.getYi() != null) {
                            yiTextView.setText("" + almanacData.getYi());
                        }

                        if (almanacData.getJi() != null) {
                            jiTextView.setText("" + almanacData.getJi());
                        }
                    }
                } catch (Exception ignored) {
                    yiTextView.setText("");
                    jiTextView.setText("");
                }
            }

            @Override
            public void onError(String errorMessage) {
                yiTextView.setText("");
                jiTextView.setText("");
            }
        });
    }

    /**
     * Months here are 1-based, matching the library Calendar (onCalendarSelect subtracts one for
     * java.util.Calendar). Besides the main label and colour, each date gets three sub-schemes: an
     * empty one and two labelled "假" and "节" that share one colour.
     */
    private com.haibin.calendarview.Calendar createScheme(int year, int month, int day, int schemeColor, String scheme) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        calendar.setSchemeColor(schemeColor);
        calendar.setScheme(scheme);
        calendar.addScheme(new com.haibin.calendarview.Calendar.Scheme());
        calendar.addScheme(-14575885, "假");
        calendar.addScheme(-14575885, "节");
        return calendar;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_calendar;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onCalendarSelect(com.haibin.calendarview.Calendar calendar, boolean isClick) {
        LogUtil.logInfo("onMonthChange", "onCalendarSelect");
        if (datePickPending) {
            currentDayLayout.setVisibility(View.VISIBLE);
            datePickPending = false;
        }
        lunarText.setVisibility(View.VISIBLE);
        yearText.setVisibility(View.VISIBLE);
        // A selection of 8 May 2021 gives "2021年5月8日".
        monthDayText.setText(calendar.getYear() + "年" + calendar.getMonth() + "月" + calendar.getDay() + "日");
        yearText.setText(String.valueOf(calendar.getYear()));
        lunarText.setText(calendar.getLunar());

        Calendar calendar1 = Calendar.getInstance();
        // Subtracting one converts the library's 1-based month to java.util.Calendar's 0-based
        // one, so May (5) becomes index 4.
        calendar1.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay()); // 设置具体日期
        LunarCalendar lunarCalendar = new LunarCalendar(calendar1);
        String lunarDate = lunarCalendar.toString();
        farmersDateText.setText( " 农历" + lunarDate);

        String[] weeks = getResources().getStringArray(R.array.week_array);
        // getWeek() indexes week_array directly, so the array needs an entry for every value it can
        // return.
        String week = weeks[calendar.getWeek()];
        weekText.setText(week);
        // Month and day are not zero-padded, so 8 May 2021 is sent as "2021-5-8".
        String date = String.valueOf(calendar.getYear())+"-"+ calendar.getMonth()+"-"+ calendar.getDay();
        loadAlmanac(date);
    }

    @Override
    public void onMonthChange(int year, int month) {
        LogUtil.logInfo("onMonthChange", "onMonthChange");
    }

    @Override
    public void onYearChange(int year) {
        // While the year picker is open the header holds only the year, for example "2021". The
        // full date returns on the next onCalendarSelect.
        monthDayText.setText(String.valueOf(year));
        LogUtil.logInfo("onMonthChange", "onYearChange");
    }

    @Override
    public void onCalendarOutOfRange(com.haibin.calendarview.Calendar calendar) {
        LogUtil.logInfo("onMonthChange", "onCalendarOutOfRange");
    }

    @Override
    public void initData() {
        super.initData();

        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        loadAd();
    }

    private void loadAd() {
        // The ad goes into a one-element array that holds only the fl_ad1 container.
        new AdManager().showFeedAdAt(CalendarActivity.this, "6", 0, new FrameLayout[]{adContainer}, "0");
    }

    @Override
    public void initView() {
        super.initView();
        initWindow();

        StatusBarUtil.setStatusBarStyle(this, false);
        // Null when the starter passed no "date" extra, which selects the today branch below.
        initialDate = getIntent().getStringExtra("date");//接收传入的日期

        //初始化视图
        monthDayText = findViewById(R.id.tv_month_day);
        yearText = findViewById(R.id.tv_year);
        lunarText = findViewById(R.id.tv_lunar);
        toolLayout = findViewById(R.id.rl_tool);
        calendarView = findViewById(R.id.calendarView);
        currentDayText = findViewById(R.id.tv_current_day);
        weekText = findViewById(R.id.tv_week);
        farmersDateText = findViewById(R.id.tv_farmers_date);

        yiTextView = findViewById(R.id.tv_yi);
        jiTextView = findViewById(R.id.tv_ji);
        adContainer = findViewById(R.id.fl_ad1);

        // Hides the lunar and year views and the today button, then shows currentYear in the
        // header. Setting datePickPending makes the next selection bring the today button back.
        monthDayText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.showYearSelectLayout(currentYear);
                lunarText.setVisibility(View.GONE);
                yearText.setVisibility(View.GONE);
                currentDayLayout.setVisibility(View.GONE);
                datePickPending = true;
                monthDayText.setText(String.valueOf(currentYear));
            }
        });
        // Assigned after the header listener is set, which works because that listener reads the
        // field only when tapped, after initView has finished.
        currentDayLayout = findViewById(R.id.fl_current);
        currentDayLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                calendarView.scrollToCurrent();
            }
        });
        // Both listeners are registered before the branch below, which may scroll the calendar.
        calendarView.setOnCalendarSelectListener(this);
        calendarView.setOnYearChangeListener(this);
        // Only this branch fills the header, lunar, week and almanac views. With a date, only
        // currentYear is set and calendarView.k is called here.
        if (initialDate == null) {
            // Today's values come from the calendar view itself, while the lunar text below comes
            // from java.util.Calendar's current time.
            yearText.setText(String.valueOf(calendarView.getCurYear()));
            currentYear = calendarView.getCurYear();
            monthDayText.setText(calendarView.getCurYear() + "年" + calendarView.getCurMonth() + "月" + calendarView.getCurDay() +"日");
            lunarText.setText("今日");

            Calendar calendar = Calendar.getInstance();
            LunarCalendar lunarCalendar = new LunarCalendar(calendar);
            String lunarDate = lunarCalendar.toString();
            farmersDateText.setText(" 农历" + lunarDate);

            weekText.setText(LunarCalendar.getWeekDay());

            String date = LunarCalendar.formatCurrentTime(LunarCalendar.DATE_FORMAT);
            loadAlmanac(date);
        } else {
            // Month and day go to scrollToCalendar as written, so the intent uses the same 1-based
            // months as the library.
            String[] dateComponents = initialDate.split("-");
            currentYear = Integer.valueOf(dateComponents[0]);
            calendarView.scrollToCalendar(Integer.valueOf(dateComponents[0]), Integer.valueOf(dateComponents[1]), Integer.valueOf(dateComponents[2]));
        }
        // Runs on both branches, after the first scroll or header fill.
        addSchemeDates();
    }

}
