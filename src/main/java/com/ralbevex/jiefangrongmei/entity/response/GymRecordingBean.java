/*
 * One gym application record. Its own id, status, type, consumption, time and number sit beside
 * the gym's id, name, address and carousel images. All ten fields are strings with getters only.
 * status and type carry codes that this class does not interpret.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 健身房申请记录
 */
public class GymRecordingBean {

    private String id;
    private String gymId;
    private String status;
    private String type;
    private String consumption;
    private String gname;
    private String createTime;
    private String number;
    private String address;
    private String carousel;

    public String getId() {
        return id;
    }

    public String getGymId() {
        return gymId;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public String getConsumption() {
        return consumption;
    }

    public String getGname() {
        return gname;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getNumber() {
        return number;
    }

    public String getAddress() {
        return address;
    }

    public String getCarousel() {
        return carousel;
    }
}
