package com.ralbevex.jiefangrongmei.util;

/**
 * Static access to the app's preferences. The default file is "sp_zhyq", the same one the logout
 * clears, so the session keys (token, roles, company) go with it.
 */
public class SPStaticUtils {

    public static final String DEFAULT_SP_NAME = "sp_zhyq";

    private SPStaticUtils() {
    }

    private static SPUtils getDefaultSPUtils() {
        return SPUtils.getInstance(DEFAULT_SP_NAME);
    }

    public static void put(String key, String value) {
        getDefaultSPUtils().put(key, value);
    }

    /**
     * An absent key reads as "".
     */
    public static String getString(String key) {
        return getDefaultSPUtils().getString(key);
    }

    public static void remove(String key) {
        getDefaultSPUtils().remove(key);
    }

    public static void clear(SPUtils spUtils) {
        spUtils.clear();
    }
}
