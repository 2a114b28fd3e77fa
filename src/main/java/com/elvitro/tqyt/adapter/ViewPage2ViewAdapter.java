/*
 * Pages a fixed list of ready-made views in a ViewPager. Each page is added to the container when
 * it is instantiated and removed when it is destroyed, and the view itself serves as the page key.
 */
package com.elvitro.tqyt.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ViewPage2ViewAdapter extends PagerAdapter {

    private List views;
    private Context context;

    /**
     * Stores the given list, so changes to that list affect the count, and the pager must be
     * notified when it changes.
     */
    public ViewPage2ViewAdapter(Context context, ArrayList views) {
        this.context = context;
        this.views = views;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // The key returned by instantiateItem is the view itself, so an identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // Removes the view so that it can be added again later, when the page is instantiated once
        // more.
        container.removeView((View) object);
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Each page reuses the same view instance, so that view must not already have a parent
        // when it is added here.
        View view = (View) views.get(position);
        container.addView(view);
        return view;
    }
}
