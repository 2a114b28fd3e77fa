/*
 * Serves as a base RecyclerView adapter that shows a List<T> using one item layout.
 * onCreateViewHolder inflates a ViewHolder through ViewHolder.obtain. onBindViewHolder records the
 * position, attaches click and long-click listeners, then calls the subclass's convert. Both
 * listeners forward to a single OnItemClickListener along with the parent ViewGroup. setData
 * replaces the list's contents in place and refreshes the whole list.
 */
package com.elvitro.tqyt.adapter.city;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import listener.OnItemClickListener;

/**
 * RecyclerView 适配器基类
 *
 * @param <T> 泛型
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {
    protected Context context;
    protected LayoutInflater inflater;
    /**
     * setData clears and refills this same list object, so the list passed to the constructor is
     * changed as well.
     */
    protected List<T> data;
    protected int layoutId;

    protected int positionOf(RecyclerView.ViewHolder viewHolder) {
        return viewHolder.getAdapterPosition();
    }

    /**
     * Hook for subclasses: returning false for a view type skips attaching listeners to those
     * rows.
     */
    protected boolean isClickable(int viewType) {
        return true;
    }

    /**
     * Captured on the first onCreateViewHolder call and passed to listener callbacks; it is null
     * before any holder exists.
     */
    protected ViewGroup parent;

    public CommonAdapter(Context context, int layoutId, List<T> data) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.layoutId = layoutId;
        this.data = data;
    }

    public abstract void convert(ViewHolder holder, T t);

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        holder.setPosition(position);
        bindClickListeners(position, holder);
        convert(holder, data.get(position));
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // With a null convertView, obtain always inflates a new view; the -1 position is replaced
        // by setPosition during binding.
        final ViewHolder holder = ViewHolder.obtain(context, null, parent, layoutId, -1);

        if (this.parent == null) {
            this.parent = parent;
        }

        return holder;
    }

    public void setData(List<T> newData) {
        if (data != null) {
            if (newData != null) {
                // newData is copied before data is cleared. When the caller passes the same list
                // object, clearing first would empty both.
                List<T> copy = new ArrayList<>();
                copy.addAll(newData);
                data.clear();
                data.addAll(copy);
            } else {
                data.clear();
            }
        } else {
            // When there is no list yet, the caller's list is adopted as it is, without a copy.
            data = newData;
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data != null ? data.size() : 0;
    }

    protected void bindClickListeners(final int position, final ViewHolder holder) {
        if (!isClickable(getItemViewType(position))) {
            return;
        }
        // A click uses the position captured when the row was bound. A long click instead reads
        // the position again through positionOf when it happens.
        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (listener != null) {
                    listener.onItemClick(parent, view, data.get(position), position);
                }
            }
        });

        holder.getConvertView().setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (listener != null) {
                    int position = positionOf(holder);
                    return listener.onItemLongClick(parent, view, data.get(position), position);
                }
                // Returning false when no listener is set leaves the long press unconsumed.
                return false;
            }
        });
    }

    private OnItemClickListener listener;

    /**
     * Returns this so the call can be chained after construction.
     */
    public CommonAdapter setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
        return this;
    }
}
