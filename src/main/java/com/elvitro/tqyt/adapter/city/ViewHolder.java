/*
 * Holds an item's root view and caches child lookups by id in a SparseArray, so findViewById runs
 * once for each id that is found. obtain either inflates a new item or recovers the holder stored
 * in the tag of an existing view. The setters return the holder so calls can be chained.
 */
package com.elvitro.tqyt.adapter.city;

import android.content.Context;
import android.text.Spanned;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public class ViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SparseArray<View> views;
    private View rootView;
    private int position;
    private int layoutId;

    /**
     * This constructor does not set the root's tag; only the four-argument one does, and the reuse
     * path of obtain reads that tag.
     */
    public ViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.views = new SparseArray<>();
    }

    public ViewHolder(Context context, View itemView, ViewGroup parent, int position) {
        super(itemView);
        this.context = context;
        this.rootView = itemView;
        this.position = position;
        this.views = new SparseArray<>();
        rootView.setTag(this);
    }

    public static ViewHolder obtain(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        ViewHolder holder;
        if (convertView == null) {
            // attachToRoot is false: the parent supplies layout params only, and the RecyclerView
            // attaches the view itself.
            View itemView = LayoutInflater.from(context).inflate(layoutId, parent, false);
            holder = new ViewHolder(context, itemView, parent, position);
            holder.layoutId = layoutId;
        } else {
            // The reused holder keeps its earlier layoutId and its cache of views.
            holder = (ViewHolder) convertView.getTag();
            holder.position = position;
        }
        return holder;
    }

    public View getConvertView() {
        return rootView;
    }

    public View getView(int viewId) {
        View view = views.get(viewId);
        if (view == null) {
            view = rootView.findViewById(viewId);
            // When an id is not found, null is stored, which reads as a miss next time, so the
            // search runs again.
            views.put(viewId, view);
        }
        return view;
    }

    public ViewHolder setSpannedText(int viewId, Spanned spanned) {
        // Throws ClassCastException if the id does not refer to a TextView.
        TextView view = (TextView) getView(viewId);
        view.setText(spanned);
        return this;
    }

    public ViewHolder setText(int viewId, String value) {
        TextView view = (TextView) getView(viewId);
        view.setText(value);
        return this;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
