/*
 * Splash screen that fetches the current user, stores the first role key and the user id, then
 * opens the main screen or the login screen. Forwarding is triggered either by the user-info
 * result or by a background timer after MAX_WAIT_TIME, whichever comes first. toNextActivity lets
 * only the first caller through and pads the stay up to MIN_WAIT_TIME.
 */
package com.ralbevex.jiefangrongmei.ui;

import android.content.Intent;
import android.os.Bundle;

import com.jaeger.library.StatusBarUtil;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.login.LoginActivity;
import com.ralbevex.jiefangrongmei.ui.main.MainActivity;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.Disposable;

public class SplashActivity extends BaseActivity {
    /**
     * 设置的最大等待时间，也就是等待时间超过这个时间之后会直接跳转
     */
    private final long MAX_WAIT_TIME = 5000;
    /**
     * 最小的等待跳转时间
     */
    private final long MIN_WAIT_TIME = 1000;
    /**
     * 记录进入的时候的毫秒数
     */
    private long enterTime = 0;
    /**
     * 用来判断是否已经开始执行界面跳转工作
     */
    private boolean isForwarding = false;


    @Override
    public int initView(Bundle savedInstanceState) {
        return 0;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        // Recorded before the request starts, so the minimum-wait padding includes the network
        // time.
        enterTime = System.currentTimeMillis();
        StatusBarUtil.setTransparent(this);
        getUserInfo();
        delayToForward();
    }

    public void getUserInfo() {
        Disposable disposable = mRetrofitManager.getApi().getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(rsp -> {
                    // Only the first role's key is saved under "roles"; an empty role list leaves
                    // any earlier value in place. A null payload still forwards, with the login
                    // state as it already stands.
                    if (rsp.getData() != null) {
                        if (rsp.getData().getRoles().size() > 0) {
                            String roleKey = rsp.getData().getRoles().get(0).getRoleKey();
                            SPStaticUtils.put("roles", roleKey);
                        }
                        GlobalFun.setUserId(rsp.getData().getUserId());
                    } else {
                        ToastUtils.showShort("获取用户信息失败");
                    }
                    toNextActivity();
                }, throwable -> {
                    // On failure the token is removed and reLogin is called before forwarding, so
                    // toNextActivity checks isLogin after that logout.
                    showMessage("获取用户信息失败");
                    SPStaticUtils.remove("token");
                    GlobalFun.reLogin();
                    toNextActivity();
                });
        mDisposables.add(disposable);
    }


    /**
     * Back presses are swallowed, so the user cannot leave before forwarding.
     */
    @Override
    public void onBackPressed() {

    }

    public void toMain() {
        GlobalFun.getHandler().postDelayed(() -> {
            startActivity(new Intent(this, MainActivity.class));
            finish();
        }, 600);
    }

    public void toLogin() {
        SPStaticUtils.remove("token");
        GlobalFun.reLogin();
        startActivity(new Intent(this, LoginActivity.class));
        finish();
    }

    // 等待最大等待时间后跳转
    private void delayToForward() {
        // The timeout runs independently of the request. If the response has already forwarded,
        // this call does nothing.
        new Thread(() -> {
            GlobalUtils.sleep(MAX_WAIT_TIME);
            toNextActivity();
        }).start();
    }

    /**
     * synchronized together with isForwarding makes forwarding happen at most once. A second
     * caller waits for the first to finish, then returns. Padding example: a response at 300 ms
     * sleeps for 700 ms on the calling thread.
     */
    private synchronized void toNextActivity() {
        if (!isForwarding) {
            isForwarding = true;
            long elapsed = System.currentTimeMillis() - enterTime;
            if (elapsed < MIN_WAIT_TIME) {
                GlobalUtils.sleep(MIN_WAIT_TIME - elapsed);
            }
            // The timer call arrives on a background thread, so starting and finishing activities
            // is posted to the UI thread.
            runOnUiThread(() -> {
                if (GlobalFun.isLogin()) {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                } else {
                    startActivity(new Intent(this, LoginActivity.class));
                    finish();
                }
            });
        }
    }

}
