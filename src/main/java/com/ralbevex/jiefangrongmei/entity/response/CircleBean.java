/*
 * Holds one post in a feed and tells a multi-type list adapter which layout to use for it. The
 * author, time, text and video address have getters only. The like count and like status also have
 * setters, so a post already on screen can be updated in place after a like without reloading it.
 * getItemType picks the view type from the identification string.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 圈子动态
 */
public class CircleBean implements MultiItemEntity {

    private String number;
    private String avatar;
    private String name;
    private String createTime;
    private String content;
    // 视频地址
    private String url;
    // 点赞数
    private String total;
    // 1：未点赞
    private int status;
    // 动态类型：1 文字，3 视频
    private String identification;

    public String getNumber() {
        return number;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 3 为视频动态，其余按文字动态显示
     */
    @Override
    public int getItemType() {
        // The literal is compared first, so a null identification cannot throw. Only the exact
        // string "3" gives type 3; for example "1", "2", null and " 3" all give 1.
        return "3".equals(identification) ? 3 : 1;
    }
}
