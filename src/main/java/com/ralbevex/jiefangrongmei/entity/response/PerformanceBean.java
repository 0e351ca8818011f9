/*
 * One performance, with its id, number, name, carousel, fare, start time, address, details and
 * seat, all kept as strings. It implements Serializable, so the whole object can be serialized in
 * one piece.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.io.Serializable;

/**
 * 演出
 */
public class PerformanceBean implements Serializable {

    private String id;
    private String number;
    private String name;
    // 图片地址的 JSON 数组字符串
    private String carousel;
    private String fare;
    private String startTime;
    private String address;
    private String details;
    private String seat;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getName() {
        return name;
    }

    /**
     * Returns the raw text unparsed; callers must turn it into separate addresses themselves.
     */
    public String getCarousel() {
        return carousel;
    }

    public String getFare() {
        return fare;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getAddress() {
        return address;
    }

    public String getDetails() {
        return details;
    }

    public String getSeat() {
        return seat;
    }
}
