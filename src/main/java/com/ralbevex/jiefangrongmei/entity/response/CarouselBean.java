/*
 * One home banner slide, whose image HomeImageLoader loads with Glide.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 首页轮播图
 */
public class CarouselBean {

    private String image;

    public String getImage() {
        return image;
    }
}
