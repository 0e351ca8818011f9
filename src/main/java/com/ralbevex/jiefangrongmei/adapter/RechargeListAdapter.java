/*
 * Binds bill detail entries to item_pay_record rows. Each row gets a recharge or spending label,
 * the entry's time, and an amount with a matching sign.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.BillDetailList;

import java.util.List;

public class RechargeListAdapter extends BaseQuickAdapter<BillDetailList.Data, BaseViewHolder> {
    public RechargeListAdapter(@Nullable List<BillDetailList.Data> data) {
        super(R.layout.item_pay_record, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BillDetailList.Data item) {
        // As in PayRecordAdapter: type "1" is a recharge shown with "+", anything else
        // is spending shown with "-".
        boolean recharge = "1".equals(item.getConsumptionType());
        // Any type other than exactly "1" counts as spending, null included. Calling equals on the
        // literal keeps a null type from throwing.
        helper.setText(R.id.tv_type, recharge ? "充值" : "消费");
        helper.setText(R.id.tv_time, item.getConsumptionTime());
        // Example: type "1" with amount "50" shows "+50", and type "2" with the same amount shows
        // "-50".
        helper.setText(R.id.tv_money, (recharge ? "+" : "-") + item.getAmountOfConsumption());
    }
}
