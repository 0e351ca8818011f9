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

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    public static class Detail {

        private int menuId;
        private String dishName;
        private String imgAddress;
        private int num;
        private String price;
        private String totalPrice;

        public void setMenuId(int menuId) {
            this.menuId = menuId;
        }

        public void setDishName(String dishName) {
            this.dishName = dishName;
        }

        public void setImgAddress(String imgAddress) {
            this.imgAddress = imgAddress;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setTotalPrice(String totalPrice) {
            this.totalPrice = totalPrice;
        }
    }
}
