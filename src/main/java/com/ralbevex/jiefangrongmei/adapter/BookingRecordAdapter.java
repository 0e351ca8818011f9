/*
 * Binds booking records into rows with the order number, name, phone, start time, price, first
 * image, and actions that depend on payment status. The price depends on the role string stored
 * under "roles" in SPStaticUtils. Paid rows offer an unlock QR action and, for room type "1", a
 * publish or edit ticket button. Unpaid rows offer pay and cancel. Clicks on the pay, cancel and
 * release views reach the host through the item-child click listener.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.HydropowerRecordBean;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;
import com.ralbevex.jiefangrongmei.util.TimeUtils;
import com.ralbevex.jiefangrongmei.util.Utils;

import java.util.List;

public class BookingRecordAdapter extends BaseQuickAdapter<HydropowerRecordBean, BaseViewHolder> {
    public BookingRecordAdapter(List<HydropowerRecordBean> data) {
        super(R.layout.item_booking_list, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, HydropowerRecordBean item) {
        helper.setText(R.id.tv_order_code, String.format(GlobalUtils.getString(R.string.order_number), item.getNumber()));
        helper.setText(R.id.tv_title, item.getmName());
        // tv_time is filled with the phone number, not with a time.
        helper.setText(R.id.tv_time, item.getPhonenumber());
        helper.setText(R.id.tv_num, "开始时间: " + item.getStartTime());
        // The "enterprise" role pays 80% of the amount, e.g. "100" becomes "80.0". Any other role,
        // or none, sees the amount unchanged.
        String price = item.getAmount();
        if (!TextUtils.isEmpty(SPStaticUtils.getString("roles"))) {
            if (SPStaticUtils.getString("roles").equals("enterprise")) {
                // The product is turned to text with String.valueOf and no rounding, so a whole
                // result gains a trailing ".0".
                double amount = Double.parseDouble(item.getAmount()) * 0.8;
                price = String.valueOf(amount);
            }
        } else {
            price = item.getAmount();
        }
        helper.setText(R.id.tv_total_price, price);

        // Only the first image from GlobalUtils.getImageList2 is shown, with 4 passed to
        // GlideUtils.transform. With no images, the placeholder drawable itself is loaded.
        List<String> images = GlobalUtils.getImageList2(item.getImage());
        if (!GlobalUtils.isEmpty(images)) {
            Glide.with(mContext).load(images.get(0))
                    .placeholder(R.drawable.ic_placeholder)
                    .apply(GlideUtils.transform(mContext, 4))
                    .into((ImageView) helper.getView(R.id.iv_img));
        } else {
            Glide.with(mContext).load(R.drawable.ic_placeholder).into((ImageView) helper.getView(R.id.iv_img));
        }
        // A status of "2" is treated as paid. Any other status takes the unpaid branch.
        if (item.getStatus().equals("2")) {
            // Only room type "1" can show the release button. A type of "1" labels it as editing
            // ticket info on the light blue background; any other type labels it as publishing
            // ticket info on the solid blue one.
            if ("1".equals(item.getRoomTypeId())) {
                if ("1".equals(item.getType())) {
                    helper.setText(R.id.tv_release, "修改票务信息");
                    helper.setBackgroundRes(R.id.tv_release, R.drawable.bg_btn_blue_light_radius_20dp);
                } else {
                    helper.setText(R.id.tv_release, "发布票务信息");
                    helper.setBackgroundRes(R.id.tv_release, R.drawable.bg_btn_blue_radius_20dp);
                }
                // The button is hidden when Utils.compareTime returns true for the end time, and
                // shown otherwise.
                boolean pass = Utils.compareTime(TimeUtils.string2Millis(item.getEndTime()));
                if (pass){
                    helper.setGone(R.id.tv_release, false);
                }else {
                    helper.setGone(R.id.tv_release, true);
                }
            }else{
                helper.setGone(R.id.tv_release, false);
            }
            helper.getView(R.id.tv_cancel_order).setVisibility(View.GONE);
            helper.setText(R.id.tv_order, "已支付");
            helper.setText(R.id.tv_to_pay, "开锁二维码");
        } else {
            helper.setText(R.id.tv_order, "未支付");
            helper.getView(R.id.tv_release).setVisibility(View.GONE);
            helper.getView(R.id.tv_cancel_order).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_to_pay, "去支付");
        }
        // Listeners are attached to all three views whatever their visibility; a hidden view
        // simply gets no taps.
        helper.addOnClickListener(R.id.tv_to_pay)
                .addOnClickListener(R.id.tv_cancel_order)
                .addOnClickListener(R.id.tv_release);
    }
}
