/*
 * One socket of a charging pile. Its id, number and status are read through getters, while select
 * is a local flag changed only through setSelect.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 充电桩插座
 */
public class ChannelsInfoBean {

    private String id;
    private String channelsNo;
    // 00 空闲，01 充电中
    private String channelsStatus;
    // 是否选中（本地）
    private boolean select;

    public String getId() {
        return id;
    }

    public String getChannelsNo() {
        return channelsNo;
    }

    public String getChannelsStatus() {
        return channelsStatus;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
