/*
 * State of one power bank cabinet: id, billing method, online flag, serial and count. Every value,
 * count included, is a string, so a caller that needs a number must parse it.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 充电宝柜信息
 */
public class PowerBankInfo {

    private String id;
    private String billingMethod;
    // 1：在线
    private String isOnline;
    private String sn;
    private String count;

    public String getId() {
        return id;
    }

    public String getBillingMethod() {
        return billingMethod;
    }

    public String getIsOnline() {
        return isOnline;
    }

    public String getSn() {
        return sn;
    }

    public String getCount() {
        return count;
    }
}
