/*
 * One consumption record made of type, time and amount strings, all read-only. Type values other
 * than the one noted on the field are not told apart here.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 消费记录
 */
public class UnderLineConsume {

    // 1：充值
    private String consumeType;
    private String consumeTime;
    private String amount;

    public String getConsumeType() {
        return consumeType;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public String getAmount() {
        return amount;
    }
}
