/*
 * An account top-up order holding an order number, a money amount and a flag, all read-only. Its
 * field names differ from RechargeBean's, so the two are not interchangeable.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 账户充值订单
 */
public class RechargeBean2 {

    private String orderNumber;
    private String money;
    // 支付标志
    private String flag;

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getMoney() {
        return money;
    }

    public String getFlag() {
        return flag;
    }
}
