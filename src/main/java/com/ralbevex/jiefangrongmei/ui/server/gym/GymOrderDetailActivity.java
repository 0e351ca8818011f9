/*
 * Gym order detail screen: BaseActivity's initView supplies activity_gym_order_detail, and
 * initData performs no further setup.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.os.Bundle;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;

public class GymOrderDetailActivity extends BaseActivity {

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_gym_order_detail;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }
}
