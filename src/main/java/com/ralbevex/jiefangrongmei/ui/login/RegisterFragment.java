/*
 * Shows a registration dialog. When the view is created, the dialog window is made transparent and
 * given an animation style, and on resume it is resized to 86% of the screen width with a height
 * that wraps its content. Taps on the send-code view and the register view both go to
 * onViewClicked, which reads and trims the inputs, validates them and then starts a network
 * request. Each request's subscription is added to mDisposables, which is created in onCreateView
 * and disposed and nulled in onDestroyView along with the view bindings. Only a successful
 * registration closes the dialog.
 */
package com.ralbevex.jiefangrongmei.ui.login;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.kongzue.dialog.v2.WaitDialog;
import com.ralbevex.jiefangrongmei.R;
import com.ralbevex.jiefangrongmei.network.RetrofitManager;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;
import com.ralbevex.jiefangrongmei.network.schedules.RxScheduler;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;
import com.ralbevex.jiefangrongmei.util.Preconditions;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RegisterFragment extends DialogFragment {

    @BindView(R.id.edit_phone)
    EditText editPhone;
    @BindView(R.id.edit_sms_code)
    EditText editSmsCode;
    @BindView(R.id.tv_send_sms)
    TextView tvSendSms;
    @BindView(R.id.edit_pwd)
    EditText editPwd;
    @BindView(R.id.tv_register)
    TextView tvRegister;

    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView, which clears the
     * bound view fields.
     */
    Unbinder unbinder;

    /**
     * Holds the sendSms and toRegister subscriptions. It is null before onCreateView and after
     * onDestroyView, so requests can only be added while the view exists.
     */
    protected CompositeDisposable mDisposables;

    /**
     * Cached in onCreateView and nulled in onDestroyView; while it is null, onResume skips
     * resizing.
     */
    private Window mWindow;

    public RegisterFragment() {

    }

    public static RegisterFragment newInstance() {
        return new RegisterFragment();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The window is styled before the layout is inflated. If it is null, styling is skipped
        // here and onResume also returns early.
        mWindow = getDialog().getWindow();
        if (mWindow != null) {
            // Fully transparent, so only the layout's own background shows around the content.
            mWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            mWindow.getAttributes().windowAnimations = R.style.DialogAnimation;
        }
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        unbinder = ButterKnife.bind(this, view);
        // initData creates mDisposables, so it must run before any click can start a request.
        initData(savedInstanceState);
        return view;
    }

    private void initData(@Nullable Bundle savedInstanceState) {
        mDisposables  = new CompositeDisposable();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mWindow == null) {
            return;
        }
        WindowManager.LayoutParams mParams = mWindow.getAttributes();

        // Example: a 1080 px wide screen gives a width of (int)(1080 × 0.86) = (int)928.8 = 928
        // px.
        double pageWidth = GlobalUtils.getScreenWidth(getContext());
        //宽度为屏幕宽度的 86%
        mParams.width = (int) (pageWidth  * 0.86);
        mParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // The changed width and height only reach the window once the params are written back with
        // setAttributes.
        mWindow.setAttributes(mParams);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The window reference, view bindings and subscriptions are all dropped here, so a later
        // onCreateView rebuilds all three.
        mWindow = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (mDisposables != null) {
            mDisposables.dispose();
            mDisposables = null;
        }

    }

    @OnClick({R.id.tv_send_sms, R.id.tv_register})
    public void onViewClicked(View view) {
        // All three inputs are read and trimmed on every tap, even when sending a code only needs
        // the phone.
        String phone = editPhone.getText().toString().trim();
        String smsCode = editSmsCode.getText().toString().trim();
        String pwd = editPwd.getText().toString().trim();

        switch (view.getId()) {
            case R.id.tv_send_sms:
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                } else {
                    sendSms(phone);
                }
                break;
            case R.id.tv_register:
                if (TextUtils.isEmpty(phone)) {
                    showMessage("请输入手机号");
                } else if (TextUtils.isEmpty(smsCode)) {
                    showMessage("请输入验证码");
                } else if (TextUtils.isEmpty(pwd) || pwd.length() < 6) {
                    showMessage("请按要求输入密码");
                } else {
                    toRegister(phone, smsCode, pwd);
                }

                break;
            default:
                break;
        }
    }

    private void toRegister(String phone, String smsCode, String pwd) {
        // The wait dialog opens before the request, and both result callbacks dismiss it.
        WaitDialog.show(getContext(), "注册中...");
        Disposable disposable = RetrofitManager.getInstance().getApi()
                .register(phone, smsCode, pwd)
                .compose(RxTransformer.handleResult())
                .compose(RxScheduler.applyScheduler())
                .subscribe(response -> {
                    WaitDialog.dismiss();
                    showMessage("注册成功");
                    // The dialog closes only on success. On failure it stays open with the inputs
                    // intact, so the user can try again.
                    dismiss();
                }, throwable -> {
                    WaitDialog.dismiss();
                    showMessage("注册失败");
                });
        // Stored so that onDestroyView can cancel the request if the view goes away first.
        mDisposables.add(disposable);
    }

    private void sendSms(String phone) {
        Disposable disposable = RetrofitManager.getInstance().getApi()
                .sendSms(phone)
                .compose(RxTransformer.handleResult())
                .compose(RxScheduler.applyScheduler())
                .subscribe(response -> {
                    // Success toasts directly, while failure goes through showMessage. Both end up
                    // as a short toast.
                    ToastUtils.showShort("验证码发送成功");
                }, throwable -> {
                    showMessage("发送验证码失败");
                });
        mDisposables.add(disposable);
    }

    public void showMessage(String message) {
        // Every message passes through Preconditions.checkNotNull before it is shown.
        Preconditions.checkNotNull(message);
        ToastUtils.showShort(message);
    }
}
