/*
 * Holds a code type, insert time and expense quantity as strings, plus an int item type that a
 * multi-type list adapter reads through getItemType to choose a row layout.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class WaterInquireBean implements MultiItemEntity {
    /**
     * Intended values for itemType; nothing forces itemType to be one of them.
     */
    public static final int BG_LIGHT = 0;
    public static final int BG_DARK = 1;

    private String codeType;
    private String insertTime;
    private String expenseQuantity;

    /**
     * Defaults to 0, which equals BG_LIGHT, so a record never given a type is shown as BG_LIGHT.
     */
    private int itemType;

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public String getInsertTime() {
        return insertTime;
    }

    public void setInsertTime(String insertTime) {
        this.insertTime = insertTime;
    }

    public String getExpenseQuantity() {
        return expenseQuantity;
    }

    public void setExpenseQuantity(String expenseQuantity) {
        this.expenseQuantity = expenseQuantity;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

}
