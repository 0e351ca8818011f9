/*
 * Shows the signed-in user's profile tab: name, company, balance, avatar and, for visitors, an
 * authentication badge, loaded on start, on pull-to-refresh and after returning from the
 * authentication screen. Each load goes through getUserInfo, whose callbacks end the refresh
 * spinner and pass the data to setUserInfo. Clicks on the menu rows open order lists and other
 * screens, check for a newer app version, or confirm and carry out logout.
 */
package com.ralbevex.jiefangrongmei.ui.main;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.bumptech.glide.Glide;
import com.kongzue.dialog.v2.SelectDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.AppManager;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.LazyFragment;
import com.ralbevex.jiefangrongmei.entity.response.UserInfoBean;
import com.ralbevex.jiefangrongmei.entity.response.VersionBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.activity.PerformOrderListActivity;
import com.ralbevex.jiefangrongmei.ui.dining.DiningOrderListActivity;
import com.ralbevex.jiefangrongmei.ui.login.LoginActivity;
import com.ralbevex.jiefangrongmei.ui.mine.MsgPerfectActivity;
import com.ralbevex.jiefangrongmei.ui.mine.MyBalanceActivity;
import com.ralbevex.jiefangrongmei.ui.room.AboutUsActivity;
import com.ralbevex.jiefangrongmei.ui.room.BookingRecordActivity;
import com.ralbevex.jiefangrongmei.ui.server.bar.BarOrderListActivity;
import com.ralbevex.jiefangrongmei.ui.server.gym.GymOrderListActivity;
import com.ralbevex.jiefangrongmei.util.AppUtils;
import com.ralbevex.jiefangrongmei.util.GlideUtils;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;
import com.ralbevex.jiefangrongmei.util.SPUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

/**
 * 描述 : 我的
 */
public class MineFragment extends LazyFragment {
    ImageView ivMySetting;
    RelativeLayout rlMyInfo;
    ImageView ivUserHead;
    TextView tvUserName;
    TextView tvParkName;
    TextView tvFaceInfo;
    TextView tvSafety;
    LinearLayout llUserBalance;
    LinearLayout llBookingRecord;
    LinearLayout llBecomeMerchant;
    LinearLayout llSetting;
    LinearLayout llDiningManager;
    LinearLayout llBill;
    SmartRefreshLayout refreshLayout;
    TextView tvBalance;
    LinearLayout llDiningOrder;
    LinearLayout ll_aboutus;
    ImageView tvAuthentication;
    FrameLayout flTitle;

    public static MineFragment newInstance() {
        return new MineFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Only pull-down refresh stays enabled; autoRefresh plays the refresh animation while the
        // direct getUserInfo call below fetches the data.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.autoRefresh();
        refreshLayout.setOnRefreshListener(refreshLayout -> {
            getUserInfo();
        });
        getUserInfo();
    }

    /**
     * Request code for the authentication screen.
     */
    private final int REQUEST_CODE_MSG_PERFECT = 10;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any result coming back with this code reloads the profile whatever the result code, so a
        // cancelled visit refreshes too.
        if (requestCode == REQUEST_CODE_MSG_PERFECT) {
            getUserInfo();
        }
    }

    public void onViewClicked(View view) {
        // Dispatches on the clicked view's id; ids not listed are ignored.
        switch (view.getId()) {
            case R.id.ll_check_version:
                getVersion();
                break;
            case R.id.ll_user_balance://我的余额
                startActivity(new Intent(mActivity, MyBalanceActivity.class));
                break;
            case R.id.ll_booking_record://会议室
                startActivity(new Intent(mActivity, BookingRecordActivity.class));
                break;
            case R.id.ll_gym_order://健身
                startActivity(new Intent(mActivity, GymOrderListActivity.class));
                break;
            case R.id.ll_concert_ticket://演唱会
                startActivity(new Intent(mActivity, PerformOrderListActivity.class));
                break;
            case R.id.ll_bar_order://吧台预约
                startActivity(new Intent(mActivity, BarOrderListActivity.class));
                break;
            case R.id.ll_dining_order://餐饮订单
                startActivity(new Intent(mActivity, DiningOrderListActivity.class));
                break;
            case R.id.ll_become_merchant://招募
                ToastUtils.showShort("功能正在开放中，请耐心等候");
                break;
            case R.id.ll_setting:
                // Logout runs only in the dialog's confirm callback: it clears the "sp_zhyq"
                // preferences, calls GlobalFun.reLogin, opens LoginActivity and then finishes the
                // hosting activity, so the login screen is started before the current one goes
                // away.
                SelectDialog.show(mContext, "提示", "你确定要退出登录么?", (di, i) -> {
                    SPStaticUtils.clear(SPUtils.getInstance("sp_zhyq"));
                    GlobalFun.reLogin();
                    startActivity(new Intent(mActivity, LoginActivity.class));
                    di.dismiss();
                    mActivity.finish();
                });
                break;
            case R.id.ll_aboutus://关于我们
                startActivity(new Intent(mActivity, AboutUsActivity.class));
                break;
            case R.id.tv_authentication://认证
                // Started from the fragment, so the result returns to this fragment's
                // onActivityResult with REQUEST_CODE_MSG_PERFECT.
                startActivityForResult(new Intent(mActivity, MsgPerfectActivity.class), REQUEST_CODE_MSG_PERFECT);
                break;
        }
    }

    /**
     * Fetches the profile with the current time in milliseconds as the argument; the success and
     * the error callback both call finishLoad first, so the refresh indicator stops either way.
     */
    public void getUserInfo() {
        Disposable disposable = mRetrofitManager.getApi()
                .getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(result -> {
                    finishLoad();
                    UserInfoBean data = result.getData();
                    setUserInfo(data);
                }, throwable -> {
                    finishLoad();
                    showMessage(throwable);

                });
        mDisposables.add(disposable);
    }

    /**
     * Same update flow as MainActivity.getVersion, but started by a tap: a msg of "0" now tells
     * the user the app is current, the dialog is attached to the hosting activity, and no forced
     * redownload is set.
     */
    public void getVersion() {
        int versionCode = AppUtils.getAppVersionCode();
        Disposable disposable = mRetrofitManager.getApi()
                .getVersion(1, versionCode)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(result -> {
                    if (!"0".equals(result.getMsg())) {
                        VersionBean version = result.getData();
                        boolean isForce = "1".equals(result.getMsg());
                        UIData uiData = UIData.create()
                                .setDownloadUrl(version.getUrl())
                                .setTitle("更新提示")
                                .setContent(version.getDetails());
                        AllenVersionChecker
                                .getInstance()
                                .downloadOnly(uiData)
                                .setApkName(AppUtils.getAppName())
                                .setForceUpdateListener(!isForce ? null : () -> {
                                    AppManager.getAppManager().appExit();
                                })
                                .setShowDownloadingDialog(true)
                                .setShowNotification(true)
                                .executeMission(mActivity);
                    } else {
                        showMessage("已是最新版本");
                    }
                }, throwable -> {
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void finishLoad() {
        // Ends the refresh animation after a 600 ms delay.
        refreshLayout.finishRefresh(600);
    }

    public void setUserInfo(UserInfoBean data) {
        // Stores the user id globally before the views are filled.
        GlobalFun.setUserId(data.getUserId());
        // An empty or null avatar skips the load and leaves the view's current image; otherwise
        // the placeholder shows while Glide loads and circle-crops the picture.
        if (!TextUtils.isEmpty(data.getAvatar()))
            Glide.with(this).load(data.getAvatar())
                    .placeholder(R.drawable.ic_default_head)
                    .apply(GlideUtils.circleCrop())
                    .into(ivUserHead);
        tvUserName.setText(data.getRealName());
        tvParkName.setText(data.getCompanyName());
        tvBalance.setText(data.getInCircles());

        // Visitors see the authentication badge in place of the balance row; every other role sees
        // the balance and no badge.
        if (GlobalFun.isRole(data.getRoles(), "visitor")) {
            // An IsAuthentication of "1" shows the ic_authentication_in icon and disables the
            // badge so a tap cannot reopen the form; any other value shows the go-authenticate
            // icon and leaves it tappable.
            if ("1".equals(data.getIsAuthentication())) {
                tvAuthentication.setImageResource(R.drawable.ic_authentication_in);
                tvAuthentication.setEnabled(false);
            } else {
                tvAuthentication.setImageResource(R.drawable.ic_my_go_authentication);
                tvAuthentication.setEnabled(true);
            }
            tvAuthentication.setVisibility(View.VISIBLE);
            llUserBalance.setVisibility(View.GONE);
        } else {
            tvAuthentication.setVisibility(View.GONE);
            llUserBalance.setVisibility(View.VISIBLE);
        }

    }
}
