package com.ralbevex.jiefangrongmei.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.ui.fragment.AddPerformFragment;
import com.ralbevex.jiefangrongmei.ui.fragment.ModifyPerformFragment;

/**
 * 发布 / 修改票务信息 for a booked studio. Extras: String "orderNo" (the booking's number) and
 * boolean "modify" (true: ModifyPerformFragment, else AddPerformFragment). The fragment reads
 * "orderNo" from its arguments and closes this screen once it is done.
 */
public class ReleasePerformActivity extends BaseActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_release_perform;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        boolean modify = getIntent().getBooleanExtra("modify", false);
        setupTitle(modify ? "修改票务信息" : "发布票务信息");
        Fragment fragment = modify ? ModifyPerformFragment.createInstance() : AddPerformFragment.createInstance();
        Bundle args = new Bundle();
        args.putString("orderNo", getIntent().getStringExtra("orderNo"));
        fragment.setArguments(args);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.fl_container, fragment);
        transaction.commit();
    }
}
