package com.ralbevex.jiefangrongmei.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Array;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Small helpers shared by the screens: sizes, resources, prices, paging and image lists.
 */
public class GlobalUtils {

    /**
     * Items per page of every paged list.
     */
    private static final int PAGE_SIZE = 10;

    private GlobalUtils() {
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeidth(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static String getString(int resId) {
        return Utils.getApp().getString(resId);
    }

    public static int getColor(int colorRes) {
        return ContextCompat.getColor(Utils.getApp(), colorRes);
    }

    public static Drawable getDrawablebyResource(Context context, int drawableRes) {
        return ContextCompat.getDrawable(context, drawableRes);
    }

    /**
     * Address line of a list row, e.g. "地址: A栋1楼". An empty address gives "".
     */
    public static String getAddress(String address) {
        if (TextUtils.isEmpty(address)) {
            return "";
        }
        return "地址: " + address;
    }

    /**
     * A price with two decimals, e.g. "12.5" gives "12.50" and "" or null gives "0.00". Text that
     * is not a number is shown as it is.
     */
    public static String getPrice(String price) {
        if (TextUtils.isEmpty(price)) {
            return "0.00";
        }
        try {
            return new BigDecimal(price.trim()).setScale(2, RoundingMode.HALF_UP).toPlainString();
        } catch (NumberFormatException e) {
            return price;
        }
    }

    /**
     * Number of pages of PAGE_SIZE items that hold total items, e.g. 0 gives 0, 10 gives 1 and 11
     * gives 2.
     */
    public static int getPage(int total) {
        if (total <= 0) {
            return 0;
        }
        return (total + PAGE_SIZE - 1) / PAGE_SIZE;
    }

    /**
     * True for null, an empty CharSequence, Collection or Map, and an array of length 0. Any
     * other object is not empty.
     */
    public static boolean isEmpty(Object obj) {
        if (obj == null) {
            return true;
        }
        if (obj instanceof CharSequence) {
            return ((CharSequence) obj).length() == 0;
        }
        if (obj instanceof Collection) {
            return ((Collection<?>) obj).isEmpty();
        }
        if (obj instanceof Map) {
            return ((Map<?, ?>) obj).isEmpty();
        }
        if (obj.getClass().isArray()) {
            return Array.getLength(obj) == 0;
        }
        return false;
    }

    /**
     * Image URLs from a JSON array such as ["http://a.png","http://b.png"], the form the ticket
     * screens store (GsonUtils.toJson of the URL list). Text that is not a JSON array is read as a
     * separated list (see getImageList). Empty text gives an empty list.
     */
    public static List<String> jsonToImgList(String json) {
        return parseImages(json);
    }

    /**
     * Image URLs of a stored image field: a JSON array of URLs, or URLs separated by ",", "|" or
     * ";". Blank entries are dropped; empty text gives an empty list.
     */
    public static List<String> getImageList(String images) {
        return parseImages(images);
    }

    /**
     * Same reading as getImageList; used for the room and gym image fields.
     */
    public static List<String> getImageList2(String images) {
        return parseImages(images);
    }

    private static List<String> parseImages(String images) {
        List<String> list = new ArrayList<>();
        if (TextUtils.isEmpty(images) || TextUtils.isEmpty(images.trim())) {
            return list;
        }
        String text = images.trim();
        if (text.startsWith("[")) {
            try {
                List<String> parsed = new Gson().fromJson(text, new TypeToken<List<String>>() {
                }.getType());
                if (parsed != null) {
                    for (String url : parsed) {
                        if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(url.trim())) {
                            list.add(url.trim());
                        }
                    }
                }
                return list;
            } catch (JsonParseException e) {
                // not a JSON array of strings: read it as a separated list below
            }
        }
        for (String url : text.split("[,|;]")) {
            if (!TextUtils.isEmpty(url.trim())) {
                list.add(url.trim());
            }
        }
        return list;
    }

    /**
     * Sleeps for ms milliseconds; an interruption just ends the wait early.
     */
    public static void sleep(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException ignored) {
        }
    }
}
