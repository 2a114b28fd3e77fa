package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the calendar widget's shared state (not served): the drawing mode flag festivalMode (false:
 * the usual month drawing), the festival icons ("year-month-day" to "icon id,line 1,line 2"),
 * the marks of setSchemeDate, the selected day, and today.
 */
public class CalendarViewDelegate {
    public boolean festivalMode;
    public Map<String, String> festivalIcons = new HashMap<>();
    final Map<String, Calendar> schemes = new HashMap<>();
    final int curYear;
    final int curMonth;
    final int curDay;
    Calendar selected;
    CalendarView view;

    CalendarViewDelegate() {
        java.util.Calendar today = java.util.Calendar.getInstance();
        curYear = today.get(java.util.Calendar.YEAR);
        curMonth = today.get(java.util.Calendar.MONTH) + 1;
        curDay = today.get(java.util.Calendar.DAY_OF_MONTH);
    }

    /**
     * A day of the month shown (year, month), with its lunar text, flags and mark.
     */
    Calendar day(int year, int month, int dayOfMonth, int shownYear, int shownMonth) {
        java.util.Calendar date = java.util.Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, dayOfMonth);
        Calendar day = new Calendar();
        day.setYear(date.get(java.util.Calendar.YEAR));
        day.setMonth(date.get(java.util.Calendar.MONTH) + 1);
        day.setDay(date.get(java.util.Calendar.DAY_OF_MONTH));
        LunarCalendar.setupLunarCalendar(day);
        day.setFlags(day.getYear() == curYear && day.getMonth() == curMonth && day.getDay() == curDay, day.getYear() == shownYear && day.getMonth() == shownMonth);
        Calendar marked = schemes.get(day.toString());
        if (marked != null) {
            day.copyScheme(marked);
        }
        return day;
    }

    /**
     * The 42 days of the six weeks that hold a month, from the Sunday on or before its first day.
     */
    List<Calendar> monthDays(int year, int month) {
        java.util.Calendar first = java.util.Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int lead = first.get(java.util.Calendar.DAY_OF_WEEK) - 1;
        List<Calendar> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            days.add(day(year, month, 1 - lead + i, year, month));
        }
        return days;
    }
}
