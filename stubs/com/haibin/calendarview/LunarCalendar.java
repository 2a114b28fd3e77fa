package com.haibin.calendarview;

import android.content.Context;

/**
 * Stand-in for the calendar widget's lunar helper (not served). setupLunarCalendar fills a day's
 * weekday and lunar text: a festival name where there is one, else the month name on the first lunar day and
 * the day name on the others, computed by the app's LunarCalendar.
 */
public class LunarCalendar {
    private static final String[][] GREGORIAN = {{"1-1", "元旦"}, {"5-1", "劳动节"}, {"10-1", "国庆节"}};
    private static final String[][] LUNAR = {{"1-1", "春节"}, {"1-15", "元宵"}, {"5-5", "端午"}, {"7-7", "七夕"},
            {"8-15", "中秋"}, {"9-9", "重阳"}, {"12-8", "腊八"}};

    /**
     * Set-up; the lunar data is computed, so there is nothing to load.
     */
    public static void init(Context context) {
    }

    public static void setupLunarCalendar(Calendar day) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(day.getYear(), day.getMonth() - 1, day.getDay());
        day.setWeek(date.get(java.util.Calendar.DAY_OF_WEEK) - 1);
        app.utils.LunarCalendar lunar = new app.utils.LunarCalendar(date);
        String festival = find(GREGORIAN, day.getMonth() + "-" + day.getDay());
        int kind = 1;
        if (festival == null) {
            festival = find(LUNAR, lunar.getLunarMonth() + "-" + lunar.getLunarDay());
            date.add(java.util.Calendar.DAY_OF_MONTH, 1);
            if (festival == null && lunar.getLunarMonth() == 12 && new app.utils.LunarCalendar(date).getLunarMonth() == 1) {
                festival = "除夕";
            }
            kind = 2;
        }
        if (festival != null) {
            day.setLunar(festival, kind, festival);
        } else {
            day.setLunar(lunar.getLunarDay() == 1 ? lunar.getMonthText() : lunar.getDayText(), 0, "");
        }
    }

    private static String find(String[][] table, String key) {
        for (String[] entry : table) {
            if (entry[0].equals(key)) {
                return entry[1];
            }
        }
        return null;
    }
}
