/*
 * Shows the performance order list by placing a new PerformanceOrderFragment into fl_container
 * each time initData runs.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.ui.fragment.PerformanceOrderFragment;

public class PerformOrderListActivity extends BaseActivity {
    FrameLayout flContainer;

    @Override
    public void initData(Bundle savedInstanceState) {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the container, so a restored one gives way to
        // the new instance.
        transaction.replace(R.id.fl_container, new PerformanceOrderFragment());
        transaction.commit();
    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_perform_order_list;
    }

}
