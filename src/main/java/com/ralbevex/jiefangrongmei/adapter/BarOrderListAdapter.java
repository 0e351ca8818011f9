/*
 * Lists dining orders. Each row shows the order number, a status label and an action text chosen
 * from the payment and order states, the total price, and a nested list of the order's dishes
 * drawn by DiningOrderAdapter. Taps on the row, on the pay and cancel views, and on any dish all
 * reach the host through this adapter's item-child click listener.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.DiningOrderListBean;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class BarOrderListAdapter extends BaseQuickAdapter<DiningOrderListBean, BaseViewHolder> {
    public BarOrderListAdapter(List<DiningOrderListBean> data) {
        super(R.layout.item_dining_order_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, final DiningOrderListBean item) {
        helper.addOnClickListener(R.id.parent_view)
                .addOnClickListener(R.id.tv_to_pay)
                .addOnClickListener(R.id.tv_cancel_order);
        // The cancel button is hidden for every order, although its clicks are still registered
        // above.
        helper.setGone(R.id.tv_cancel_order, false);
        helper.setText(R.id.tv_order_no, String.format(GlobalUtils.getString(R.string.order_number), item.getOrderNumber()));
        // Only a pay state of "1" counts as paid. Any other value, including null, falls to the
        // unpaid labels with a pay action.
        if ("1".equals(item.getPayState())) {
            switch (item.getOrderState()) {
                case "0":
                    helper.setText(R.id.tv_state, "商家未接单");
                    helper.setText(R.id.tv_to_pay, "");
                    break;
                case "1":
                    helper.setText(R.id.tv_state, "待取餐");
                    helper.setText(R.id.tv_to_pay, "取餐码");
                    break;
                case "2":
                    helper.setText(R.id.tv_state, "交易完成");
                    helper.setText(R.id.tv_to_pay, "取餐码");
                    break;
                case "3":
                    helper.setText(R.id.tv_state, "已退款");
                    helper.setText(R.id.tv_to_pay, "已退款");
                    break;
                // Any other order state sets neither label, so the row keeps whatever text its
                // recycled view last showed.
                default:
                    break;
            }
        } else {
            helper.setText(R.id.tv_state, "待付款");
            helper.setText(R.id.tv_to_pay, "付款");
        }

        helper.setText(R.id.tv_money, GlobalUtils.getPrice(item.getTotalPrice()));
        // A fresh inner adapter and layout manager are made on every bind, so the nested list
        // always shows this order's details.
        DiningOrderAdapter mDiningOrderAdapter = new DiningOrderAdapter(item.getDetails());
        RecyclerView recyclerView = helper.getView(R.id.recyclerChild);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setAdapter(mDiningOrderAdapter);
        // A tap on a dish is sent on as a child click of this outer adapter, with the nested
        // RecyclerView as the view and the outer row's position, so the host handles it like a tap
        // on the order.
        mDiningOrderAdapter.setOnItemClickListener((adapter, view, position) -> {
            if (getOnItemChildClickListener() != null) {
                // getAdapterPosition is read at tap time, so it gives the row's current position
                // rather than the one it had at bind.
                getOnItemChildClickListener().onItemChildClick(BarOrderListAdapter.this, recyclerView, helper.getAdapterPosition());
            }
        });
    }
}
