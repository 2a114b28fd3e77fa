/*
 * Single-layout adapter: every view type inflates the same layoutId, every holder is a
 * BaseViewHolder, and binding passes the item at each position to the subclass's convert.
 */
package com.elvitro.tqyt.base;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class RvCommonAdapter<T,  VH extends RecyclerView.ViewHolder> extends SimpleRecyclerAdapter<T,VH> {
    protected Context context;
    protected int layoutId;

    public RvCommonAdapter(Context context, int layoutId) {
        this.context = context;
        this.layoutId = layoutId;
    }


    @Override
    public VH createViewHolder(View itemView, int viewType) {
        // VH must be BaseViewHolder or a supertype of it; otherwise a ClassCastException occurs
        // where the holder is used as VH.
        return (VH) BaseViewHolder.create(context,itemView);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return layoutId;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        convert(holder,(T) getItem(position),position);
    }

    public abstract void convert(VH holder, T item, int position);


}
