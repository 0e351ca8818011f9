package com.ralbevex.jiefangrongmei.ui.room;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;

/**
 * 关于我们：用户服务协议、隐私说明
 */
public class AboutUsActivity extends BaseActivity {

    TextView tvUserAgreement;
    TextView tvPrivacy;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_about_us;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("关于我们");
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_user_agreement:
                startActivity(new Intent(this, UserTypicalActivity.class));
                break;
            case R.id.tv_privacy:
                startActivity(new Intent(this, YourDiscActivity.class));
                break;
            default:
                break;
        }
    }
}
