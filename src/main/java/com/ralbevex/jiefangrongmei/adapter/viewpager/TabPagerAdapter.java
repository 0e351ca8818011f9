/*
 * Feeds a ViewPager fragments and tab titles from a parallel list and array, where entry i of each
 * describes page i.
 */
package com.ralbevex.jiefangrongmei.adapter.viewpager;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Header Tab Adapter
 */

public class TabPagerAdapter extends FragmentPagerAdapter {

    private String[] mTitleList;                             //设置Tab标题
    private List<Fragment> mFragmentList;                    //填充ViewPager的数据

    public TabPagerAdapter(FragmentManager fm, String[] titles, List<Fragment> fragmentList) {
        super(fm);
        mTitleList = titles;
        mFragmentList = fragmentList;
    }

    /**
     * Leaves both collections null; setFragmentList must run before the pager calls getCount, and
     * setTitleList before any title is read.
     */
    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array must be at least as long as the fragment list, or this throws for the
        // later pages.
        return mTitleList[position];
    }

    @Override
    public Fragment getItem(int position) {
        return mFragmentList.get(position);
    }

    @Override
    public int getCount() {
        return mFragmentList.size();
    }


    public void setTitleList(String[] titleList) {
        mTitleList = titleList;
    }

    public void setFragmentList(List<Fragment> fragmentList) {
        mFragmentList = fragmentList;
    }
}
