/*
 * Result of a booking or ticket order. Its number, amount and pay type are kept as strings and
 * read through getters.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 预约/购票下单结果
 */
public class AddReservationBean {

    private String number;
    private String amount;
    // 支付标志
    private String payType;

    public String getNumber() {
        return number;
    }

    public String getAmount() {
        return amount;
    }

    public String getPayType() {
        return payType;
    }
}
