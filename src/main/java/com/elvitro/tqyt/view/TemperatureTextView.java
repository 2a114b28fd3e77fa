package com.elvitro.tqyt.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * The large temperature of the weather page, in a thin face.
 */
public class TemperatureTextView extends AppCompatTextView {

    public TemperatureTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(android.graphics.Typeface.create("sans-serif-thin", android.graphics.Typeface.NORMAL));
    }
}
