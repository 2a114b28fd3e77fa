package com.haibin.calendarview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.Map;

/**
 * Stand-in for the calendar widget (not served): the app's
 * weekday bar over its month grid (the classes named by the week_bar_view and month_view
 * attributes), and a year of its small months (year_view) that showYearSelectLayout opens.
 * The selected day is reported to onCalendarSelect: on a tap, and when scrollToCalendar or
 * scrollToCurrent moves to a day.
 */
public class CalendarView extends FrameLayout {

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which has no date range; the library calls it when a day
         * outside the set range is chosen.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    /**
     * No month change is reported in this stub, which has no setter for this listener, unlike the
     * library, which calls onMonthChange as the shown month changes.
     */
    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    public interface OnYearChangeListener {
        void onYearChange(int year);
    }

    private final CalendarViewDelegate delegate = new CalendarViewDelegate();
    private final LinearLayout monthLayout;
    private final LinearLayout yearLayout;
    private final WeekBar weekBar;
    private final MonthView monthView;
    private final YearView[] yearViews = new YearView[12];
    private OnCalendarSelectListener selectListener;
    private OnYearChangeListener yearListener;
    private int shownYear;
    private int shownMonth;

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        delegate.view = this;
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.CalendarView);
        weekBar = create(context, array.getString(R.styleable.CalendarView_week_bar_view), WeekBar.class);
        monthView = create(context, array.getString(R.styleable.CalendarView_month_view), MonthView.class);
        String yearClass = array.getString(R.styleable.CalendarView_year_view);
        array.recycle();
        monthLayout = new LinearLayout(context);
        monthLayout.setOrientation(LinearLayout.VERTICAL);
        monthLayout.addView(weekBar, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, (int) (40 * getResources().getDisplayMetrics().density)));
        monthLayout.addView(monthView, new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(monthLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        yearLayout = new LinearLayout(context);
        yearLayout.setOrientation(LinearLayout.VERTICAL);
        for (int row = 0; row < 4; row++) {
            LinearLayout line = new LinearLayout(context);
            for (int column = 0; column < 3; column++) {
                YearView yearView = create(context, yearClass, YearView.class);
                yearViews[row * 3 + column] = yearView;
                line.addView(yearView, new LinearLayout.LayoutParams(0, (int) (150 * getResources().getDisplayMetrics().density), 1));
            }
            yearLayout.addView(line);
        }
        yearLayout.setVisibility(View.GONE);
        addView(yearLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Week start is fixed to Sunday (1) here, while the library takes it from the
        // week_start_with attribute.
        weekBar.onWeekStartChange(1);
        delegate.selected = delegate.day(delegate.curYear, delegate.curMonth, delegate.curDay, delegate.curYear, delegate.curMonth);
        show(delegate.curYear, delegate.curMonth);
    }

    private static <T> T create(Context context, String className, Class<T> type) {
        try {
            // A missing or unknown class name throws IllegalArgumentException here, while the
            // library falls back to its default month view and weekday bar when the attribute is
            // unset.
            return type.cast(Class.forName(className).getConstructor(Context.class).newInstance(context));
        } catch (ReflectiveOperationException | RuntimeException e) {
            throw new IllegalArgumentException("calendar view class " + className, e);
        }
    }

    private void show(int year, int month) {
        shownYear = year;
        shownMonth = month;
        monthView.setup(delegate, delegate.monthDays(year, month));
    }

    /**
     * Shows the day's month, selects the day there and reports it.
     */
    void select(Calendar day, boolean isClick) {
        if (day.getYear() != shownYear || day.getMonth() != shownMonth) {
            show(day.getYear(), day.getMonth());
        }
        for (Calendar shown : monthView.items) {
            if (shown.sameDay(day)) {
                delegate.selected = shown;
            }
        }
        monthView.invalidate();
        weekBar.onDateSelected(delegate.selected, 1, isClick);
        if (selectListener != null) {
            selectListener.onCalendarSelect(delegate.selected, isClick);
        }
    }

    /**
     * Leaves the year view for a month: today in the current month, else its first day.
     */
    void openMonth(int year, int month) {
        yearLayout.setVisibility(View.GONE);
        monthLayout.setVisibility(View.VISIBLE);
        boolean current = year == delegate.curYear && month == delegate.curMonth;
        select(delegate.day(year, month, current ? delegate.curDay : 1, year, month), false);
    }

    public void setSchemeDate(Map<String, Calendar> schemes) {
        delegate.schemes.clear();
        delegate.schemes.putAll(schemes);
        show(shownYear, shownMonth);
    }

    /**
     * Opens the year view of a year.
     */
    public void showYearSelectLayout(int year) {
        if (year != shownYear && yearListener != null) {
            yearListener.onYearChange(year);
        }
        for (int month = 1; month <= 12; month++) {
            yearViews[month - 1].setup(delegate, year, month);
        }
        monthLayout.setVisibility(View.GONE);
        yearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Back to today.
     */
    public void scrollToCurrent() {
        openMonth(delegate.curYear, delegate.curMonth);
    }

    /**
     * Moves to a day.
     */
    public void scrollToCalendar(int year, int month, int day) {
        select(delegate.day(year, month, day, year, month), false);
    }

    public int getCurYear() {
        return delegate.curYear;
    }

    public int getCurMonth() {
        return delegate.curMonth;
    }

    public int getCurDay() {
        return delegate.curDay;
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnYearChangeListener(OnYearChangeListener listener) {
        yearListener = listener;
    }
}
