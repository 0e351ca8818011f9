/*
 * Holds charging orders as an int total and a list of OrderBean records. Each OrderBean is a flat
 * set of string fields with getters and setters. Nothing here converts, checks or links these
 * fields, so amounts, times and flags stay as the text given, and any parsing happens in the
 * caller.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.util.List;

/**
 * 充电订单
 */
public class ChargingOrderBean {

    /**
     * Separate from data, with no check that the two agree; defaults to 0.
     */
    private int total;
    /**
     * Null until setData runs, so callers must handle a null list as well as an empty one.
     */
    private List<OrderBean> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<OrderBean> getData() {
        return data;
    }

    public void setData(List<OrderBean> data) {
        this.data = data;
    }

    /**
     * Static nested class, so instances are created without an enclosing ChargingOrderBean; all
     * twelve fields are Strings and start null.
     */
    public static class OrderBean {

        private String displayOrderNumber;
        private String orderDuration;
        /**
         * Kept as text, not a number, so summing or comparing amounts needs parsing first; string
         * order differs from numeric order, e.g. "10" sorts before "9".
         */
        private String paymentAmount;
        /**
         * A flag stored as a String; nothing here restricts which strings are allowed, so compare
         * the exact text.
         */
        private String whetherTheOrderIsPaid;
        private String whetherTheDeviceReceives;
        private String chargingPileSerialNumber;
        private String chargingPileChannelNumber;
        /**
         * Times are plain strings with no format enforced here; sorting them as text only matches
         * time order if every value uses the same fixed-width format.
         */
        private String orderCompletionTime;
        private String endReason;
        private String executionTime;
        // 消费类型
        private String consumptionType;
        // 订单是否超时
        private String orderTimeout;

        public String getConsumptionType() {
            return consumptionType;
        }

        public void setConsumptionType(String consumptionType) {
            this.consumptionType = consumptionType;
        }

        public String getOrderTimeout() {
            return orderTimeout;
        }

        public void setOrderTimeout(String orderTimeout) {
            this.orderTimeout = orderTimeout;
        }

        public String getDisplayOrderNumber() {
            return displayOrderNumber;
        }

        public void setDisplayOrderNumber(String displayOrderNumber) {
            this.displayOrderNumber = displayOrderNumber;
        }

        public String getOrderDuration() {
            return orderDuration;
        }

        public void setOrderDuration(String orderDuration) {
            this.orderDuration = orderDuration;
        }

        public String getPaymentAmount() {
            return paymentAmount;
        }

        public void setPaymentAmount(String paymentAmount) {
            this.paymentAmount = paymentAmount;
        }

        public String getWhetherTheOrderIsPaid() {
            return whetherTheOrderIsPaid;
        }

        public void setWhetherTheOrderIsPaid(String whetherTheOrderIsPaid) {
            this.whetherTheOrderIsPaid = whetherTheOrderIsPaid;
        }

        public String getWhetherTheDeviceReceives() {
            return whetherTheDeviceReceives;
        }

        public void setWhetherTheDeviceReceives(String whetherTheDeviceReceives) {
            this.whetherTheDeviceReceives = whetherTheDeviceReceives;
        }

        public String getChargingPileSerialNumber() {
            return chargingPileSerialNumber;
        }

        public void setChargingPileSerialNumber(String chargingPileSerialNumber) {
            this.chargingPileSerialNumber = chargingPileSerialNumber;
        }

        public String getChargingPileChannelNumber() {
            return chargingPileChannelNumber;
        }

        public void setChargingPileChannelNumber(String chargingPileChannelNumber) {
            this.chargingPileChannelNumber = chargingPileChannelNumber;
        }

        public String getOrderCompletionTime() {
            return orderCompletionTime;
        }

        public void setOrderCompletionTime(String orderCompletionTime) {
            this.orderCompletionTime = orderCompletionTime;
        }

        public String getEndReason() {
            return endReason;
        }

        public void setEndReason(String endReason) {
            this.endReason = endReason;
        }

        public String getExecutionTime() {
            return executionTime;
        }

        public void setExecutionTime(String executionTime) {
            this.executionTime = executionTime;
        }
    }
}
