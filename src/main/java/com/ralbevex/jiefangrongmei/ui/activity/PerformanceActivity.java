/*
 * Hosts two tabs, a performance list and a performance order fragment, in frame_container and
 * switches by hiding one and showing or adding the other. initData reuses fragments the fragment
 * manager kept under their class-name tags and creates any that are missing. It then shows the
 * list tab when the "type" extra is 0 or absent, and the order tab otherwise. A click on a tab
 * label changes the title, switches the fragment and swaps the two labels' background colors.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.ui.fragment.PerformanceListFragment;
import com.ralbevex.jiefangrongmei.ui.fragment.PerformanceOrderFragment;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

public class PerformanceActivity extends BaseActivity {

    FrameLayout frameContainer;
    TextView tvPerformanceList;
    TextView tvPerformanceOrder;

    /**
     * Both tab fragments live as long as the activity; mCurrentFragment is the one that
     * showFragment hides on the next switch.
     */
    private Fragment mListFragment, mOrderFragment;
    private Fragment mCurrentFragment;

    @Override
    public void initData(Bundle savedInstanceState) {
        // After a recreation the fragment manager has put the tabs back; those are used again.
        FragmentManager fragmentManager = getSupportFragmentManager();
        mListFragment = fragmentManager.findFragmentByTag(PerformanceListFragment.class.getName());
        mOrderFragment = fragmentManager.findFragmentByTag(PerformanceOrderFragment.class.getName());
        if (mListFragment == null) {
            mListFragment = PerformanceListFragment.getInstance();
        }
        if (mOrderFragment == null) {
            mOrderFragment = PerformanceOrderFragment.getInstance();
        }
        // The restored tab that is shown is the one the first switch hides.
        mCurrentFragment = mOrderFragment.isAdded() && !mOrderFragment.isHidden() ? mOrderFragment
                : mListFragment.isAdded() ? mListFragment : null;

        // Example: an intent with type 1 opens on the order tab; with no extra the default of 0
        // opens the list tab.
        int type = getIntent().getIntExtra("type", 0);
        if (type == 0) {
            showFragment(mListFragment);
        } else {
            showFragment(mOrderFragment);
        }
    }

    /**
     * Only the two tab ids are handled and any other id is ignored. The chosen label gets
     * colorPrimary and the other gets colorPrimaryLight.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_performance_list:
                setupTitle(GlobalUtils.getString(R.string.performance_list));
                showFragment(mListFragment);

                tvPerformanceList.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimary));
                tvPerformanceOrder.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimaryLight));
                break;
            case R.id.tv_performance_order:
                setupTitle(GlobalUtils.getString(R.string.performance_order));
                showFragment(mOrderFragment);

                tvPerformanceOrder.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimary));
                tvPerformanceList.setBackgroundColor(GlobalUtils.getColor(R.color.colorPrimaryLight));
                break;
        }
    }

    private void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();

        // A fragment not yet attached is added under its class name, the same tag initData looks
        // up after recreation. The previous tab is only hidden, not removed, so both fragments
        // keep their state.
        if (!fragment.isAdded()) {
            if (mCurrentFragment != null) {
                transaction.hide(mCurrentFragment);
            }
            transaction.add(R.id.frame_container, fragment, fragment.getClass().getName());
        } else {
            transaction.hide(mCurrentFragment).show(fragment);
        }
        transaction.commit();
        // This is updated after commit so the next switch hides the fragment just shown.
        mCurrentFragment = fragment;
    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_performance;
    }


}
