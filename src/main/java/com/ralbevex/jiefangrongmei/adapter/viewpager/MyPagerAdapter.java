/*
 * Supplies a ViewPager with fragments from a list given at construction. There is one page per
 * list entry, and the page count is the list size.
 */
package com.ralbevex.jiefangrongmei.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;

/**
 * Pages over a fixed list of fragments, one page each, in list order.
 */
public class MyPagerAdapter extends FragmentPagerAdapter {

    /**
     * Held by reference, not copied, so later changes to the list change what getItem and getCount
     * return.
     */
    private ArrayList<Fragment> mFragments;

    public MyPagerAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        mFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // The position must lie within the list, or get throws IndexOutOfBoundsException.
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }
}
