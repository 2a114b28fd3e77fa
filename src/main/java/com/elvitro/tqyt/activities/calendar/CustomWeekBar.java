/*
 * Week-name header for the calendar view. It inflates custom_week_bar, whose children must be
 * TextViews, one per column. Labels come from chinese_week_bar_string_array, rotated by the week
 * start, and the child for the selected date is marked selected while the previous one is cleared.
 */
package com.elvitro.tqyt.activities.calendar;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.widget.TextView;

import com.haibin.calendarview.WeekBar;
import com.haibin.calendarview.Calendar;
import com.elvitro.tqyt.R;

public class CustomWeekBar extends WeekBar {

    /**
     * Starts at 0, so the first onDateSelected clears child 0 before selecting the new position.
     */
    private int selectedIndex;

    public CustomWeekBar(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.custom_week_bar, this, true);
        setBackgroundColor(Color.WHITE);
    }


    @Override
    protected void onDateSelected(Calendar calendar, int weekStart, boolean isClick) {
        getChildAt(selectedIndex).setSelected(false);
        int position = getViewIndexByCalendar(calendar, weekStart);
        getChildAt(position).setSelected(true);
        selectedIndex = position;
    }

    @Override
    protected void onWeekStartChange(int weekStart) {
        for (int i = 0; i < getChildCount(); i++) {
            TextView textView = (TextView) getChildAt(i);
            textView.setText(getWeekName(i, weekStart));
        }
    }

    /**
     * The array needs seven entries. A weekStart of 1 maps i to itself, 2 shifts by one so child 6
     * wraps to entry 0, and any other value shifts back so child 0 shows entry 6.
     */
    private String getWeekName(int i, int weekStart) {
        String[] stringArray = getContext().getResources().getStringArray(R.array.chinese_week_bar_string_array);

        if (weekStart == 1){
            return stringArray[i];
        }else if (weekStart == 2){
            return stringArray[i == 6 ? 0 : i+1];

        }else{
            return stringArray[i == 0 ? 6 : i-1];

        }
    }

}
