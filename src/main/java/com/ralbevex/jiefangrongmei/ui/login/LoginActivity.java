/*
 * Signs a user in with a phone number and an SMS code. sendSms asks the server to text a code.
 * login exchanges the phone and code for a token and user id, stores both through GlobalFun, and
 * then hands off to keepRoleAndOpenMain. The register button opens RegisterFragment as a dialog.
 */
package com.ralbevex.jiefangrongmei.ui.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.base.BaseActivity;
import com.ralbevex.jiefangrongmei.entity.response.LoginBean;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.ui.main.MainActivity;
import com.ralbevex.jiefangrongmei.util.SPStaticUtils;

import io.reactivex.disposables.Disposable;

/**
 * 手机号 + 短信验证码登录，可打开注册弹窗
 */
public class LoginActivity extends BaseActivity {

    EditText editPhone;
    EditText editCode;
    TextView tvSendSms;
    Button btnLogin;
    TextView tvRegister;

    @Override
    public int initView(Bundle savedInstanceState) {
        return R.layout.activity_login;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setupTitle("登录");
    }

    public void onViewClicked(View view) {
        // Both fields are read on every click, even for register, where they are not used.
        String phone = editPhone.getText().toString().trim();
        String code = editCode.getText().toString().trim();
        switch (view.getId()) {
            case R.id.tv_send_sms:
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                } else {
                    sendSms(phone);
                }
                break;
            case R.id.btn_login:
                // The phone is checked before the code, so with both empty only the phone prompt
                // shows.
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                } else if (TextUtils.isEmpty(code)) {
                    showMessage("请输入验证码");
                } else {
                    login(phone, code);
                }
                break;
            case R.id.tv_register:
                // Shown as a dialog fragment under the tag "register".
                RegisterFragment.newInstance().show(getSupportFragmentManager(), "register");
                break;
            default:
                break;
        }
    }

    private void sendSms(String phone) {
        Disposable disposable = mRetrofitManager.getApi().sendSms(phone)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // Shows the server's message when there is one, else a fixed success text.
                    showMessage(TextUtils.isEmpty(response.getMsg()) ? "验证码发送成功" : response.getMsg());
                }, throwable -> {
                    // The error detail is dropped; any failure shows the same fixed text.
                    showMessage("发送验证码失败");
                });
        mDisposables.add(disposable);
    }

    private void login(String phone, String code) {
        // The dialog opened here is closed in both branches of the login reply.
        showLoading("登录中...");
        Disposable disposable = mRetrofitManager.getApi().login(phone, code)
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(response -> {
                    // The dialog closes here, before the user info request, which runs without
                    // one.
                    hideLoading();
                    LoginBean data = response.getData();
                    // A reply without a token counts as a failed login: nothing is stored and the
                    // user stays on this screen.
                    if (data == null || TextUtils.isEmpty(data.getToken())) {
                        showMessage("登录失败");
                        return;
                    }
                    GlobalFun.setToken(data.getToken());
                    GlobalFun.setUserId(data.getUserId());
                    keepRoleAndOpenMain();
                }, throwable -> {
                    hideLoading();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }

    /**
     * Keeps the first role's key under "roles" as SplashActivity does, then opens the main screen.
     */
    private void keepRoleAndOpenMain() {
        // The current time in milliseconds is passed as the request's only argument.
        Disposable disposable = mRetrofitManager.getApi().getUserInfo(System.currentTimeMillis())
                .compose(RxScheduler.applyScheduler())
                .compose(RxTransformer.handleResult())
                .subscribe(rsp -> {
                    // With no data or an empty role list nothing is saved, but the main screen
                    // still opens.
                    if (rsp.getData() != null && rsp.getData().getRoles().size() > 0) {
                        SPStaticUtils.put("roles", rsp.getData().getRoles().get(0).getRoleKey());
                    }
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }, throwable -> {
                    // As the splash does, a session whose user info can't be had is dropped.
                    GlobalFun.reLogin();
                    showMessage(throwable);
                });
        mDisposables.add(disposable);
    }
}
