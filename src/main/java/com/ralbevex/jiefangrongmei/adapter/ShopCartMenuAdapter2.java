/*
 * Shows dish rows from a SparseArray of menu entries and turns counter taps into calls on the
 * hosting screen. The holder binds its views through ButterKnife, loads the image with rounded
 * corners, fills price and name when present, and sets the counter to the entry's count. A
 * successful add or remove calls add or remove with the bound entry on the activity if it is a
 * DiningMenuActivity or BarMenuListActivity; under any other activity the tap reaches no screen
 * method.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mcxtzhang.lib.AnimShopButton;
import com.mcxtzhang.lib.IOnAddDelListener;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.DiningMenuBean;
import com.ralbevex.jiefangrongmei.ui.dining.DiningMenuActivity;
import com.ralbevex.jiefangrongmei.ui.server.bar.BarMenuListActivity;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

/**
 * 菜谱RecyclerViewAdapter
 */

public class ShopCartMenuAdapter2 extends RecyclerView.Adapter<ShopCartMenuAdapter2.ViewHolder> {

    /**
     * Used both as the inflation and image-loading context and as the target of counter callbacks,
     * so its concrete class decides where taps go.
     */
    private AppCompatActivity activity;
    private SparseArray<DiningMenuBean.Menus> data;

    public ShopCartMenuAdapter2(AppCompatActivity activity, SparseArray<DiningMenuBean.Menus> data) {
        this.activity = activity;
        this.data = data;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_shop_cart_menu, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // valueAt takes an index in the array's ascending key order, not a key, so row 0 is the
        // entry with the smallest key.
        holder.bindData(data.valueAt(position));
    }

    @Override
    public int getItemCount() {
        // A null array is shown as an empty list, so onBindViewHolder is never reached with null
        // data.
        if (data == null)
            return 0;

        return data.size();
    }

    /**
     * Kept non-static so bindData can reach the adapter's activity field.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.iv_img)
        ImageView ivImg;
        @BindView(R.id.tv_name)
        TextView tvName;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.btn_add_del)
        AnimShopButton btnAddDel;

        DiningMenuBean.Menus item;

        public ViewHolder(View itemView) {
            super(itemView);
            // Fills the four @BindView fields from this row's view.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final DiningMenuBean.Menus item) {
            this.item = item;

            Glide.with(activity).load(item.getImgAddress())
                    .placeholder(R.drawable.ic_placeholder1)
                    .apply(GlideUtils.transform(activity, 4))
                    .into(ivImg);

            if (!TextUtils.isEmpty(item.getPrice()))
                tvPrice.setText(GlobalUtils.getPrice(item.getPrice()));

            if (!TextUtils.isEmpty(item.getDishName()))
                tvName.setText(item.getDishName());

            btnAddDel.setCount(item.getNum());
            // Replaced on each bind; because it captures the final item parameter, the callbacks
            // act on the entry this holder was last bound to.
            btnAddDel.setOnAddDelListener(new IOnAddDelListener() {
                @Override
                public void onAddSuccess(int selNum) {
                    if (activity instanceof DiningMenuActivity) {
                        ((DiningMenuActivity) activity).add(item, true);
                    } else if (activity instanceof BarMenuListActivity) {
                        ((BarMenuListActivity) activity).add(item, true);
                    }
                }

                @Override
                public void onAddFailed(int reasonCode, FailType failType) {

                }

                @Override
                public void onDelSuccess(int selNum) {
                    if (activity instanceof DiningMenuActivity) {
                        ((DiningMenuActivity) activity).remove(item, true);
                    } else if (activity instanceof BarMenuListActivity) {
                        ((BarMenuListActivity) activity).remove(item, true);
                    }
                }

                @Override
                public void onDelFaild(int reasonCode, FailType failType) {

                }
            });
        }
    }
}
