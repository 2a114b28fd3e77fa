/*
 * An ImageView that measures its height using the width's MeasureSpec, so both sides are measured
 * under the same constraint, and an exact width of 120px also gives a height of 120px.
 */
package com.elvitro.tqyt.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 高度使用宽度的测量规格，保持正方形
        super.onMeasure(widthMeasureSpec, widthMeasureSpec);
    }
    
}
