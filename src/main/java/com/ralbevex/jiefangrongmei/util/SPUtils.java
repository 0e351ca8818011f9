/*
 * Wraps one named private SharedPreferences file. getInstance keeps one wrapper per name in
 * INSTANCES, so every caller with the same name shares one object. The write methods use apply,
 * which updates the in-memory values at once and saves to disk in the background.
 */
package com.ralbevex.jiefangrongmei.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * One SharedPreferences file of the app, by name. getInstance gives the same object for the same
 * name.
 */
public class SPUtils {

    /**
     * Guarded by its own lock in getInstance; entries are never removed.
     */
    private static final Map<String, SPUtils> INSTANCES = new HashMap<>();

    private final SharedPreferences mSp;

    private SPUtils(String name) {
        mSp = Utils.getApp().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SPUtils getInstance(String name) {
        // The lock makes the check and the insert one step, so two threads cannot create two
        // wrappers for the same name.
        synchronized (INSTANCES) {
            SPUtils sp = INSTANCES.get(name);
            if (sp == null) {
                sp = new SPUtils(name);
                INSTANCES.put(name, sp);
            }
            return sp;
        }
    }

    public void put(String key, String value) {
        // apply returns without waiting for the disk write.
        mSp.edit().putString(key, value).apply();
    }

    /**
     * An absent key reads as "".
     */
    public String getString(String key) {
        return mSp.getString(key, "");
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }

    public void clear() {
        mSp.edit().clear().apply();
    }
}
