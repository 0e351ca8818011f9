/*
 * Screen that only supplies its layout id through initView; initData leaves the bound views
 * unchanged.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.os.Bundle;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;

public class TypeChooseActivity extends BaseActivity {

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_type_choose;
    }
}
