/*
 * Carries a WeChat payment result code to EventBus subscribers. The code is fixed at construction.
 */
package com.ralbevex.jiefangrongmei.entity;

/**
 * 微信支付结果事件（EventBus）：errCode 0 成功，-2 取消，其他为失败（见 PayActivity.onPayEvent）
 */
public class PayResultEvent {

    private final int errCode;

    public PayResultEvent(int errCode) {
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
