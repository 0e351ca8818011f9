/*
 * Full details of one meeting room: id, name, address, area, price, image, bookable start and end
 * times, and an introduction. Every value is a string, so times and price must be parsed by any
 * caller that computes with them. The class is Serializable, so the whole object can be serialized
 * at once. Spellings such as starttime and intruduction must be kept exactly as written.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.io.Serializable;

/**
 * 会议室详情
 */
public class RoomDetailsBean implements Serializable {

    private String id;
    private String name;
    private String address;
    private String area;
    private String price;
    private String image;
    // 可预约开始时间，如 9:00
    private String starttime;
    private String endtime;
    // 介绍（HTML）
    private String intruduction;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getArea() {
        return area;
    }

    public String getPrice() {
        return price;
    }

    public String getImage() {
        return image;
    }

    public String getStarttime() {
        return starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public String getIntruduction() {
        return intruduction;
    }
}
