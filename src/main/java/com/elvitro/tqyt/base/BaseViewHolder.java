/*
 * RecyclerView row holder that finds each child view by id once and caches it, so repeated binds
 * skip searching the view tree.
 */
package com.elvitro.tqyt.base;

import android.content.Context;
import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    private Context context;
    private SparseArray views;
    private View rootView;


    public static BaseViewHolder create(Context context, View itemView){
        return new BaseViewHolder(context, itemView);
    }

    public BaseViewHolder(Context context, View itemView) {
        super(itemView);
        this.context = context;
        rootView = itemView;
        views = new SparseArray();
    }

    public View findView(int id){
        View view = (View) views.get(id);
        if (view == null) {
            // A missing id is stored as null, which reads back as a miss, so the search repeats on
            // every call for that id.
            view = rootView.findViewById(id);
            views.put(id, view);
        }
        return view;
    }

}
