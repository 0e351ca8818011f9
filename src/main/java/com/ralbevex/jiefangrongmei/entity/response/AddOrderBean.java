/*
 * Result of placing an order, read through getters: the order number, its total price and the
 * dictionary value that serves as the pay flag.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 点餐下单结果
 */
public class AddOrderBean {

    private String orderNumber;
    private String totalPrice;
    // 支付标志
    private String dictionary;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getDictionary() {
        return dictionary;
    }
}
