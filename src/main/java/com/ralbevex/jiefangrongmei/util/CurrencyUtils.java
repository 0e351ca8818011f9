package com.ralbevex.jiefangrongmei.util;

import android.text.TextUtils;

import java.math.BigDecimal;

/**
 * Exact money arithmetic on BigDecimal.
 */
public class CurrencyUtils {

    private CurrencyUtils() {
    }

    /**
     * An empty or non-numeric amount counts as 0, so a running total may start from "".
     */
    public static BigDecimal toBigDecimal(String value) {
        if (TextUtils.isEmpty(value)) {
            return BigDecimal.ZERO;
        }
        try {
            return new BigDecimal(value.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    public static BigDecimal toBigDecimal(int value) {
        return BigDecimal.valueOf(value);
    }

    public static BigDecimal add(BigDecimal a, BigDecimal b) {
        return a.add(b);
    }

    public static BigDecimal multiply(BigDecimal a, BigDecimal b) {
        return a.multiply(b);
    }
}
