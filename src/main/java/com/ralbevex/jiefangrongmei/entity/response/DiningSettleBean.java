/*
 * Settlement result made of the ordered DetailBean lines and a total price string. Both this class
 * and DetailBean are Serializable, so the whole result can be serialized as one object.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 结算结果
 */
public class DiningSettleBean implements Serializable {

    private List<DetailBean> details;
    private String totalPrice;

    public List<DetailBean> getDetails() {
        return details;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
