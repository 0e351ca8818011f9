/*
 * Base for screens. onCreate registers the activity with AppManager, gives it the shared Retrofit
 * manager and a container for its RxJava subscriptions, sets the layout from initView, binds views
 * with ButterKnife, and only then calls initData. onDestroy undoes this in reverse order: it
 * disposes subscriptions, dismisses the wait dialog, unbinds views and unregisters the activity.
 * Subclasses also share its toast and loading-dialog helpers.
 */
package com.ralbevex.jiefangrongmei.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;

import com.kongzue.dialog.v2.WaitDialog;
import com.ralbevex.jiefangrongmei.app.AppManager;
import com.ralbevex.jiefangrongmei.network.RetrofitManager;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * 所有页面的基类：initView 给出布局（0 表示没有布局），绑定视图后调用 initData。
 */
public abstract class BaseActivity extends AppCompatActivity {

    protected RetrofitManager mRetrofitManager;
    /**
     * Subclasses add their subscriptions here so that they are disposed when the activity is
     * destroyed.
     */
    protected CompositeDisposable mDisposables;
    private Unbinder mUnbinder;

    public abstract int initView(Bundle savedInstanceState);

    public abstract void initData(Bundle savedInstanceState);

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AppManager.getAppManager().addActivity(this);
        mRetrofitManager = RetrofitManager.getInstance();
        mDisposables = new CompositeDisposable();
        // initView runs before any content is set, so bound views are not yet available there.
        // Returning 0 skips setContentView.
        int layoutId = initView(savedInstanceState);
        if (layoutId != 0) {
            setContentView(layoutId);
        }
        // Binding follows setContentView so that ButterKnife can find the views, and initData
        // therefore runs with its views ready.
        mUnbinder = ButterKnife.bind(this);
        initData(savedInstanceState);
    }

    public void setupTitle(String title) {
        setTitle(title);
    }

    public void showMessage(String message) {
        ToastUtils.showShort(message);
    }

    public void showMessage(Throwable throwable) {
        ToastUtils.showShort(throwable.getMessage());
    }

    public void showLoading() {
        showLoading("加载中...");
    }

    public void showLoading(String message) {
        WaitDialog.show(this, message);
    }

    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    protected void onDestroy() {
        // dispose, not clear: once the activity ends, any subscription added later is disposed at
        // once.
        mDisposables.dispose();
        hideLoading();
        mUnbinder.unbind();
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }
}
