package com.ralbevex.jiefangrongmei.common.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.ralbevex.jiefangrongmei.entity.response.DiningMenuBean;
import com.ralbevex.jiefangrongmei.util.GlobalUtils;

import java.util.List;

/**
 * Category decoration of the flat dish list. Each dish carries its category index as its tag; the
 * first dish of every category after the first is set apart by a gap, and as the list scrolls the
 * category of the dish at the top is reported to the CheckListener (once per change).
 * The list is held by reference, so it must be changed in place.
 */
public class TitleItemDecoration extends RecyclerView.ItemDecoration {

    private static final float GAP_DP = 8f;

    private final List<DiningMenuBean.Menus> mDatas;
    private final int mGap;
    private CheckListener mCheckListener;
    private int mLastChecked = -1;

    public TitleItemDecoration(Context context, List<DiningMenuBean.Menus> datas) {
        mDatas = datas;
        mGap = GlobalUtils.dip2px(context, GAP_DP);
    }

    public void setCheckListener(CheckListener checkListener) {
        mCheckListener = checkListener;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position > 0 && position < mDatas.size()
                && !TextUtils.equals(mDatas.get(position).getTag(), mDatas.get(position - 1).getTag())) {
            outRect.top = mGap;
        }
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        if (mCheckListener == null || parent.getChildCount() == 0) {
            return;
        }
        int position = parent.getChildAdapterPosition(parent.getChildAt(0));
        if (position < 0 || position >= mDatas.size()) {
            return;
        }
        String tag = mDatas.get(position).getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }
        final int category;
        try {
            category = Integer.parseInt(tag);
        } catch (NumberFormatException e) {
            return;
        }
        if (category != mLastChecked) {
            mLastChecked = category;
            // Reported after this frame: the listener updates and scrolls the category list.
            final CheckListener listener = mCheckListener;
            parent.post(() -> listener.check(category, true));
        }
    }
}
