/*
 * A booking record with the booker's name and phone, a time range, an amount, an image, a room
 * type id, an address and a people count. status and type are string codes. Apart from the two
 * values noted on their fields, this class gives them no meaning. All fields are read-only.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 会议室预约记录
 */
public class HydropowerRecordBean {

    private String number;
    private String mName;
    private String phonenumber;
    private String startTime;
    private String endTime;
    private String amount;
    private String image;
    // 2：已支付
    private String status;
    private String roomTypeId;
    // 1：已发布票务
    private String type;
    private String address;
    private String peopleNumber;

    public String getNumber() {
        return number;
    }

    /**
     * The getter is spelled getmName rather than getMName, so callers must use this exact name.
     */
    public String getmName() {
        return mName;
    }

    public String getPhonenumber() {
        return phonenumber;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getAmount() {
        return amount;
    }

    public String getImage() {
        return image;
    }

    public String getStatus() {
        return status;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    public String getType() {
        return type;
    }

    public String getAddress() {
        return address;
    }

    public String getPeopleNumber() {
        return peopleNumber;
    }
}
