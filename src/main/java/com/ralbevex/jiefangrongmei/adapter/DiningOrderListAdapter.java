/*
 * Binds each dining order to a list row showing the order number, a status label chosen from two
 * string fields, the total price and a nested vertical list of its dishes. Taps on the row and its
 * buttons go to the outer adapter's child-click listener. A tap on any nested dish is sent to that
 * same listener, with the nested RecyclerView as the view and the order's position. One handler
 * therefore serves both kinds of tap.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.DiningOrderListBean;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class DiningOrderListAdapter extends BaseQuickAdapter<DiningOrderListBean, BaseViewHolder> {
    public DiningOrderListAdapter(@Nullable List<DiningOrderListBean> data) {
        super(R.layout.item_dining_order_list, data);
    }

    @Override
    protected void convert(final BaseViewHolder helper, DiningOrderListBean item) {
        // These ids reach the listener set through setOnItemChildClickListener on this adapter,
        // together with the row's adapter position.
        helper.addOnClickListener(R.id.parent_view, R.id.tv_to_pay, R.id.tv_cancel_order);
        // The cancel button is hidden for every order, whatever its state.
        helper.setGone(R.id.tv_cancel_order, false);
        helper.setText(R.id.tv_order_no, String.format(GlobalUtils.getString(R.string.order_number), item.getOrderNumber()));
        //设置状态
        if ("1".equals(item.getReserve2())) {
            // Only orders whose Reserve2 is "1" get here. Reserve1 "1" means completed and "2"
            // means closed with no button. Any other Reserve1 value, null included, means waiting
            // for pickup. Both non-closed states reuse tv_to_pay as the pickup-code button.
            if ("1".equals(item.getReserve1())) {
                helper.setText(R.id.tv_state, "交易完成");
                helper.setText(R.id.tv_to_pay, "取餐码");
                helper.setGone(R.id.tv_to_pay, true);
            } else if ("2".equals(item.getReserve1())) {
                helper.setText(R.id.tv_state, "交易关闭");
                helper.setGone(R.id.tv_to_pay, false);
            } else {
                helper.setText(R.id.tv_state, "待取餐");
                helper.setText(R.id.tv_to_pay, "取餐码");
                helper.setGone(R.id.tv_to_pay, true);
            }
        } else {
            // Any Reserve2 other than "1", null included, shows the order as awaiting payment, and
            // the same button becomes the pay button.
            helper.setText(R.id.tv_state, "待付款");
            helper.setText(R.id.tv_to_pay, "付款");
            helper.setGone(R.id.tv_to_pay, true);
        }
        helper.setText(R.id.tv_money, GlobalUtils.getPrice(item.getTotalPrice()));
        // A fresh child adapter and layout manager are set on every bind, because a recycled row
        // may still hold another order's dishes.
        DiningOrderAdapter adapter = new DiningOrderAdapter(item.getDetails());
        RecyclerView recyclerChild = helper.getView(R.id.recyclerChild);
        recyclerChild.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerChild.setAdapter(adapter);
        // a click on a child dish is forwarded as a child click of this order item
        adapter.setOnItemClickListener((adapter1, view, position) -> {
            if (getOnItemChildClickListener() != null) {
                OnItemChildClickListener onItemChildClickListener = getOnItemChildClickListener();
                // The dish's own position is dropped. getAdapterPosition is read at click time, so
                // the listener receives the order's current position in the outer list.
                onItemChildClickListener.onItemChildClick(DiningOrderListAdapter.this,
                        recyclerChild, helper.getAdapterPosition());
            }
        });
    }
}
