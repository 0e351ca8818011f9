/*
 * Base for fragments. onAttach stores the host context, the host activity and the shared Retrofit
 * manager. onCreateView inflates the getLayoutId layout and binds it, and onViewCreated then calls
 * initData. Subscriptions in mDisposables are cleared when the view is destroyed, so their
 * callbacks stop with the view, but the container stays usable for the next view.
 */
package com.ralbevex.jiefangrongmei.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kongzue.dialog.v2.WaitDialog;
import com.ralbevex.jiefangrongmei.network.RetrofitManager;
import com.ralbevex.jiefangrongmei.util.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;
import io.reactivex.disposables.CompositeDisposable;

/**
 * Fragment 基类：getLayoutId 的布局在 onCreateView 中加载并绑定，视图建好后调用 initData。
 */
public abstract class BaseFragment extends Fragment {

    protected Context mContext;
    protected Activity mActivity;
    protected RetrofitManager mRetrofitManager;
    /**
     * Created once per fragment, not per view. Clearing it instead of disposing it lets it accept
     * new subscriptions after the view is recreated.
     */
    protected CompositeDisposable mDisposables = new CompositeDisposable();
    private Unbinder mUnbinder;

    public abstract int getLayoutId();

    public abstract void initData(Bundle savedInstanceState);

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
        // The cast requires the fragment to be attached through an Activity context, or it throws
        // ClassCastException.
        mActivity = (Activity) context;
        mRetrofitManager = RetrofitManager.getInstance();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the FragmentManager adds the returned view to the
        // container itself.
        View view = inflater.inflate(getLayoutId(), container, false);
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // LazyFragment overrides this method without calling it, so that initData waits until the
        // page is shown.
        initData(savedInstanceState);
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
        // Uses the context stored in onAttach, so it only works while the fragment is attached.
        WaitDialog.show(mContext, message);
    }

    public void hideLoading() {
        WaitDialog.dismiss();
    }

    @Override
    public void onDestroyView() {
        // 视图没了，未完成的请求不再回调
        mDisposables.clear();
        // Drops the bound references to the view that is being destroyed.
        mUnbinder.unbind();
        super.onDestroyView();
    }
}
