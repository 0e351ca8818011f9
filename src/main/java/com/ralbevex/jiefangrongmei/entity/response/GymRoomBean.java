/*
 * One gym: id, name, address, carousel images, start and end times and a details text, all kept as
 * strings. It implements Serializable, so a whole instance can be written out and read back as one
 * object.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.io.Serializable;

/**
 * 健身房
 */
public class GymRoomBean implements Serializable {

    private String id;
    private String name;
    private String address;
    private String carousel;
    private String startTime;
    private String endTime;
    private String details;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddress() {
        return address;
    }

    public String getCarousel() {
        return carousel;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getDetails() {
        return details;
    }
}
