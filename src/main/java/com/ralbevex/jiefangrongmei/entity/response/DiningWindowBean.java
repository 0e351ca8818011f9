/*
 * One serving window of a dining hall. It holds its own id and window name, the owning hall's id,
 * name and address, and an image in reserve1. All values are read-only strings, so each window
 * repeats the hall fields rather than linking to a DiningHallBean.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 食堂窗口
 */
public class DiningWindowBean {

    private String id;
    private String diningId;
    private String window;
    private String diningName;
    private String diningAddress;
    // 图片
    private String reserve1;

    public String getId() {
        return id;
    }

    public String getDiningId() {
        return diningId;
    }

    public String getWindow() {
        return window;
    }

    public String getDiningName() {
        return diningName;
    }

    public String getDiningAddress() {
        return diningAddress;
    }

    public String getReserve1() {
        return reserve1;
    }
}
