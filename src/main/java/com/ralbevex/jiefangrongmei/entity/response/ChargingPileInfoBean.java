/*
 * Read-only holder for an id and a name, both strings, exposed only through getters; nothing in
 * this class ever changes them.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 充电桩信息
 */
public class ChargingPileInfoBean {

    private String id;
    private String name;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }
}
