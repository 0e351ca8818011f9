/*
 * Binds visitor registrations to rows showing the visitor's details and a review-state label. The
 * delete and upload buttons are hidden first, then revealed by state. A nonzero failure flag takes
 * precedence and marks the record expired. Otherwise the status string picks the label and which
 * button appears.
 */
package com.ralbevex.jiefangrongmei.adapter;

import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.entity.response.VisitorRecordBean;

import java.util.List;

public class RegistrationListAdapter extends BaseQuickAdapter<VisitorRecordBean.VisitorBean, BaseViewHolder> {
    public RegistrationListAdapter(@Nullable List<VisitorRecordBean.VisitorBean> data) {
        super(R.layout.item_registration, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, VisitorRecordBean.VisitorBean item) {
        // Delete and upload taps reach the child-click listener with the row position.
        helper.addOnClickListener(R.id.tv_delete, R.id.tv_upload);
        helper.setText(R.id.tv_name, item.getVisitorName())
                .setText(R.id.tv_phone, item.getPhoneNumber())
                .setText(R.id.tv_visitor_num, item.getVisitorPersonCount())
                .setText(R.id.tv_time, item.getCreateDate())
                .setText(R.id.tv_purpose, item.getVisitPurpose());
        TextView tv_state = helper.getView(R.id.tv_state);
        // Both buttons start hidden so a recycled row does not keep the previous record's buttons.
        helper.setGone(R.id.tv_upload, false);
        helper.setGone(R.id.tv_delete, false);
        if (item.getFailure() == 0) {
            // A switch on a null String throws a NullPointerException. A status other than "0",
            // "1" and "-1" sets no label.
            switch (item.getStatus()) {
                case "0":
                    tv_state.setText("审核中");
                    // Only records still under review can be deleted.
                    helper.setGone(R.id.tv_delete, true);
                    break;
                case "1":
                    // Approved visitors without a photo URL get the upload button; those with one
                    // are told access is open.
                    if (TextUtils.isEmpty(item.getVisitorPhotoUrl())) {
                        tv_state.setText("审核通过，请上传照片");
                        helper.setVisible(R.id.tv_upload, true);
                    } else {
                        tv_state.setText("审核通过，区域已开放通行");
                    }
                    break;
                case "-1":
                    tv_state.setText("审核未通过");
                    break;
            }
        } else {
            tv_state.setText("已失效");
        }

    }
}
