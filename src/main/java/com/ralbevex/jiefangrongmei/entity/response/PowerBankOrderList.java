/*
 * Wraps a list of power bank rental orders, each a read-only order number, start time and money
 * string. getData returns the stored list directly, and it is null if never filled.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.util.List;

/**
 * 充电宝租借订单
 */
public class PowerBankOrderList {

    private List<Order> data;

    public List<Order> getData() {
        return data;
    }

    public static class Order {

        private String orderNumber;
        private String startTime;
        private String money;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getMoney() {
            return money;
        }
    }
}
