/*
 * Feeds a ViewPager from a fixed list of fragments, with optional page titles read from a parallel
 * list at the same positions.
 */
package com.elvitro.tqyt.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class ViewPageFragmentAdapter extends FragmentPagerAdapter {

    private List fragments;
    private List titles;

    public ViewPageFragmentAdapter(FragmentManager fm, List fragments, List titles) {
        // Uses FragmentPagerAdapter's single-argument constructor.
        super(fm);

        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return (Fragment) fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // When a titles list is given, it needs at least as many entries as there are fragments.
        // When it is null, the superclass default of no title is used.
        if (titles != null) {
            return (CharSequence) titles.get(position);
        }
        return super.getPageTitle(position);
    }

}
