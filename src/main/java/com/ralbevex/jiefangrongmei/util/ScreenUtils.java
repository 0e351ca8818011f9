package com.ralbevex.jiefangrongmei.util;

/**
 * Screen size from the Application's display metrics.
 */
public class ScreenUtils {

    private ScreenUtils() {
    }

    public static int getScreenHeight() {
        return Utils.getApp().getResources().getDisplayMetrics().heightPixels;
    }
}
