/*
 * Subclasses the library's banner view and adds no behaviour; each of its three constructors hands
 * its arguments straight to the matching super constructor, so layouts can inflate it.
 */
package com.ralbevex.jiefangrongmei.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 首页轮播图（fragment_home 中的 banner）
 */
public class Banner extends com.youth.banner.Banner {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
