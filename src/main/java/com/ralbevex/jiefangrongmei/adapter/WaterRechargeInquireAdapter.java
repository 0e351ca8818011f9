/*
 * Lists water top-up records, showing start time, quantity and amount in a light or dark row.
 */
package com.ralbevex.jiefangrongmei.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.WaterRechargeInquireBean;

import java.util.List;

public class WaterRechargeInquireAdapter extends BaseMultiItemQuickAdapter<WaterRechargeInquireBean, BaseViewHolder> {

    public WaterRechargeInquireAdapter(List<WaterRechargeInquireBean> data) {
        super(data);

        // The record's item type chooses the row: 0 gives the light layout, 1 the dark one. Both
        // need tv_date, tv_consume and tv_money, since convert sets all three.
        addItemType(0, R.layout.item_recharge_inquire_light);
        addItemType(1, R.layout.item_recharge_inquire_dark);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterRechargeInquireBean item) {

        helper.setText(R.id.tv_date, item.getStartTime())
                .setText(R.id.tv_consume, item.getQuantity())
                .setText(R.id.tv_money, item.getMoney());
    }
}
