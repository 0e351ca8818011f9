/*
 * A recharge order holding an order number, a money amount and a consumptionType flag, all
 * read-only. RechargeBean2 has a similar shape but uses the names orderNumber and flag.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 水电费/物业费充值订单
 */
public class RechargeBean {

    private String orderNo;
    private String money;
    // 支付标志
    private String consumptionType;

    public String getOrderNo() {
        return orderNo;
    }

    public String getMoney() {
        return money;
    }

    public String getConsumptionType() {
        return consumptionType;
    }
}
