/*
 * Binds BaseResponse items to the park-list row layout. convert sets nothing, so every row shows
 * the layout's static content.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.network.response.BaseResponse;

import java.util.List;

public class ParkListAdapter extends BaseQuickAdapter<BaseResponse, BaseViewHolder> {
    public ParkListAdapter(@Nullable List<BaseResponse> data) {
        super(R.layout.item_park_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, BaseResponse item) {

    }
}
