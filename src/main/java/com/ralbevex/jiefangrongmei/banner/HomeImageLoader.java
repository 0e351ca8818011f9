/*
 * Loads each home banner page with Glide, using the image address of the CarouselBean the banner
 * hands over.
 */
package com.ralbevex.jiefangrongmei.banner;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ralbevex.jiefangrongmei.entity.response.CarouselBean;
import com.youth.banner.loader.ImageLoader;

/**
 * 首页轮播图加载：每一页是一个 CarouselBean，显示它的 image。
 */
public class HomeImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Throws ClassCastException if the banner holds any other object type.
        CarouselBean bean = (CarouselBean) path;
        Glide.with(context).load(bean.getImage()).into(imageView);
    }
}
