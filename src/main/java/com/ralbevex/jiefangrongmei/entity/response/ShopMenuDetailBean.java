/*
 * Details of one dish: an int id plus name, image address and price strings, all read-only. It has
 * the same data fields as DiningMenuBean.Menus, without that class's local num and tag.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 菜品详情
 */
public class ShopMenuDetailBean {

    private int id;
    private String dishName;
    private String imgAddress;
    private String price;

    public int getId() {
        return id;
    }

    public String getDishName() {
        return dishName;
    }

    public String getImgAddress() {
        return imgAddress;
    }

    public String getPrice() {
        return price;
    }
}
