/*
 * Binds each VehicleInfoBean to one item_car_list row and shows only its number plate there. The
 * list it is given goes straight to BaseQuickAdapter.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.VehicleInfoBean;

import java.util.List;

public class CarListAdapter extends BaseQuickAdapter<VehicleInfoBean, BaseViewHolder> {
    public CarListAdapter(@Nullable List<VehicleInfoBean> data) {
        // A null list is passed on to the base adapter as it is.
        super(R.layout.item_car_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VehicleInfoBean item) {
        helper.setText(R.id.tv_number_plate, item.getNumberPlate());
    }
}
