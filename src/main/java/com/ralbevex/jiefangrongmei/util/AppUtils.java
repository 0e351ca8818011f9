/*
 * Reads the package name, version code and label of the running app, using the Application from
 * Utils.getApp and its PackageManager.
 */
package com.ralbevex.jiefangrongmei.util;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Facts about the installed app, read from its PackageManager.
 */
public class AppUtils {

    private AppUtils() {
    }

    public static String getAppPackageName() {
        return Utils.getApp().getPackageName();
    }

    /**
     * -1 when the package cannot be read.
     */
    public static int getAppVersionCode() {
        try {
            // Flags of 0 request only the basic package info, which already includes versionCode.
            PackageInfo info = Utils.getApp().getPackageManager().getPackageInfo(getAppPackageName(), 0);
            return info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return -1;
        }
    }

    public static String getAppName() {
        ApplicationInfo info = Utils.getApp().getApplicationInfo();
        // loadLabel gives the app label as a CharSequence; toString turns it into plain text.
        return info.loadLabel(Utils.getApp().getPackageManager()).toString();
    }
}
