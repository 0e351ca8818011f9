/*
 * Delays initData until the fragment is resumed and visible to the user, as it is inside a
 * ViewPager. initData then runs once for each created view.
 */
package com.ralbevex.jiefangrongmei.base;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

/**
 * 懒加载的 Fragment：每个新建的视图在页面第一次显示时调用一次 initData。
 */
public abstract class LazyFragment extends BaseFragment {

    private boolean mLoaded;
    private Bundle mSavedState;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        // Does not call super, which skips BaseFragment's immediate initData. The reset flag makes
        // a recreated view load again.
        mLoaded = false;
        mSavedState = savedInstanceState;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadIfShown();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isResumed()) {
            loadIfShown();
        }
    }

    private void loadIfShown() {
        // The getView check stops a visibility hint that arrives before the view exists from
        // loading.
        if (!mLoaded && getUserVisibleHint() && getView() != null) {
            mLoaded = true;
            initData(mSavedState);
        }
    }
}
