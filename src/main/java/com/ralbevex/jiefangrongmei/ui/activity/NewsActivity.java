/*
 * Builds a two-tab news screen. Each tab holds its own NewsListFragment, told which list to show
 * by an int "type" argument: 1 for the first tab and 2 for the second. The fragments and the tab
 * titles go to TabPagerAdapter, and the TabLayout is then tied to the pager.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.adapter.viewpager.TabPagerAdapter;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.ui.fragment.NewsListFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 新闻资讯：热门资讯（type 1）和园区公告（type 2）两页
 */
public class NewsActivity extends BaseActivity {

    TabLayout tabLayout;
    ViewPager viewPager;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_news;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("新闻资讯");
        String[] titles = {"热门资讯", "园区公告"};
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(newsList(1));
        fragments.add(newsList(2));
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager(), titles, fragments));
        tabLayout.setupWithViewPager(viewPager);
    }

    /**
     * Each call makes a new fragment whose arguments carry only "type". Arguments, unlike
     * constructor parameters, are restored when the system re-creates the fragment.
     */
    private Fragment newsList(int type) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }
}
