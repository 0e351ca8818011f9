/*
 * Draws the menu-category sidebar, where exactly one row, the one at mCheckPosition, gets the
 * highlighted style. The host calls setCheckedPosition when the user picks a category. That stores
 * the index and rebinds every row, so the old highlight is cleared and the new one drawn in the
 * same pass.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.DiningMenuBean;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class MenuClassifyAdapter extends BaseQuickAdapter<DiningMenuBean, BaseViewHolder> {
    /**
     * Index of the highlighted row. It starts at 0, so the first category is highlighted before
     * any pick is made.
     */
    private int mCheckPosition = 0;

    public MenuClassifyAdapter(@Nullable List<DiningMenuBean> data) {
        super(R.layout.item_menu_classify, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DiningMenuBean item) {
        FrameLayout rootView = helper.getView(R.id.rootView);
        TextView tv_classify_name = helper.getView(R.id.tv_classify_name);
        ImageView iv_img = helper.getView(R.id.iv_img);
        helper.setText(R.id.tv_classify_name, item.getTypeName());
        // Both branches set background, text colour and indicator, so a recycled view never keeps
        // another row's highlight.
        if (helper.getAdapterPosition() == mCheckPosition) {
            rootView.setBackgroundColor(GlobalUtils.getColor(R.color.white));
            tv_classify_name.setTextColor(GlobalUtils.getColor(R.color.theme_text));
            iv_img.setVisibility(View.VISIBLE);
        } else {
            rootView.setBackgroundColor(GlobalUtils.getColor(R.color.wall));
            tv_classify_name.setTextColor(GlobalUtils.getColor(R.color.secondary_text));
            iv_img.setVisibility(View.GONE);
        }
    }

    /**
     * No range check is made: a position outside the list simply leaves no row highlighted.
     */
    public void setCheckedPosition(int position) {
        mCheckPosition = position;
        // Every row is rebound, not just the old and new ones, so the previously highlighted row
        // is restyled too.
        notifyDataSetChanged();
    }
}
