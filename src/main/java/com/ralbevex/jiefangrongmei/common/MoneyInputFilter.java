package com.ralbevex.jiefangrongmei.common;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an amount field to digits with at most one point and two decimals, e.g. "12.34". A lone
 * point typed into the empty field becomes "0.", so the text always reads as a number.
 */
public class MoneyInputFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("^\\d*(\\.\\d{0,2})?$");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        CharSequence inserted = source.subSequence(start, end);
        String result = dest.subSequence(0, dstart).toString() + inserted + dest.subSequence(dend, dest.length());
        if (isMoney(result)) {
            return null;
        }
        // The text would be just ".": write "0." instead.
        if (".".equals(result) && inserted.length() > 0) {
            return "0" + inserted;
        }
        // Reject the change, keeping the replaced text as it was.
        return dest.subSequence(dstart, dend);
    }

    private static boolean isMoney(String text) {
        return !".".equals(text) && MONEY.matcher(text).matches();
    }
}
