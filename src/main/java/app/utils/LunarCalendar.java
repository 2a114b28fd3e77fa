package app.utils;

import android.icu.util.ChineseCalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date texts of the day pages, and the lunar date of a day (month and day in Chinese numerals).
 */
public class LunarCalendar {
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String TIME_FORMAT = "HH:mm";
    private static final String[] WEEK_TEXTS = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
    private static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    private static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};

    private final int lunarMonth;
    private final int lunarDay;
    private final boolean leapMonth;

    public LunarCalendar(Calendar calendar) {
        ChineseCalendar chinese = new ChineseCalendar(calendar.getTime());
        lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        leapMonth = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
    }

    public int getLunarMonth() {
        return lunarMonth;
    }

    public int getLunarDay() {
        return lunarDay;
    }

    /**
     * The month name: 正月 to 腊月, with 闰 before a leap month.
     */
    public String getMonthText() {
        return (leapMonth ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
    }

    /**
     * The day name: 初一 to 初十, 十一 to 二十, 廿一 to 三十.
     */
    public String getDayText() {
        if (lunarDay <= 10) {
            return "初" + DIGITS[lunarDay - 1];
        } else if (lunarDay < 20) {
            return "十" + DIGITS[lunarDay - 11];
        } else if (lunarDay == 20) {
            return "二十";
        } else if (lunarDay < 30) {
            return "廿" + DIGITS[lunarDay - 21];
        }
        return "三十";
    }

    /**
     * For example 冬月初十.
     */
    @Override
    public String toString() {
        return getMonthText() + getDayText();
    }

    /**
     * The request time stamp, yyyy-MM-dd HH:mm:ss.
     */
    public static String formatDate(Date date) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(date);
    }

    public static String formatCurrentTime(String pattern) {
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date());
    }

    /**
     * For example 12月18日 for today, after the year: 2026年12月18日.
     */
    public static String getSolarDate() {
        return formatCurrentTime("yyyy年M月d日");
    }

    /**
     * The date a number of days after today (after true) or before it, in DATE_FORMAT.
     */
    public static String getDateOffset(int days, boolean after) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, after ? days : -days);
        return new SimpleDateFormat(DATE_FORMAT, Locale.CHINA).format(calendar.getTime());
    }

    /**
     * The weekday of a year-month-day date, 周日 to 周六; "" when the date does not parse.
     */
    public static String getWeekText(String date) {
        try {
            String[] parts = date.split("-");
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(Integer.parseInt(parts[0]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[2].trim()));
            return WEEK_TEXTS[calendar.get(Calendar.DAY_OF_WEEK) - 1];
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Today's weekday, 周日 to 周六.
     */
    public static String getWeekDay() {
        return getWeekText(formatCurrentTime(DATE_FORMAT));
    }
}
