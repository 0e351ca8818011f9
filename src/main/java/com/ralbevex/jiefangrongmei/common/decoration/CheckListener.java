package com.ralbevex.jiefangrongmei.common.decoration;

/**
 * Told by TitleItemDecoration which category has reached the top of the dish list.
 */
public interface CheckListener {

    /**
     * @param position       index of the category now at the top
     * @param isStickyHeader true when reported by the sticky title as the list scrolls
     */
    void check(int position, boolean isStickyHeader);
}
