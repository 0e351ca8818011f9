/*
 * One news item or notice, with its id, title, cover, time, heat and body content. Only heat has a
 * setter, so a shown item's heat can be changed locally while every other field stays as received.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 新闻公告
 */
public class NoticeListBean {

    private String id;
    private String title;
    private String cover;
    private String createTime;
    private String heat;
    // 正文（详情）
    private String content;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getCover() {
        return cover;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getHeat() {
        return heat;
    }

    public void setHeat(String heat) {
        this.heat = heat;
    }

    public String getContent() {
        return content;
    }
}
