/*
 * Builds the list of tags from the source data, and optionally pads it with the rest of A–Z. It
 * draws the tags in equal vertical cells and maps each touch's y to a cell. A touch shows that
 * cell's tag in the overlay and scrolls the layout manager to the first source item with that tag,
 * shifted by headerViewCount. Lifting or cancelling the touch only hides the overlay. The setters
 * must come before setSourceData, because it reads needRealIndex.
 */
package com.elvitro.tqyt.view.city.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elvitro.tqyt.bean.CityBean;
import com.elvitro.tqyt.view.city.SuspensionDecoration;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The A–Z bar beside the city list: the index tags of the source data, top to bottom (only those
 * present when needRealIndex, else the tags of the data followed by the rest of A–Z). Touching a
 * tag shows it in the overlay and scrolls the list to the first item with it.
 */
public class IndexBar extends View {
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The tags in their drawn order, top to bottom, rebuilt on each setSourceData call.
     */
    private final List<String> indexes = new ArrayList<>();
    private final DataHelper dataHelper = new DataHelper();
    /**
     * Must hold SuspensionDecoration.Tagged items; setSourceData and onTouchEvent cast each entry
     * without a check.
     */
    private List sourceData = new ArrayList();
    private TextView overlayView;
    private boolean needRealIndex;
    private LinearLayoutManager layoutManager;
    /**
     * Rows before the data in the list, added to the data index before scrolling.
     */
    private int headerViewCount;

    /**
     * Orders the cities by their pinyin names, so each letter's cities stand together.
     */
    public static class DataHelper {
        /**
         * Sorts the given list in place by getCityEn, ignoring case; a null list is left alone,
         * and a null getCityEn would stop the sort.
         */
        public void setData(List<CityBean> cities) {
            if (cities != null) {
                Collections.sort(cities, (a, b) -> a.getCityEn().compareToIgnoreCase(b.getCityEn()));
            }
        }
    }

    public IndexBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFF666666);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
    }

    public DataHelper getDataHelper() {
        return dataHelper;
    }

    public IndexBar setOverlayView(TextView overlayView) {
        this.overlayView = overlayView;
        return this;
    }

    public IndexBar setNeedRealIndex(boolean needRealIndex) {
        this.needRealIndex = needRealIndex;
        return this;
    }

    public IndexBar setLayoutManager(LinearLayoutManager layoutManager) {
        this.layoutManager = layoutManager;
        return this;
    }

    public IndexBar setHeaderViewCount(int headerViewCount) {
        this.headerViewCount = headerViewCount;
        return this;
    }

    /**
     * Tags keep the order they first appear in the data; for B, A, B this gives [B, A].
     */
    public IndexBar setSourceData(List sourceData) {
        this.sourceData = sourceData;
        indexes.clear();
        for (Object item : sourceData) {
            String tag = ((SuspensionDecoration.Tagged) item).getSuspensionTag();
            if (!indexes.contains(tag)) {
                indexes.add(tag);
            }
        }
        // Read here, so setNeedRealIndex has no effect unless called before this method; [B, A]
        // grows to B, A, C, D, …, Z with the missing letters added in alphabetical order.
        if (!needRealIndex) {
            for (char letter : LETTERS.toCharArray()) {
                if (!indexes.contains(String.valueOf(letter))) {
                    indexes.add(String.valueOf(letter));
                }
            }
        }
        return this;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (indexes.isEmpty()) {
            return;
        }
        // Every tag gets an equal share of the height, whatever the tag count.
        float cell = (float) getHeight() / indexes.size();
        for (int i = 0; i < indexes.size(); i++) {
            // Adding a third of the text size to the cell centre roughly centres the letter
            // vertically.
            canvas.drawText(indexes.get(i), getWidth() / 2f, cell * i + cell / 2 + textPaint.getTextSize() / 3, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (indexes.isEmpty()) {
            return false;
        }
        // With a height of 520 and 26 tags, y 130 gives 6.5, truncated to 6, the seventh tag.
        int index = (int) (event.getY() / getHeight() * indexes.size());
        // Clamps touches above or below the bar to the first or last tag.
        String tag = indexes.get(Math.max(0, Math.min(indexes.size() - 1, index)));
        // Lifting or cancelling only hides the overlay; the scroll stays where the last move left
        // it.
        if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            if (overlayView != null) {
                overlayView.setVisibility(GONE);
            }
            return true;
        }
        if (overlayView != null) {
            overlayView.setText(tag);
            overlayView.setVisibility(VISIBLE);
        }
        // Only the first matching item is scrolled to; a letter added from A–Z with no items
        // matches nothing, and the list stays put.
        for (int i = 0; i < sourceData.size(); i++) {
            if (tag.equals(((SuspensionDecoration.Tagged) sourceData.get(i)).getSuspensionTag())) {
                if (layoutManager != null) {
                    // An offset of 0 puts the matched row at the top of the list.
                    layoutManager.scrollToPositionWithOffset(i + headerViewCount, 0);
                }
                break;
            }
        }
        return true;
    }
}
