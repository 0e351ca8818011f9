/*
 * Request body for settling a cart. It holds the dining place, the window, and one Detail per
 * chosen dish with its id, name, image, count and price. It has setters only.
 */
package com.ralbevex.jiefangrongmei.entity.request;

import java.util.List;

/**
 * 去结算请求
 */
public class RequestToSettleBean {

    private String diningId;
    private String windowId;
    private List<Detail> details;

    public void setDiningId(String diningId) {
        this.diningId = diningId;
    }

    public void setWindowId(String windowId) {
        this.windowId = windowId;
    }

    public void setDetails(List<Detail> details) {
        this.details = details;
    }

    /**
     * Static and non-final, which lets RequestAddOrder.Detail extend it with a line total.
     */
    public static class Detail {

        /**
         * menuId and num are ints while price stays a string, so the price text goes into the
         * request as given.
         */
        private int menuId;
        private String dishName;
        private String imgAddress;
        private int num;
        private String price;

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
    }
}
