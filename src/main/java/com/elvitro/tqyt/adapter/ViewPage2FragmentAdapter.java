/*
 * Supplies a ViewPager2 with a fixed list of fragment instances. When a list of ids is given,
 * those ids are used as the stable item ids.
 */
package com.elvitro.tqyt.adapter;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import java.util.List;

import app.common.CollectionUtils;

public class ViewPage2FragmentAdapter extends FragmentStateAdapter {

    /**
     * Raw list whose elements are cast to Fragment in createFragment, so each element must be a
     * Fragment.
     */
    private List fragments;
    private List itemIds;

    // 有 id 列表时用其中的值作为条目 id
    @Override
    public long getItemId(int position) {
        // itemIds must hold Integer values, one per fragment position. The value is unboxed to int
        // and then widened to long. When the list is null or empty, the default id from the
        // superclass is used.
        if(!CollectionUtils.isEmpty(itemIds)){
            return (int) itemIds.get(position);
        }
        return super.getItemId(position);
    }

    public ViewPage2FragmentAdapter(Fragment fragment, List fragments,List itemIds) {
        super(fragment);
        this.fragments = fragments;
        this.itemIds = itemIds;
    }

    @Override
    public int getItemCount() {
        // The page count follows the fragment list alone, not the id list.
        return fragments.size();
    }

    @Override
    public Fragment createFragment(int position) {
        // Hands back the stored instance rather than building a new one.
        return (Fragment) fragments.get(position);
    }
}
