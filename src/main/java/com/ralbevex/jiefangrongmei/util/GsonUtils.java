package com.ralbevex.jiefangrongmei.util;

import com.google.gson.Gson;

/**
 * One shared Gson for turning objects into JSON.
 */
public class GsonUtils {

    private static final Gson GSON = new Gson();

    private GsonUtils() {
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }
}
