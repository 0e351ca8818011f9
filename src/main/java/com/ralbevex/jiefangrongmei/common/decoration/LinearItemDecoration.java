package com.ralbevex.jiefangrongmei.common.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing for a vertical list. With includeEdge the rows also keep the space from the list's
 * left, right, top and bottom edges; without it the space is only put between rows.
 */
public class LinearItemDecoration extends RecyclerView.ItemDecoration {

    private final int mSpace;
    private final boolean mIncludeEdge;

    public LinearItemDecoration(int space, boolean includeEdge) {
        mSpace = space;
        mIncludeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (mIncludeEdge) {
            outRect.left = mSpace;
            outRect.right = mSpace;
            outRect.top = position == 0 ? mSpace : 0;
            outRect.bottom = mSpace;
        } else {
            outRect.top = position > 0 ? mSpace : 0;
        }
    }
}
