/*
 * Result of borrowing a power bank: record id, order number, create and start times and the power
 * bank number. All fields are read-only, and the class is Serializable so it can be serialized as
 * one object.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.io.Serializable;

/**
 * 充电宝借出结果
 */
public class PowerBankBorrow implements Serializable {

    private String id;
    private String orderNumber;
    private String createTime;
    private String startTime;
    private String powerBankNo;

    public String getId() {
        return id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getPowerBankNo() {
        return powerBankNo;
    }
}
