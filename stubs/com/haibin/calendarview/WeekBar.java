package com.haibin.calendarview;

import android.content.Context;
import android.widget.LinearLayout;

/**
 * Stand-in for the calendar widget's weekday bar (not served): a row the subclass fills, told the
 * first weekday by onWeekStartChange and the selected day by onDateSelected.
 */
public class WeekBar extends LinearLayout {

    public WeekBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
    }

    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
    }

    protected void onWeekStartChange(int weekStart) {
    }

    /**
     * The day's place in the bar: weekStart 1 puts Sunday first, 2 Monday, 7 Saturday.
     */
    protected int getViewIndexByCalendar(Calendar calendar, int weekStart) {
        return (calendar.getWeek() + 8 - weekStart) % 7;
    }
}
