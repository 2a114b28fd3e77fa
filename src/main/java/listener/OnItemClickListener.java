package listener;

import android.view.View;
import android.view.ViewGroup;

/**
 * A tap or long press on a row of the city lists, with the row's item and position.
 */
public interface OnItemClickListener<T> {
    void onItemClick(ViewGroup parent, View view, T item, int position);

    boolean onItemLongClick(ViewGroup parent, View view, T item, int position);
}
