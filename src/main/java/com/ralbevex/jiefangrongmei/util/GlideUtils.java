package com.ralbevex.jiefangrongmei.util;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options shared by the image views.
 */
public class GlideUtils {

    private GlideUtils() {
    }

    /**
     * Crops the image to a circle (avatars).
     */
    public static RequestOptions circleCrop() {
        return new RequestOptions().circleCrop();
    }

    /**
     * Centre-crops the image and rounds its corners by radius dp.
     */
    @SuppressWarnings("unchecked")
    public static RequestOptions transform(Context context, int radius) {
        int px = Math.max(1, GlobalUtils.dip2px(context, radius));
        return new RequestOptions().transforms(new CenterCrop(), new RoundedCorners(px));
    }
}
