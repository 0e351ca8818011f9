/*
 * A property fee quote as three read-only strings. money is not computed here from remark and
 * quantity; it comes in as given.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 物业费报价
 */
public class PropertyRechargeBean {

    private String money;
    // 面积
    private String remark;
    // 单价
    private String quantity;

    public String getMoney() {
        return money;
    }

    public String getRemark() {
        return remark;
    }

    public String getQuantity() {
        return quantity;
    }
}
