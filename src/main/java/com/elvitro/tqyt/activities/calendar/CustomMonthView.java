package com.elvitro.tqyt.activities.calendar;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Log;

import com.haibin.calendarview.MonthView;
import com.haibin.calendarview.Calendar;

import java.util.Map;

/**
 * Paints are shared by every cell, so a colour set for one cell carries into the next unless it is
 * reset. The festivalMode flag switches between two drawing modes.
 */
public class CustomMonthView extends MonthView {

    private Paint textPaint = new Paint();//文本画笔
    private Paint holidayLunarPaint = new Paint();
    private Paint schemeDotPaint = new Paint();
    private Paint holidayPaint;

    private Paint selectedCirclePaint = new Paint();
    private Paint currentDayPaint = new Paint();
    private Paint strokePaint;
    private float markerRadius;
    private int markerOffset;
    private float lunarBaseline;
    private int schemeRadius;

    public CustomMonthView(Context context) {
        super(context);


        textPaint.setTextSize(dp2px(context, 8));
        textPaint.setColor(0xffffffff);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        holidayPaint = new Paint();
        holidayPaint.setColor(0xFFD43E40);
        holidayPaint.setAntiAlias(true);
        holidayPaint.setStyle(Paint.Style.FILL);

        strokePaint = new Paint();
        strokePaint.setColor(0xFFD43E40);
        strokePaint.setAntiAlias(true);
        // 设置边框宽度
        strokePaint.setStrokeWidth(2f);
        // 设置仅描边，不填充内部
        strokePaint.setStyle(Paint.Style.STROKE);

        // festivalPaint, iconPaint and dotRadius are declared further down. They have no
        // initializers, so these constructor assignments stand.
        festivalPaint = new Paint();
        festivalPaint.setColor(0xFFE1E1E1);
        festivalPaint.setAntiAlias(true);
        festivalPaint.setTextSize(dp2px(context, 14));
        iconPaint = new Paint();

        holidayLunarPaint.setColor(0xFFD43E40);
        holidayLunarPaint.setAntiAlias(true);
        holidayLunarPaint.setTextAlign(Paint.Align.CENTER);

        currentDayPaint.setAntiAlias(true);
        currentDayPaint.setStyle(Paint.Style.FILL);
        currentDayPaint.setTextAlign(Paint.Align.CENTER);
        currentDayPaint.setFakeBoldText(true);
        currentDayPaint.setColor(0xFFFFFFFF);

        selectedCirclePaint.setAntiAlias(true);
        selectedCirclePaint.setStyle(Paint.Style.FILL);
        selectedCirclePaint.setColor(0xFFEAEAEA);

        schemeDotPaint.setAntiAlias(true);
        schemeDotPaint.setStyle(Paint.Style.FILL);
        schemeDotPaint.setTextAlign(Paint.Align.CENTER);
        schemeDotPaint.setColor(0xffff0000);

        // Each dp value is rounded to whole pixels here, before any later multiplication.
        markerRadius = dp2px(getContext(), 7);
        markerOffset = dp2px(getContext(), 3);
        dotRadius = dp2px(context, 2);

        Paint.FontMetrics metrics = currentDayPaint.getFontMetrics();
        // Uses currentDayPaint's metrics at its default text size, not the 8dp size of textPaint,
        // which draws the marker label.
        lunarBaseline = markerRadius - metrics.descent + (metrics.bottom - metrics.top) / 2 + dp2px(getContext(), 1);

    }

    /**
     * Rounds to the nearest pixel for positive input. For example, 7dp at density 2.75 is 19.25 +
     * 0.5, which truncates to 19.
     */
    private static int dp2px(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * The integer division happens before the multiply. A min(mItemWidth, mItemHeight) of 130 gives 130 / 11 = 11,
     * times 5 = 55, not 59.
     */
    @Override
    protected void onPreviewHook() {
        // holidayLunarPaint replaces the lunar-text paints in the drawText calls, so it takes their
        // size.
        holidayLunarPaint.setTextSize(mCurMonthLunarTextPaint.getTextSize());

        /**
         * 注意这里的系数运算,用于实现日历背景圆圈的弹性大小的显示
         */
        schemeRadius = Math.min(mItemWidth, mItemHeight) / 11 * 5;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);


    }

    /**
     * @param canvas   canvas
     * @param calendar 日历日历calendar
     * @param x        日历Card x起点坐标
     * @param y        日历Card y起点坐标
     */
    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        // Computed for every cell but used only when festivalMode is false.
        boolean isSchemeDate = isSelected(calendar);

        if (!mDelegate.festivalMode) {

            if (isSchemeDate) {
                schemeDotPaint.setColor(0xFFFFFFFF);
            } else {
                schemeDotPaint.setColor(0xFF888888);
            }
        }

        if (!mDelegate.festivalMode) {
            // markerOffset is already rounded, so at density 2.75 the offset is 8 * 3 = 24px
            // rather than 24.75px.
            canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight - markerOffset * 3, dotRadius, schemeDotPaint);

        }

    }


    /**
     * @param canvas     canvas
     * @param calendar   日历calendar
     * @param x          日历Card x起点坐标
     * @param y          日历Card y起点坐标
     * @param isSelected 是否选中
     * @return 是否允许标记范围用
     */
    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean isSelected) {
        // Returns true on every path, including when festivalMode suppresses the circle.
        int cx =x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        if (!mDelegate.festivalMode) {
            canvas.drawCircle(cx,
                    cy,
                    schemeRadius,
                    this.mSelectedPaint);
        }
        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        int cx = x + mItemWidth / 2;
        int cy = y + mItemHeight / 2;
        // Day text is drawn a sixth of the cell height above the baseline, and lunar text a tenth
        // below it. With a height of 120 that is 20px up and 12px down.
        int top1 = y - mItemHeight / 6;

        if (calendar.isCurrentDay() && !isSelected) {
            if (!mDelegate.festivalMode) {
                canvas.drawCircle(cx, cy, schemeRadius, selectedCirclePaint);
            }
        }

        if (hasScheme) {

            if (!mDelegate.festivalMode) {
                canvas.drawCircle(
                        x + mItemWidth - markerOffset - (markerRadius) / 2,
                        y + markerOffset + markerRadius, markerRadius, currentDayPaint);
            }

            textPaint.setColor(calendar.getSchemeColor());

            // textPaint keeps the default left alignment, so the label starts markerRadius/2 left
            // of the marker circle's centre. Its colour is reset for each cell from getSchemeColor().
            canvas.drawText(calendar.getScheme(),
                    x + mItemWidth - markerOffset - markerRadius,
                    y + markerOffset + lunarBaseline,
                    textPaint);


        }

        // The first branch leaves the lunar paints of this month and other months untouched, so
        // they keep the colours from the last cell that took the else branch.
        if (calendar.isWeekend() && calendar.isCurrentMonth()) {
            if (!mDelegate.festivalMode) {
                mCurMonthTextPaint.setColor(0xFFD43E40);
                mSchemeTextPaint.setColor(0xFFD43E40);
                mSchemeLunarTextPaint.setColor(0xFFD43E40);
                mOtherMonthTextPaint.setColor(0xFFD43E40);
            } else {
                mCurMonthTextPaint.setColor(0xFF2196F3);
                mSchemeTextPaint.setColor(0xFF2196F3);
                mSchemeLunarTextPaint.setColor(0xFF2196F3);
                mOtherMonthTextPaint.setColor(0xFF2196F3);
            }

        } else {
            mCurMonthTextPaint.setColor(0xFF333333);
            mCurMonthLunarTextPaint.setColor(0xFFCFCFCF);
            mSchemeTextPaint.setColor(0xFF333333);
            mSchemeLunarTextPaint.setColor(0xFFCFCFCF);
            mOtherMonthTextPaint.setColor(0xFFE1E1E1);
            mOtherMonthLunarTextPaint.setColor(0xFFE1E1E1);
        }
        // In festivalMode, a day with a festival kind above 0 shows its lunar text instead of the day number.
        String text = String.valueOf(calendar.getDay());
        Log.e("getLunar", calendar.getFestivalKind() + "---" + calendar.getLunar() );
        if (calendar.getFestivalKind() > 0 && mDelegate.festivalMode) {
            text = calendar.getLunar();
        }
        if (isSelected) {
            if (!mDelegate.festivalMode) {
                canvas.drawText(String.valueOf(calendar.getDay()),
                        cx,
                        mTextBaseLine + top1,
                        mSelectTextPaint);
            } else {
                canvas.drawText(text,
                        cx,
                        mTextBaseLine + top1,
                        calendar.isCurrentDay() ? mCurDayTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }

            if (!mDelegate.festivalMode) {
                canvas.drawText(calendar.getLunar(),
                        cx,
                        mTextBaseLine + y + mItemHeight / 10,
                        mSelectedLunarTextPaint);
            } else {
                drawFestivalIcon(canvas, calendar, cx, y);

            }

        } else if (hasScheme) {
            holidayLunarPaint.setColor(calendar.getFestivalKind() == 1 ? 0xFF128C4B : 0xFFD43E40);
            if (!mDelegate.festivalMode) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx,
                        mTextBaseLine + top1,
                        calendar.isCurrentMonth() ? mSchemeTextPaint : mOtherMonthTextPaint);
            } else {
                canvas.drawText(text,
                        cx,
                        mTextBaseLine + top1,
                        calendar.isCurrentMonth() ? mSchemeTextPaint :
                                mOtherMonthTextPaint);
            }

            if (!mDelegate.festivalMode) {
                canvas.drawText(calendar.getLunar(),
                        cx,
                        mTextBaseLine + y + mItemHeight / 10,
                        !TextUtils.isEmpty(calendar.getFestival()) ?
                                holidayLunarPaint :
                                mSchemeLunarTextPaint);
            } else {
                drawFestivalIcon(canvas, calendar, cx, y);

            }

        } else {
            if (!mDelegate.festivalMode) {
                canvas.drawText(String.valueOf(calendar.getDay()), cx,
                        mTextBaseLine + top1,
                        calendar.isCurrentDay() ? mCurMonthTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            } else {
                canvas.drawText(text,
                        cx,
                        mTextBaseLine + top1,
                        calendar.isCurrentDay() ? mCurMonthTextPaint :
                                calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
            }
            // The scheme branch above sets holidayLunarPaint's colour for its own cell. A festival kind
            // of 1 picks one colour, and any other positive value picks the other.
            if (calendar.getFestivalKind() > 0) {

                if(calendar.getFestivalKind() == 1) {
                    holidayLunarPaint.setColor(0xFF128C4B);
                }else {
                    holidayLunarPaint.setColor(0xFFD43E40);
                }
            }
            if (!mDelegate.festivalMode) {
                canvas.drawText(calendar.getLunar(), cx,
                        mTextBaseLine + y + mItemHeight / 10,
                        calendar.isCurrentDay() ?
                                mCurDayLunarTextPaint :
                                calendar.isCurrentMonth() ?
                                        calendar.getFestivalKind() > 0 ? holidayLunarPaint : mCurMonthLunarTextPaint :
                                        mOtherMonthLunarTextPaint);
            } else {
                drawFestivalIcon(canvas, calendar, cx, y);

            }
        }
    }

    private float dotRadius;
    private Paint iconPaint;
    private Paint festivalPaint;


    /**
     * Values in festivalIcons must have the form "resId,text1,text2". Fewer than three comma parts throws
     * ArrayIndexOutOfBoundsException, and a non-numeric first part throws NumberFormatException.
     * Keys use the same unpadded "-" form.
     */
    public void drawFestivalIcon(Canvas canvas, Calendar calendar, int x, int y) {
        Map festivalMap = mDelegate.festivalIcons;
        if (festivalMap != null && festivalMap.size() > 0) {
            String val = (String) festivalMap.get(calendar.getYear() + "-" + calendar.getMonth() + "-" + calendar.getDay());
            if (val != null) {
                String values[] = val.split(",");


                // The icon is decoded and scaled again on every call for a matching cell.
                Bitmap bitmap = BitmapFactory.decodeResource(getContext().getResources(), Integer.valueOf(values[0]));
                Bitmap newBitmap = scaleBitmap(bitmap, 80, 80);
                // The size is 80px, not dp, and subtracting 40 centres the icon horizontally on x.
                canvas.drawBitmap(newBitmap, x - 40, mTextBaseLine + y + mItemHeight / 15 - 40 - 10, iconPaint);
                if (calendar.isCurrentMonth()) {
                    festivalPaint.setColor(0xFF999999);
                } else {
                    festivalPaint.setColor(0xFFE1E1E1);
                }

                // festivalPaint is left-aligned, so each line is centred by moving it left by half
                // its measured width.
                int len = (int) festivalPaint.measureText(values[1]);

                canvas.drawText(values[1], x - (len / 2), mTextBaseLine + y + mItemHeight / 20 + 80, festivalPaint);
                len = (int) festivalPaint.measureText(values[2]);

                // The second line sits one text size below the first.
                canvas.drawText(values[2], x - len / 2, mTextBaseLine + y + mItemHeight / 20 + 80 + festivalPaint.getTextSize(), festivalPaint);

            }
        }

    }

    /**
     * Each axis is scaled independently, so the aspect ratio is not kept. A 160x120 source becomes
     * 80x80 with factors 0.5 and about 0.667.
     */
    public static Bitmap scaleBitmap(Bitmap src, int newWidth, int newHeight) {

        int srcWidth = src.getWidth();

        int srcHeight = src.getHeight();

        float scaleWidth = ((float) newWidth) / srcWidth;

        float scaleHeight = ((float) newHeight) / srcHeight;

        Matrix matrix = new Matrix();

        matrix.postScale(scaleWidth, scaleHeight);

        Bitmap dstBmp = Bitmap.createBitmap(src, 0, 0, srcWidth, srcHeight, matrix, true);

        return dstBmp;

    }

}
