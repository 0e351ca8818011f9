package com.ralbevex.jiefangrongmei.util;

import android.app.Application;

/**
 * Holds the Application for the static helpers. The Application class calls init(this) in its
 * onCreate, before any helper that needs a Context is used.
 */
public class Utils {

    private static Application sApp;

    private Utils() {
    }

    public static void init(Application app) {
        sApp = app;
    }

    public static Application getApp() {
        return sApp;
    }

    /**
     * True when the given moment is already past now. For example, an end time of yesterday gives
     * true, one of tomorrow gives false.
     */
    public static boolean compareTime(long time) {
        return System.currentTimeMillis() > time;
    }
}
