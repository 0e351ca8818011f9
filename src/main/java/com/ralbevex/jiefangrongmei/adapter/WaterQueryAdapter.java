/*
 * Lists water usage records, each shown as its insertion time and quantity, in one of two row
 * styles.
 */
package com.ralbevex.jiefangrongmei.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.WaterInquireBean;

import java.util.List;

public class WaterQueryAdapter extends BaseMultiItemQuickAdapter<WaterInquireBean, BaseViewHolder> {

    public WaterQueryAdapter(List<WaterInquireBean> data) {
        super(data);

        // Each record's item type picks the layout, 0 or 1; both layouts need tv_date and
        // tv_consume because convert fills them without checking the type.
        addItemType(0, R.layout.item_consume_query_white);
        addItemType(1, R.layout.item_connsume_query_wall);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaterInquireBean item) {

        helper.setText(R.id.tv_date, item.getInsertTime())
                .setText(R.id.tv_consume, item.getExpenseQuantity());
    }
}
