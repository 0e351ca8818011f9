/*
 * Request body for placing an order. It holds the dining place, window and amusement ids, who
 * ordered and their phones, the total, a remark and the item lines. It has setters only, and
 * nothing here reads the fields back. Each line adds its own total price to the settle-request
 * line it extends.
 */
package com.ralbevex.jiefangrongmei.entity.request;

import java.util.List;

/**
 * 下单请求
 */
public class RequestAddOrder {

    private String diningId;
    private String windowId;
    private String amusementId;
    private String orderUser;
    private String orderUserPhone;
    private String userPhone;
    private String totalPrice;
    private String remark;
    private List<Detail> details;

    public void setDiningId(String diningId) {
        this.diningId = diningId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    public void setAmusementId(String amusementId) {
        this.amusementId = amusementId;
    }

    public void setOrderUser(String orderUser) {
        this.orderUser = orderUser;
    }

    public void setOrderUserPhone(String orderUserPhone) {
        this.orderUserPhone = orderUserPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Stores the list by reference, so changes made to it later appear in this request.
     */
    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * 下单明细：结算明细加上这一行的总价
     */
    public static class Detail extends RequestToSettleBean.Detail {

        /**
         * Has a different name from the inherited price field, so each line carries both price and
         * totalPrice.
         */
        private String totalPrice;

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
