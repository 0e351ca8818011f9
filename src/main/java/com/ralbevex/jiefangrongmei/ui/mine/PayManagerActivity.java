/*
 * Payment password screen. initView supplies the layout, and PayManagerActivity_ViewBinding fills
 * the three text-view fields and routes their clicks to onViewClicked, which switches on the
 * clicked view's id.
 */
package com.ralbevex.jiefangrongmei.ui.mine;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;

public class PayManagerActivity extends BaseActivity {


    /**
     * Assigned by the binding class and set to null again on unbind.
     */
    TextView tvSetPassword;
    TextView tvChangePassword;
    TextView tvForgetPassword;

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay_manager;
    }


    @Override
    public void initData(@Nullable Bundle savedInstanceState) {

    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_set_password:
                //设置支付密码
                break;
            case R.id.tv_change_password:
                break;
            case R.id.tv_forget_password:
                break;
        }
    }


}
