/*
 * Binds the dishes of a menu to rows with a name, a price, an image and an add/remove counter. The
 * host activity owns the quantities. Counter presses are sent to its add or remove method, and the
 * count shown always comes back from the item's getNum. Only two host types are recognised; with
 * any other activity the counter changes only on screen.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.DiningMenuBean;
import com.ralbevex.jiefangrongmei.ui.dining.DiningMenuActivity;
import com.ralbevex.jiefangrongmei.ui.server.bar.BarMenuListActivity;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

public class MenuDetailAdapter extends BaseQuickAdapter<DiningMenuBean.Menus, BaseViewHolder> {
    /**
     * Host that receives quantity changes; its concrete type chooses which add/remove call is
     * made.
     */
    private AppCompatActivity activity;

    public MenuDetailAdapter(AppCompatActivity activity, @Nullable List<DiningMenuBean.Menus> data) {
        super(R.layout.item_menu_detail, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder helper, DiningMenuBean.Menus item) {
        // The name is written only when it is non-empty.
        if (!TextUtils.isEmpty(item.getDishName())) {
            helper.setText(R.id.tv_name, item.getDishName());
        }
        helper.setText(R.id.tv_price, GlobalUtils.getPrice(item.getPrice()));
        Glide.with(mContext)
                .load(item.getImgAddress())
                .placeholder(R.drawable.ic_placeholder1)
                .apply(GlideUtils.transform(mContext, 4))
                .into((ImageView) helper.getView(R.id.iv_img));
        AnimShopButton button = helper.getView(R.id.btn_add_del);
        // The count comes from the model, not from the button's own state, so a recycled row shows
        // this dish's quantity.
        button.setCount(item.getNum());
        // A new listener is set on each bind, replacing the one left by the row's previous dish.
        button.setOnAddDelListener(new IOnAddDelListener() {
            @Override
            public void onAddSuccess(int num) {
                // The dining menu passes false and the bar menu passes true as the second
                // argument. Only the dining branch re-reads the count afterwards.
                if (activity instanceof DiningMenuActivity) {
                    ((DiningMenuActivity) activity).add(item, false);
                    // The button shows whatever quantity the activity stored after add, which may
                    // differ from the num the button reported.
                    button.setCount(item.getNum());
                } else if (activity instanceof BarMenuListActivity) {
                    ((BarMenuListActivity) activity).add(item, true);
                }
            }

            @Override
            public void onDelSuccess(int num) {
                if (activity instanceof DiningMenuActivity) {
                    ((DiningMenuActivity) activity).remove(item, false);
                    // As with add, the shown count is resynced from the item after the activity's
                    // remove.
                    button.setCount(item.getNum());
                } else if (activity instanceof BarMenuListActivity) {
                    ((BarMenuListActivity) activity).remove(item, true);
                }
            }

            // Failed adds and removes are ignored, so the shown count stays as it was.
            @Override
            public void onAddFailed(int num, FailType failType) {
            }

            @Override
            public void onDelFaild(int num, FailType failType) {
            }
        });
    }
}
