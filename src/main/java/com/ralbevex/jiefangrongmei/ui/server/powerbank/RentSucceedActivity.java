/*
 * Shows the result of a completed rental. It reads the PowerBankBorrow object that
 * PowerBankRentActivity passes as the serializable "bean" extra and copies its fields into the
 * text views. Without that extra, every view keeps its layout text.
 */
package com.ralbevex.jiefangrongmei.ui.server.powerbank;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.PowerBankBorrow;

/**
 * 借机成功
 */
public class RentSucceedActivity extends BaseActivity {

    @BindView(R.id.tv_state)
    TextView tvState;
    @BindView(R.id.tv_order_no)
    TextView tvOrderNo;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_site)
    TextView tvSite;
    @BindView(R.id.tv_device_name)
    TextView tvDeviceName;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_rent_succeed;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        Intent intent = getIntent();
        // The extra must be a PowerBankBorrow written with putExtra; if the screen is started
        // without it, bean is null and the views are left unchanged.
        PowerBankBorrow bean = (PowerBankBorrow) intent.getSerializableExtra("bean");
        if(bean!=null){
            tvOrderNo.setText(bean.getCreateTime());//创建时间
            tvTime.setText(bean.getStartTime());
            // The site text is a fixed literal, not a value taken from bean.
            tvSite.setText("龙子湖");
            tvDeviceName.setText(bean.getPowerBankNo());
        }
    }
}
