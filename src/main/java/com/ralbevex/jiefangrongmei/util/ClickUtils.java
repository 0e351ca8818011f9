package com.ralbevex.jiefangrongmei.util;

/**
 * Drops taps that follow the previous one too closely.
 */
public class ClickUtils {

    /**
     * Taps closer together than this count as repeats.
     */
    private static final long MIN_CLICK_INTERVAL = 800;

    private static long sLastClickTime;

    private ClickUtils() {
    }

    /**
     * True when the previous tap was less than MIN_CLICK_INTERVAL ms ago. Only a tap that is not a
     * repeat becomes the new reference time.
     */
    public static synchronized boolean isRepeatClick() {
        long now = System.currentTimeMillis();
        if (now - sLastClickTime < MIN_CLICK_INTERVAL) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }
}
