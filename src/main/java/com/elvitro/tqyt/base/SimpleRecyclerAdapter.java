/*
 * Base adapter backed by a raw list: onCreateViewHolder inflates getItemLayoutId(viewType) against
 * the parent, gets a holder from the subclass through createViewHolder, runs the
 * onViewHolderCreated hook and attaches click listeners. getItemCount and getItem read the list
 * directly, and both setData and delete refresh every row with notifyDataSetChanged.
 */
package com.elvitro.tqyt.base;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

public abstract class SimpleRecyclerAdapter<T,VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    /**
     * Starts empty, so getItemCount returns 0 before setData is called.
     */
    protected ArrayList data=new ArrayList();
    public abstract int getItemLayoutId(int viewType);

    public void setData(List list) {
        if(list!=null) {
            // The caller's list itself is kept, not a copy, and it must be an ArrayList or the
            // cast throws ClassCastException; a null list is ignored and triggers no refresh.
            this.data = (ArrayList) list;
            notifyDataSetChanged();
        }
    }


    public void delete(int position){
        // remove(int) throws IndexOutOfBoundsException for a position outside 0 to size minus 1.
        this.data.remove(position);
        this.notifyDataSetChanged();
    }

    public Object getItem(int position){
        return this.data.get(position);
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the view itself; the parent still
        // supplies the layout params.
        View itemView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutId(viewType),parent,false);
        final VH viewHolder = createViewHolder(itemView, viewType);
        onViewHolderCreated(viewHolder,viewType);

        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                viewHolder.getAdapterPosition();
            }
        });

        itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Log.d("yyyyt",viewHolder.getAdapterPosition()+"");
                // Returning false leaves the long press unconsumed.
                return false;
            }
        });
        return viewHolder;
    }

    public abstract VH createViewHolder(View itemView, int viewType);

    public void onViewHolderCreated(RecyclerView.ViewHolder viewHolder, int viewType) {
    }


    public interface  OnItemClickListener {

    }
    public interface  OnItemLongClickListener {

    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
    }
    public void setOnItemLongClickListener(OnItemLongClickListener onItemLongClickListener) {
    }
}
