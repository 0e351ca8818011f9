/*
 * One order from either the canteen or the bar, both held in one shape: number, total price, QR
 * code, orderer, time and the DetailBean lines. Canteen status is spread over reserve1 to
 * reserve3, while bar status uses payState, orderState and payDictionary. Code that reads an order
 * must therefore pick the field set that matches the order's source. All fields are read-only.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.util.List;

/**
 * 食堂/酒吧订单
 */
public class DiningOrderListBean {

    private String orderNumber;
    private String totalPrice;
    private String orderQrcode;
    private String orderUser;
    private String createTime;
    /**
     * The DetailBean lines of the order, returned as stored; this is null if the response had
     * none.
     */
    private List<DetailBean> details;
    // 食堂：1 已完成，2 已关闭
    private String reserve1;
    // 食堂：1 已支付
    private String reserve2;
    // 食堂：支付标志
    private String reserve3;
    /**
     * orderUserPhone and userPhone are separate fields, and neither is filled from the other here.
     */
    private String orderUserPhone;
    // 酒吧：1 已支付
    private String payState;
    private String orderState;
    // 酒吧：支付标志
    private String payDictionary;
    private String userPhone;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getOrderQrcode() {
        return orderQrcode;
    }

    public String getOrderUser() {
        return orderUser;
    }

    public String getCreateTime() {
        return createTime;
    }

    public List<DetailBean> getDetails() {
        return details;
    }

    public String getReserve1() {
        return reserve1;
    }

    public String getReserve2() {
        return reserve2;
    }

    public String getReserve3() {
        return reserve3;
    }

    public String getOrderUserPhone() {
        return orderUserPhone;
    }

    public String getPayState() {
        return payState;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getPayDictionary() {
        return payDictionary;
    }

    public String getUserPhone() {
        return userPhone;
    }
}
