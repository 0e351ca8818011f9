/*
 * One line of an order: an int menu id, dish name, image address, an int count, and unit and total
 * prices kept as strings that are never parsed here. It implements Serializable, which
 * DiningSettleBean's details list needs for the whole settlement to serialize.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.io.Serializable;

/**
 * 订单中的菜品
 */
public class DetailBean implements Serializable {

    private int menuId;
    private String dishName;
    private String imgAddress;
    private int num;
    private String price;
    private String totalPrice;

    public int getMenuId() {
        return menuId;
    }

    public String getDishName() {
        return dishName;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public int getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getTotalPrice() {
        return totalPrice;
    }
}
