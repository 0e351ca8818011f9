/*
 * One bar in the list, holding its id, name, address and image as strings. It has getters only,
 * and an unset field reads as null.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 酒吧列表
 */
public class AmusementListBean {

    private String id;
    private String storeName;
    private String storeAddress;
    private String storeImg;

    public String getId() {
        return id;
    }

    public String getStoreName() {
        return storeName;
    }

    public String getStoreAddress() {
        return storeAddress;
    }

    public String getStoreImg() {
        return storeImg;
    }
}
