package com.haibin.calendarview;

/**
 * Stand-in for the calendar widget's resources (not served): the arrays and attributes it reads,
 * which the app's res/values hold (calendar.xml).
 */
public final class R {
    private R() {
    }

    public static final class array {
        public static final int month_string_array = com.elvitro.tqyt.R.array.month_string_array;
        public static final int year_view_week_string_array = com.elvitro.tqyt.R.array.year_view_week_string_array;
    }

    public static final class styleable {
        public static final int[] CalendarView = com.elvitro.tqyt.R.styleable.CalendarView;
        public static final int CalendarView_month_view = com.elvitro.tqyt.R.styleable.CalendarView_month_view;
        public static final int CalendarView_week_bar_view = com.elvitro.tqyt.R.styleable.CalendarView_week_bar_view;
        public static final int CalendarView_year_view = com.elvitro.tqyt.R.styleable.CalendarView_year_view;
    }
}
