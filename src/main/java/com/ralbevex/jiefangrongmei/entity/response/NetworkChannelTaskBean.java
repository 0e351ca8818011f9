/*
 * Holds one task with an id, display order number, consumption type and payment amount, all as
 * strings with plain getters and setters.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 联网通道没有单号的任务
 */
public class NetworkChannelTaskBean {

    /**
     * Kept apart from displayOrderNumber; either can be null independently, since nothing here
     * checks them.
     */
    private String id;
    private String displayOrderNumber;
    private String consumptionType;
    private String paymentAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDisplayOrderNumber() {
        return displayOrderNumber;
    }

    public void setDisplayOrderNumber(String displayOrderNumber) {
        this.displayOrderNumber = displayOrderNumber;
    }

    public String getConsumptionType() {
        return consumptionType;
    }

    public void setConsumptionType(String consumptionType) {
        this.consumptionType = consumptionType;
    }

    public String getPaymentAmount() {
        return paymentAmount;
    }

    public void setPaymentAmount(String paymentAmount) {
        this.paymentAmount = paymentAmount;
    }
}
