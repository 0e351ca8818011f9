/*
 * Checks GlobalUtils, CurrencyUtils and TimeUtils against worked examples: page counts, prices
 * with two decimals, decimal sums and products, and time formatting with days and months added.
 */
package com.ralbevex.jiefangrongmei.util;

import org.junit.Test;

import java.math.BigDecimal;

import static org.junit.Assert.assertEquals;

public class UtilRulesTest {

    @Test
    public void pageCountFromTotalOfTenAPage() {
        assertEquals(0, GlobalUtils.getPage(0));
        assertEquals(1, GlobalUtils.getPage(10));
        // There are ten rows a page, rounded up, so 11 rows need a second page.
        assertEquals(2, GlobalUtils.getPage(11));
    }

    @Test
    public void priceHasTwoDecimals() {
        assertEquals("12.50", GlobalUtils.getPrice("12.5"));
        assertEquals("0.00", GlobalUtils.getPrice(""));
        assertEquals("0.30", CurrencyUtils.add(CurrencyUtils.toBigDecimal("0.1"), CurrencyUtils.toBigDecimal("0.2"))
                .setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString());
        // compareTo ignores scale, so the product matches 37.5 whatever scale multiply gives it;
        // equals would also compare scale.
        assertEquals(0, new BigDecimal("37.5").compareTo(
                CurrencyUtils.multiply(CurrencyUtils.toBigDecimal("12.5"), CurrencyUtils.toBigDecimal(3))));
    }

    @Test
    public void timeFormatsRoundTripAndDaysAdd() {
        long millis = TimeUtils.string2Millis("2026-03-05 09:30:00");
        // millis2String with no pattern must read back the exact text string2Millis parsed.
        assertEquals("2026-03-05 09:30:00", TimeUtils.millis2String(millis));
        assertEquals("03.08", TimeUtils.millis2String(TimeUtils.addDay(millis, 3), "MM.dd"));
        assertEquals("2026-04-05", TimeUtils.millis2String(TimeUtils.addMonth(millis, 1), "yyyy-MM-dd"));
    }
}
