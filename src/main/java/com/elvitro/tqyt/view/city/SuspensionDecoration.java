/*
 * Takes a list of Tagged items and maps each adapter row to an item by subtracting dataOffset. A
 * row starts a group when its tag differs from the previous row's tag. getItemOffsets reserves
 * headerHeight above each such row. onDraw paints a header into that gap. onDrawOver paints the
 * header of the first visible row's group at the very top, over the content.
 */
package com.elvitro.tqyt.view.city;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * The group headers of the A–Z city list: a header row above the first item of each tag, and the
 * current group's header pinned at the top. Item i of the data is adapter row i + dataOffset.
 */
public class SuspensionDecoration extends RecyclerView.ItemDecoration {

    /**
     * An item of the list: its index tag, and the title its group header shows.
     */
    public interface Tagged {
        /**
         * Compared with equals against the tag of the item before it, so items of one group must
         * be next to each other in the list.
         */
        String getSuspensionTag();

        /**
         * The text drawn in the header; it may differ from the tag.
         */
        String getSuspensionTitle();
    }

    private final Paint backgroundPaint = new Paint();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect bounds = new Rect();
    /**
     * Expected to hold Tagged items only; item casts each entry without a check.
     */
    private List datas;
    private int headerHeight;
    private int dataOffset;

    public SuspensionDecoration(Context context, List datas) {
        // A null list becomes an empty one, so item finds nothing and no headers are drawn.
        this.datas = datas == null ? new ArrayList() : datas;
    }

    public SuspensionDecoration setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
        return this;
    }

    public SuspensionDecoration setBackgroundColor(int color) {
        backgroundPaint.setColor(color);
        return this;
    }

    public SuspensionDecoration setTextSize(int size) {
        textPaint.setTextSize(size);
        return this;
    }

    public SuspensionDecoration setTextColor(int color) {
        textPaint.setColor(color);
        return this;
    }

    /**
     * The number of adapter rows before the first data item, such as header views.
     */
    public SuspensionDecoration setDataOffset(int dataOffset) {
        this.dataOffset = dataOffset;
        return this;
    }

    public void setData(List datas) {
        this.datas = datas;
    }

    private Tagged item(int adapterPosition) {
        // With dataOffset 1, adapter row 0 gives index -1 and returns null, so the header view
        // gets no group header.
        int index = adapterPosition - dataOffset;
        return index >= 0 && index < datas.size() ? (Tagged) datas.get(index) : null;
    }

    private boolean startsGroup(int adapterPosition) {
        Tagged item = item(adapterPosition);
        Tagged previous = item(adapterPosition - 1);
        // The first data item always starts a group because its previous row maps to null; for
        // tags A, A, B, rows 0 and 2 start groups.
        return item != null && (previous == null || !previous.getSuspensionTag().equals(item.getSuspensionTag()));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // A view with no adapter position gives -1, which maps to null and so gets no space.
        outRect.set(0, startsGroup(parent.getChildAdapterPosition(view)) ? headerHeight : 0, 0, 0);
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (startsGroup(position)) {
                // Drawn in the gap reserved by getItemOffsets, just above the row's top edge.
                drawHeader(canvas, parent, child.getTop() - headerHeight, item(position).getSuspensionTitle());
            }
        }
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        if (parent.getChildCount() == 0) {
            return;
        }
        // The pinned header always sits at y 0 and shows the title of whichever row is topmost,
        // even a row mid-group.
        Tagged first = item(parent.getChildAdapterPosition(parent.getChildAt(0)));
        if (first != null) {
            drawHeader(canvas, parent, 0, first.getSuspensionTitle());
        }
    }

    private void drawHeader(Canvas canvas, RecyclerView parent, int top, String title) {
        canvas.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + headerHeight, backgroundPaint);
        textPaint.getTextBounds(title, 0, title.length(), bounds);
        // The text is indented by half the header height, and the baseline is placed so the text
        // bounds are centred vertically.
        canvas.drawText(title, parent.getPaddingLeft() + headerHeight / 2f, top + (headerHeight + bounds.height()) / 2f, textPaint);
    }
}
