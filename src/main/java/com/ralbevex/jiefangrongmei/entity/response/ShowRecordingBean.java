/*
 * One performance order record. It holds an id, order number, status, two names (name and pname),
 * a time range, amount, carousel, pay type, address, phone and create time. All thirteen fields
 * are read-only strings. payType and any status values besides the one noted on the field are not
 * interpreted here.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 演出订单
 */
public class ShowRecordingBean {

    private String id;
    private String number;
    // 2：已支付
    private String status;
    private String name;
    private String pname;
    private String startTime;
    private String endTime;
    private String amount;
    private String carousel;
    private String payType;
    private String address;
    private String phone;
    private String createTime;

    public String getId() {
        return id;
    }

    public String getNumber() {
        return number;
    }

    public String getStatus() {
        return status;
    }

    public String getName() {
        return name;
    }

    public String getPname() {
        return pname;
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

    public String getCarousel() {
        return carousel;
    }

    public String getPayType() {
        return payType;
    }

    public String getAddress() {
        return address;
    }

    public String getPhone() {
        return phone;
    }

    public String getCreateTime() {
        return createTime;
    }
}
