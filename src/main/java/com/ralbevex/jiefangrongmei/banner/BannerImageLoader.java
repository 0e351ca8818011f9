/*
 * Loads each banner page with Glide from the path object the banner supplies. The image is cropped
 * to fill the view, and a placeholder shows until it arrives.
 */
package com.ralbevex.jiefangrongmei.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralbevex.jiefangrongmei.R;
import com.youth.banner.loader.ImageLoader;

/**
 * 轮播图加载：每一页的图片地址交给 Glide 加载。
 */
public class BannerImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Glide.with(context).load(path)
                .placeholder(R.drawable.ic_placeholder)
                .into(imageView);
    }
}
