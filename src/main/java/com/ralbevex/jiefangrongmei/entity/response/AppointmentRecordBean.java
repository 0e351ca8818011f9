/*
 * One time slot already booked that day. Its start and end are kept as strings and read through
 * getters.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 当天已预约的时间段
 */
public class AppointmentRecordBean {

    private String startTime;
    private String endTime;

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }
}
