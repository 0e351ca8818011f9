/*
 * Shows an order's price, lets the user pick a pay method, and starts payment through the WeChat
 * or Alipay SDK; afterwards it goes to a screen chosen by the flag extra. toPay launches it with
 * orderId, price and flag, and initData reads them and registers with EventBus. Pressing pay asks
 * the server for pay parameters for orderId and flag. The WeChat outcome arrives as a
 * PayResultEvent in onPayEvent. The Alipay outcome comes from a worker thread and reaches mHandler
 * as a message. onPayEvent and cancelPay both end in toDetail, which sets a result or opens a
 * detail screen by flag and then finishes.
 */
package com.ralbevex.jiefangrongmei.ui.common;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.EnvUtils;
import com.alipay.sdk.app.PayTask;
import com.kongzue.dialog.v2.MessageDialog;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.alipay.AuthResult;
import com.ralbevex.jiefangrongmei.alipay.PayResult;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.PayResultEvent;
import com.ralbevex.jiefangrongmei.entity.response.WXPayBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.dining.DiningOrderDetailActivity;
import com.ralbevex.jiefangrongmei.ui.room.RoomBookingListActivity;
import com.ralbevex.jiefangrongmei.ui.server.bar.BarOrderDetailActivity;
import com.ralbevex.jiefangrongmei.ui.server.pile.ChargingRecordActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PayActivity extends BaseActivity {
    public static final int WX_PAY = 1;
    public static final int ALI_PAY = 2;
    public static final int UNION_PAY = 3;

    ImageView ivWxImg;
    TextView tvWxText;
    CheckBox chkWx;
    RelativeLayout rlWxPay;
    ImageView ivUnionImg;
    TextView tvUnionText;
    CheckBox chkUnion;
    RelativeLayout rlUnionPay;
    TextView tvToPay;
    TextView tvPrice;
    ImageView ivAliImg;
    TextView tvAliText;
    CheckBox chkAli;
    RelativeLayout rlAliPay;

    /**
     * Starts as WX_PAY, so pressing pay without tapping any row goes through wxPay; onViewClicked
     * keeps it in step with the checked box.
     */
    private int payType = WX_PAY;
    private String orderId; //订单id
    private String price; //订单金额
    /**
     * Sent with orderId to both pay requests and also matched in cancelPay and toDetail to decide
     * what happens after payment.
     */
    private String flag; //支付标志

    /**
     * Values of msg.what that mHandler switches on; payV2's worker thread posts SDK_PAY_FLAG with
     * the Alipay result map.
     */
    private static final int SDK_PAY_FLAG = 1;
    private static final int SDK_AUTH_FLAG = 2;

    /**
     * Created while the activity is constructed on the main thread, so handleMessage runs there
     * and may show dialogs and call finish, even though payV2's result is produced on another
     * thread.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        showAlert(PayActivity.this, getString(R.string.pay_success) + payResult);
                        // Only the success status closes the screen; on any other status the
                        // dialog shows and the user can pick a method and pay again.
                        finish();
                    } else {
                        showAlert(PayActivity.this, getString(R.string.pay_failed) + payResult);
                    }
                    break;
                }
                case SDK_AUTH_FLAG: {
                    @SuppressWarnings("unchecked")
                    AuthResult authResult = new AuthResult((Map<String, String>) msg.obj, true);
                    String resultStatus = authResult.getResultStatus();

                    // 判断resultStatus 为“9000”且result_code
                    // 为“200”则代表授权成功
                    if (TextUtils.equals(resultStatus, "9000") && TextUtils.equals(authResult.getResultCode(), "200")) {
                        showAlert(PayActivity.this,
                                getString(R.string.auth_success) + authResult);
                    } else {
                        // 其他状态值则为授权失败
                        showAlert(PayActivity.this,
                                getString(R.string.auth_failed) + authResult);
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    @Override
    public void initData(Bundle savedInstanceState) {
        // Paired with unregister in onDestroy, so onPayEvent receives events only while this
        // activity exists.
        EventBus.getDefault().register(this);
        // 使用支付宝沙箱环境
        EnvUtils.setEnv(EnvUtils.EnvEnum.SANDBOX);
        orderId = getIntent().getStringExtra("orderId");
        price = getIntent().getStringExtra("price");
        flag = getIntent().getStringExtra("flag");
        // price is used only for display; neither pay request sends it, only orderId and flag.
        tvPrice.setText(GlobalUtils.getPrice(price));
    }

    @Override
    public int initView(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_pay;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Each row tap sets payType and checks only its own box, so after any row tap exactly
            // one of the three boxes is checked.
            case R.id.rl_ali_pay:
                payType = ALI_PAY;
                chkAli.setChecked(true);
                chkWx.setChecked(false);
                chkUnion.setChecked(false);
                break;
            case R.id.rl_union_pay:
                payType = UNION_PAY;
                chkUnion.setChecked(true);
                chkAli.setChecked(false);
                chkWx.setChecked(false);
                break;
            case R.id.rl_wx_pay:
                payType = WX_PAY;
                chkWx.setChecked(true);
                chkAli.setChecked(false);
                chkUnion.setChecked(false);
                break;
            // The pay button dispatches on whichever payType the last row tap left.
            case R.id.tv_to_pay:
                switch (payType) {
                    case WX_PAY:
                        wxPay();
                        break;
                    case ALI_PAY:
                        aliPay();
                        break;

                    case UNION_PAY:
                        break;
                }
                break;
        }
    }

    /**
     * ThreadMode.MAIN delivers the event on the main thread, so toDetail can start activities and
     * call finish directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPayEvent(PayResultEvent event){
        // errCode 0 goes on as success and -2 (WeChat's user cancel) as a cancel; any other code
        // only shows a toast and the screen stays open.
        switch (event.getErrCode()){
            case BaseResp.ErrCode.ERR_OK:
                toDetail(event.getErrCode());
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                cancelPay(event.getErrCode());
                break;
                default:
                    ToastUtils.showShort("支付错误");
                    break;
        }
    }

    private void cancelPay(int result){
        // Maps the four recharge flags to 0 to 3 and anything else to -1. For example,
        // "water_recharge" gives 0, so a cancel goes straight to toDetail with no dialog, while
        // "dining_pay" gives -1 and shows the notice first.
        int payState = flag.equals("water_recharge") ? 0 :
                flag.equals("electricity_recharge") ? 1 :
                        flag.equals("property_recharge") ? 2 :
                                flag.equals("user_recharge") ? 3 : -1;
        if (payState == 0 || payState == 1 || payState == 2 || payState == 3){
            toDetail(result);
            return;
        }

        // toDetail runs only from the dialog button's callback, so the screen stays open until the
        // user confirms.
        MessageDialog.show(this, "提示", "支付已取消，订单只保留5分钟，请尽快支付", "确定", (dialog, which) -> {
            toDetail(result);
        });
    }

    /**
     * result is forwarded only for the four recharge flags; the other flags ignore it and open
     * their own follow-up screen or nothing.
     */
    private void toDetail(int result){
        switch (flag) {
            case "meet_recharge":
                Intent mIntent = new Intent(this, RoomBookingListActivity.class);
                mIntent.putExtra("page", 1);
                startActivity(mIntent);
                break;
            case "user_recharge":
            case "property_recharge":
            case "electricity_recharge":
            case "water_recharge":
                // These flags start nothing new. The caller sees RESULT_OK for both success and
                // cancel, and only the "result" extra holding the errCode tells the two apart.
                Intent intent = new Intent();
                intent.putExtra("result", result);
                setResult(RESULT_OK, intent);
                break;
            case "dining_pay":
                Intent mIntent2 = new Intent(this, DiningOrderDetailActivity.class);
                mIntent2.putExtra("orderId", orderId);
                startActivity(mIntent2);
                break;
            case "amusement_pay":
                Intent mIntent3 = new Intent(this, BarOrderDetailActivity.class);
                mIntent3.putExtra("orderId", orderId);
                startActivity(mIntent3);
                break;
            case "meal_card_recharge":
                break;
            case "charging_order":
                Intent mIntent4 = new Intent(this, ChargingRecordActivity.class);
                startActivity(mIntent4);
                break;
        }

        // Reached for every flag value, including "meal_card_recharge" and strings matching no
        // case, so the pay screen always closes once toDetail runs.
        finish();
    }

    /**
     * Starts without a request code, so any result toDetail sets does not reach the caller; the
     * overload below uses startActivityForResult for that.
     */
    public static void toPay(Activity activity, String orderId, String price, String flag) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("flag", flag);
        activity.startActivity(intent);
    }

    public static void toPay(Activity activity, String orderId, String price, String flag, int code) {
        Intent intent = new Intent(activity, PayActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("price", price);
        intent.putExtra("flag", flag);
        activity.startActivityForResult(intent, code);
    }


    /**
     * A response whose data is null just hides the loading indicator, and no WeChat request is
     * sent.
     */
    private void wxPay() {
        showLoading("支付中...");

        Disposable disposable = mRetrofitManager.getApi().wxPay(orderId, flag).compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    if (response.getData() != null) {
                        toWeiXin(response.getData());
                    }
                    hideLoading();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * The server returns an order string, which payV2 hands to the Alipay SDK on a worker thread.
     */
    private void aliPay() {
        Disposable disposable = mRetrofitManager.getApi().aliPay(orderId, flag)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    payV2(response.getData());
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    private void toWeiXin(WXPayBean bean) {
        IWXAPI api;
        // The API object is created with a null app id and then registered with the appid from the
        // server response, so the app id comes from the response data.
        api = WXAPIFactory.createWXAPI(this, null);
        api.registerApp(bean.getAppid());

        PayReq preq = new PayReq();
        preq.appId = bean.getAppid();
        preq.partnerId = bean.getPartnerid();
        preq.prepayId = bean.getPrepayid();
        // packageValue is a fixed literal; every other field is copied unchanged from the server
        // response.
        preq.packageValue = "Sign=WXPay";
        preq.nonceStr = bean.getNoncestr();
        preq.timeStamp = bean.getTimestamp();
        preq.sign = bean.getSign();

        // sendReq does not return the payment outcome; this class learns it only later, through
        // onPayEvent.
        api.sendReq(preq);
    }


    public void payV2(final String orderInfo) {
        Runnable payRunnable = new Runnable() {

            @Override
            public void run() {
                PayTask alipay = new PayTask(PayActivity.this);
                // payV2 blocks until the Alipay flow ends, which is why this runs on payThread
                // rather than the main thread.
                Map<String, String> result = alipay.payV2(orderInfo, true);
                Log.i("alipay", result.toString());

                // The result map returns to the main thread through mHandler, because the dialogs
                // and finish in handleMessage must not run on payThread.
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };

        // 在子线程中发起支付
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }

    private static void showAlert(Context ctx, String info) {
        showAlert(ctx, info, null);
    }

    /**
     * Both the button listener and the dismiss listener may be null here, in which case the
     * confirm button just closes the dialog.
     */
    private static void showAlert(Context ctx, String info, DialogInterface.OnDismissListener onDismiss) {
        new AlertDialog.Builder(ctx).setMessage(info).setPositiveButton(R.string.confirm, null).setOnDismissListener(onDismiss).show();
    }

}
