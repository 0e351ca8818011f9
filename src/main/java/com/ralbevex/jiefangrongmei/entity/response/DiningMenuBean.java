/*
 * Pairs a menu category name with its list of dishes. A dish's id, name, image and price come from
 * the response and have getters only. num and tag have setters, so one Menus object carries both
 * the server data and the local cart count and category position.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.util.List;

/**
 * 菜单分类
 */
public class DiningMenuBean {

    private String typeName;
    private List<Menus> menus;

    public String getTypeName() {
        return typeName;
    }

    public List<Menus> getMenus() {
        return menus;
    }

    /**
     * 菜品
     */
    public static class Menus {

        private int id;
        private String dishName;
        private String imgAddress;
        private String price;
        // 购物车中的数量（本地）
        private int num;
        // 所属分类的序号（本地）
        private String tag;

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

        public int getNum() {
            return num;
        }

        /**
         * num is 0, the int default, until this is called, so a dish nobody has added reads as
         * zero in the cart.
         */
        public void setNum(int num) {
            this.num = num;
        }

        public String getTag() {
            return tag;
        }

        public void setTag(String tag) {
            this.tag = tag;
        }
    }
}
