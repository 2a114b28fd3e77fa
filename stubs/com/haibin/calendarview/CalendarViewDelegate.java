package com.haibin.calendarview;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the calendar widget's shared state (not served): the drawing mode flag s0 (false:
 * the usual month drawing), the festival icons t0 ("year-month-day" to "icon id,line 1,line 2"),
 * the marks of setSchemeDate, the selected day, and today.
 */
public class CalendarViewDelegate {
    public boolean s0;
    public Map<String, String> t0 = new HashMap<>();
    final Map<String, b_2> schemes = new HashMap<>();
    final int curYear;
    final int curMonth;
    final int curDay;
    b_2 selected;
    CalendarView view;

    CalendarViewDelegate() {
        Calendar today = Calendar.getInstance();
        curYear = today.get(Calendar.YEAR);
        curMonth = today.get(Calendar.MONTH) + 1;
        curDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * A day of the month shown (year, month), with its lunar text, flags and mark.
     */
    b_2 day(int year, int month, int dayOfMonth, int shownYear, int shownMonth) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, dayOfMonth);
        b_2 day = new b_2();
        day.O(date.get(Calendar.YEAR));
        day.G(date.get(Calendar.MONTH) + 1);
        day.z(date.get(Calendar.DAY_OF_MONTH));
        e_2.l(day);
        day.setFlags(day.p() == curYear && day.i() == curMonth && day.f() == curDay, day.p() == shownYear && day.i() == shownMonth);
        b_2 marked = schemes.get(day.toString());
        if (marked != null) {
            day.copyScheme(marked);
        }
        return day;
    }

    /**
     * The 42 days of the six weeks that hold a month, from the Sunday on or before its first day.
     */
    List<b_2> monthDays(int year, int month) {
        Calendar first = Calendar.getInstance();
        first.clear();
        first.set(year, month - 1, 1);
        int lead = first.get(Calendar.DAY_OF_WEEK) - 1;
        List<b_2> days = new ArrayList<>();
        for (int i = 0; i < 42; i++) {
            days.add(day(year, month, 1 - lead + i, year, month));
        }
        return days;
    }
}
