/*
 * Shows one visitor registration passed as the serializable "data" extra. Name, phone, ID number,
 * visitor count, department, purpose and creation date are copied into text views. A status line
 * is derived from the failure flag, the status code and whether a photo URL exists. Without the
 * extra the views keep their layout contents.
 */
package com.ralbevex.jiefangrongmei.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.VisitorRecordBean;

public class RegistrationDetailActivity extends BaseActivity {

    LinearLayout llName;
    LinearLayout llIdNumber;
    LinearLayout llPhone;
    LinearLayout llVisitorNum;
    LinearLayout llState;
    LinearLayout llVisitObj;
    LinearLayout llIntention;
    LinearLayout llTime;

    TextView tvTime;
    TextView tvName;
    TextView tvPhone;
    TextView tvIdNumber;
    TextView tvVisitorNum;
    TextView tvCompanyName;
    TextView tvState;
    TextView tvIntention;

    private VisitorRecordBean.VisitorBean mVisitorBean;


    @Override
    public void initData(Bundle savedInstanceState) {
        mVisitorBean = (VisitorRecordBean.VisitorBean) getIntent().getSerializableExtra("data");
        if (mVisitorBean != null) {
            tvName.setText(mVisitorBean.getVisitorName());
            tvPhone.setText(mVisitorBean.getPhoneNumber());
            tvIdNumber.setText(mVisitorBean.getIdCardNumber());
            tvVisitorNum.setText(mVisitorBean.getVisitorPersonCount());
            tvCompanyName.setText(mVisitorBean.getDeptId());
            tvIntention.setText(mVisitorBean.getVisitPurpose());
            tvTime.setText(mVisitorBean.getCreateDate());

            // Any nonzero failure value shows "已失效" whatever the status. Example: failure 0,
            // status "1" and an empty photo URL give the upload-photo prompt, while the same with
            // a URL gives the access-open message.
            if (mVisitorBean.getFailure() == 0) {
                // A status other than "0", "1" or "-1" matches no case and leaves tvState
                // unchanged.
                switch (mVisitorBean.getStatus()) {
                    case "0":
                        tvState.setText("审核中");
                        break;
                    case "1":
                        if (TextUtils.isEmpty(mVisitorBean.getVisitorPhotoUrl())) {
                            //审核通过，请上传照片
                            tvState.setText("审核通过，请上传照片");
                        } else {
                            tvState.setText("审核通过，区域已开放通行");
                        }
                        break;
                    case "-1":
                        tvState.setText("审核未通过");
                        break;
                }
            } else {
                tvState.setText("已失效");
            }

        }

    }


    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_registration_detail;
    }


}
