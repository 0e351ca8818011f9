/*
 * Lists a company's departments, binding only each department's name into tv_name of the
 * item_company layout. No child views register clicks here.
 */
package com.ralbevex.jiefangrongmei.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.CompanyInfosBean;

import java.util.List;

public class CompanyAdapter extends BaseQuickAdapter<CompanyInfosBean.Dept, BaseViewHolder> {
    public CompanyAdapter(List<CompanyInfosBean.Dept> data) {
        super(R.layout.item_company, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompanyInfosBean.Dept item) {
        helper.setText(R.id.tv_name, item.getDeptName());
    }
}
