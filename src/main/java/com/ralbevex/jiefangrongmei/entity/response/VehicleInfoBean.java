/*
 * Holds one vehicle's number plate string, read-only.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 车辆信息
 */
public class VehicleInfoBean {

    private String numberPlate;

    public String getNumberPlate() {
        return numberPlate;
    }
}
