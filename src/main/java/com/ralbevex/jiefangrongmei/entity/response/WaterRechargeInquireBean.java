/*
 * One recharge record with a time, quantity and money, which also serves as a multi-type list
 * item. Unlike CircleBean, its view type is not derived from the data. itemType stays 0, the int
 * default, until setItemType is called, so it must be set before the list shows the item.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 充值记录
 */
public class WaterRechargeInquireBean implements MultiItemEntity {

    private String startTime;
    private String quantity;
    private String money;
    private int itemType;

    public String getStartTime() {
        return startTime;
    }

    public String getQuantity() {
        return quantity;
    }

    public String getMoney() {
        return money;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
