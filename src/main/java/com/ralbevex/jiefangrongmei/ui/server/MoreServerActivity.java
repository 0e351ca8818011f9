/*
 * Shows a menu of four extra services and opens the chosen one: onViewClicked maps the clicked
 * view's id to BarActivity, GymActivity, ChargingPileActivity or PowerBankActivity and starts it.
 * initData does nothing here.
 */
package com.ralbevex.jiefangrongmei.ui.server;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.ui.server.bar.BarActivity;
import com.ralbevex.jiefangrongmei.ui.server.gym.GymActivity;
import com.ralbevex.jiefangrongmei.ui.server.pile.ChargingPileActivity;
import com.ralbevex.jiefangrongmei.ui.server.powerbank.PowerBankActivity;

/*
更多服务
 */
public class MoreServerActivity extends BaseActivity {


    /**
     * Only these two frames are kept as fields; the charging pile and power bank frames are
     * handled by their id alone.
     */
    FrameLayout flBar;
    FrameLayout flFitness;

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_more_server;
    }

    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.fl_bar:
                intent.setClass(this, BarActivity.class);
                break;
            case R.id.fl_fitness:
                intent.setClass(this, GymActivity.class);
                break;
            case R.id.fl_charging_pile:
                intent.setClass(this, ChargingPileActivity.class);
                break;
            case R.id.fl_power_bank:
                intent.setClass(this, PowerBankActivity.class);
                break;
        }
        // startActivity comes after the switch, so all four cases share this one launch.
        startActivity(intent);
    }

}
