/*
 * Read-only record of one dining hall, with its id, name and address all kept as strings and
 * exposed only through getters.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 食堂
 */
public class DiningHallBean {

    private String id;
    private String diningName;
    private String diningAddress;

    public String getId() {
        return id;
    }

    public String getDiningName() {
        return diningName;
    }

    public String getDiningAddress() {
        return diningAddress;
    }
}
