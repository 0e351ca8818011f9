/*
 * Confirms a gym room booking. The room arrives as a serializable "bean" extra and fills in the
 * title, address, time and cover, while the user's profile is fetched to prefill name and phone.
 * The minus and add buttons change the requested count num. Confirm checks the inputs before
 * addSaveGym submits user id, room id, name, phone and count. On success a dialog offers to open
 * the booking list or simply go back, and either choice finishes this screen.
 */
package com.ralbevex.jiefangrongmei.ui.server.gym;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.kongzue.dialog.v2.SelectDialog;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.GymRoomBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class GymConfirmOrderActivity extends BaseActivity {
    @BindView(R.id.iv_cover)
    ImageView ivCover;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.edit_name)
    EditText editName;
    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.tv_sweep_face)
    TextView tvSweepFace;
    @BindView(R.id.ll_sweep_face)
    LinearLayout llSweepFace;
    @BindView(R.id.iv_minus)
    ImageView ivMinus;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.tv_total_num)
    TextView tvTotalNum;
    @BindView(R.id.tv_apply_num)
    TextView tvApplyNum;
    @BindView(R.id.tv_confirm)
    TextView tvConfirm;
    /**
     * Null when the extra is missing; confirm then refuses to submit.
     */
    private GymRoomBean bean;
    /**
     * Requested count. The minus button never takes it below 1, and it is sent to the server as a
     * string.
     */
    private int num = 1;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_gym_confirm_order;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        bean = (GymRoomBean) getIntent().getSerializableExtra("bean");
        if (bean != null) {
            tvTitle.setText(bean.getName());
            tvAddress.setText(bean.getAddress());
            tvTime.setText(bean.getStartTime());
            // The carousel string is turned into a list of image sources. The cover uses the first
            // entry and stays unset when the list is empty.
            List<String> list = GlobalUtils.getImageList(bean.getCarousel());
            if (!GlobalUtils.isEmpty(list)) {
                Glide.with(this)
                        .load(GlobalUtils.isEmpty(list) ? R.drawable.ic_placeholder3 : list.get(0))
                        .placeholder(R.drawable.ic_placeholder3)
                        .apply(GlideUtils.transform(this, 4))
                        .into(ivCover);

            }
        }
        showLoading();
        // Runs whether or not a bean arrived, so name and phone can be prefilled either way.
        getUserInfo();
    }

    @OnClick({R.id.iv_minus, R.id.iv_add, R.id.tv_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_minus:
                // Clamps at 1: pressing minus at 1 leaves both num and the label unchanged.
                if (num > 1) {
                    num--;
                    tvNum.setText(String.valueOf(num));
                }
                break;
            case R.id.iv_add:
                num++;
                tvNum.setText(String.valueOf(num));
                break;
            case R.id.tv_confirm:
                String name = editName.getText().toString();
                String phone = editPhone.getText().toString();
                // A blank name or phone is reported before the bean check, so the missing-room
                // message only appears once both fields are filled.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone)) {
                    ToastUtils.showShort("请填写用户信息");
                } else if (bean == null) {
                    ToastUtils.showShort("获取信息失败");
                } else {
                    addSaveGym(name, phone);
                }

                break;
        }
    }

    public void getUserInfo() {
        Disposable disposable = mRetrofitManager.getApi().getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    // A profile whose real name is "访客" (visitor) leaves the fields for manual
                    // entry. Otherwise both fields are overwritten with the profile values.
                    if (response.getData() != null && !response.getData().getRealName().equals("访客")) {
                        editName.setText(response.getData().getRealName());
                        editPhone.setText(response.getData().getPhoneNumber());
                    }
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    public void addSaveGym(String name, String phone){
        showLoading("提交申请中...");
        // num is read at submit time, so the count shown when confirm is tapped is the one sent.
        Disposable disposable=mRetrofitManager.getApi().addSaveGym(GlobalFun.getUserId(),bean.getId(),name,phone,String.valueOf(num))
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    hideLoading();
                    applySuccess();
                },throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void applySuccess(){
        SelectDialog.show(this,"提示","已提交健身申请，请耐心等待审核。"
        ,"查看申请进度",(dialog, which) -> {
                    // The booking list is started before finish, so the user lands there rather
                    // than on the previous screen.
                    startActivity(new Intent(GymConfirmOrderActivity.this,GymOrderListActivity.class));
                    finish();
                },"返回",(dialog, which) -> {
                    finish();
                });
    }
}
