package com.ralbevex.jiefangrongmei.ui.mine;

/**
 * 充值类型：水费、电费、物业费、账户余额
 */
public enum RechargeType {
    WATER,
    ELECTRICITY,
    PROPERTY,
    ACCOUNT
}
