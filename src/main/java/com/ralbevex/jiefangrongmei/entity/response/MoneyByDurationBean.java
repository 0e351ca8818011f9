/*
 * Holds a single money amount as a read-only string.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 按时长计算的金额
 */
public class MoneyByDurationBean {

    private String money;

    public String getMoney() {
        return money;
    }
}
