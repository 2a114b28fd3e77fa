/*
 * Wraps an inner adapter and places header rows before its items and footer rows after them.
 * Positions 0 to headerCount-1 are headers, the next positions are inner items shifted by
 * headerCount, and anything after those is a footer. Each header is stored as a one-entry
 * SparseArrayCompat that maps a key to an object. The key is inflated as a layout resource in
 * onCreateViewHolder, and the key and object are handed to the subclass's bindHeader. The outer
 * array is keyed by the header's view type. In grid and staggered-grid layouts, headers and
 * footers are made to span the full width.
 */
package com.elvitro.tqyt.adapter.city;

import android.view.View;
import android.view.ViewGroup;

import androidx.collection.SparseArrayCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public abstract class HeaderRecyclerAndFooterWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Keys are view types; each value is a one-entry array of key to object.
     */
    private SparseArrayCompat mHeaderViews = new SparseArrayCompat();
    private SparseArrayCompat mFooterViews = new SparseArrayCompat();
    protected RecyclerView.Adapter innerAdapter;

    public HeaderRecyclerAndFooterWrapperAdapter(RecyclerView.Adapter adapter) {
        innerAdapter = adapter;
    }

    private int getInnerItemCount() {
        return innerAdapter != null ? innerAdapter.getItemCount() : 0;
    }

    /**
     * The view type is the current size plus 1000000, so the first header gets 1000000 and the
     * second 1000001. Header types are told apart from inner types only by a lookup in
     * mHeaderViews, so inner view types must not use these values.
     */
    public void addHeader(int key, Object view) {
        SparseArrayCompat<Object> sparseArray = new SparseArrayCompat<>();
        sparseArray.put(key, view);
        int viewType = mHeaderViews.size() + 1000000;
        mHeaderViews.put(viewType, sparseArray);
    }

    public int getFooterCount() {
        return mFooterViews.size();
    }

    public int getHeaderCount() {
        return mHeaderViews.size();
    }

    /**
     * Example: with 2 headers and 5 inner items, position 7 and every later position is a footer.
     */
    public boolean isFooterPosition(int position) {
        return position >= getHeaderCount() + getInnerItemCount();
    }


    @Override
    public int getItemCount() {
        return getInnerItemCount() + getHeaderCount() + getFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (isHeaderPosition(position)) {
            // View types grow in the order headers were added, and SparseArrayCompat keeps its
            // keys sorted, so index position gives that header's type.
            return mHeaderViews.keyAt(position);
        } else if (isFooterPosition(position)) {
            return mFooterViews.keyAt(position - getHeaderCount() - getInnerItemCount());
        }
        position = position - getHeaderCount();
        // Example: with 2 headers, position 4 maps to inner position 2.
        return innerAdapter.getItemViewType(position);
    }

    public boolean isHeaderPosition(int position) {
        return getHeaderCount() > position;
    }

    /**
     * Replaces the header at an existing index and keeps its view type. Both other branches
     * append, so a position past the end adds just one header at the end.
     */
    public void setHeader(int position, int key, Object view) {
        if (mHeaderViews.size() > position) {
            SparseArrayCompat<Object> header = new SparseArrayCompat<>();
            header.put(key, view);
            mHeaderViews.setValueAt(position, header);

        } else if (mHeaderViews.size() == position) {
            addHeader(key, view);
        } else {
            addHeader(key, view);
        }
    }


    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        // The attach event is forwarded to the inner adapter first.
        innerAdapter.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;

            // The previous lookup is kept so inner items keep their own span sizes.
            final GridLayoutManager.SpanSizeLookup spanSizeLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int itemViewType = getItemViewType(position);
                    // Headers and footers take every span, which gives them a full row.
                    boolean isHeaderOrFooter = mHeaderViews.get(itemViewType) != null || mFooterViews.get(itemViewType) != null;
                    if (isHeaderOrFooter) {
                        return gridManager.getSpanCount();
                    }
                    return (spanSizeLookup != null) ? spanSizeLookup.getSpanSize(position) : 1;
                }
            });


            gridManager.setSpanCount(gridManager.getSpanCount());
        }
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (isHeaderPosition(position)) {
            int viewType = getItemViewType(position);
            // Reads back the single key in the header's entry and passes it, with its stored
            // object, to bindHeader.
            int key = ((SparseArrayCompat) mHeaderViews.get(viewType)).keyAt(0);
            bindHeader((ViewHolder) holder, position, key, ((SparseArrayCompat) mHeaderViews.get(viewType)).get(key));
            return;
        }
        if (isFooterPosition(position)) {
            // Footers have no bind step; the view they were created from is shown as it is.
            return;
        }
        innerAdapter.onBindViewHolder(holder, position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        if (mHeaderViews.get(viewType) != null) {
            int viewTypeKey = ((SparseArrayCompat) mHeaderViews.get(viewType)).keyAt(0);
            // The header's key is used as the layout id to inflate.
            holder = ViewHolder.obtain(parent.getContext(), null, parent, viewTypeKey, -1);
            return holder;

        } else if (mFooterViews.get(viewType) != null) {
            // The footer entry is cast to View and wrapped directly, without inflation.
            holder = new ViewHolder(parent.getContext(), (View) mFooterViews.get(viewType));
            return holder;
        }
        return innerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
        innerAdapter.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        // In a staggered grid, headers and footers are set to full span when they are attached.
        if (isHeaderPosition(position) || isFooterPosition(position)) {
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            if (lp != null
                    && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                p.setFullSpan(true);
            }
        }
    }

    protected abstract void bindHeader(ViewHolder viewHolder, int position, int key, Object view);
}
