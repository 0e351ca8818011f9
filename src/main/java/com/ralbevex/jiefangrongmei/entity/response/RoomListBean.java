/*
 * One list entry for a room, with id, name, room type id, images, people count, address, price and
 * remarks, all read-only strings.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 会议室/演播室列表
 */
public class RoomListBean {

    private String id;
    private String name;
    private String roomTypeId;
    // 多张图片以 | 分隔
    private String image;
    private String peopleNumber;
    private String address;
    private String price;
    private String remarks;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getRoomTypeId() {
        return roomTypeId;
    }

    /**
     * Returns the raw joined string. Because split takes a regex, it must be split on "\\|"; for
     * example "a.jpg|b.jpg" then yields two names.
     */
    public String getImage() {
        return image;
    }

    public String getPeopleNumber() {
        return peopleNumber;
    }

    public String getAddress() {
        return address;
    }

    public String getPrice() {
        return price;
    }

    public String getRemarks() {
        return remarks;
    }
}
