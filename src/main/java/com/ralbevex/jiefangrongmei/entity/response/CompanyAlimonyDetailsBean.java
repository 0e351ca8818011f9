/*
 * Holds quantity and state strings for water, electricity and property, plus a property overdue
 * time and a code type. The fields are independent, with plain getters and setters and no checks,
 * so every value is null until set.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 公司缴费详情信息
 */
public class CompanyAlimonyDetailsBean {

    /**
     * Each quantity and its state are set separately, and nothing keeps them consistent, so one
     * may be null while the other is set.
     */
    private String waterQuantity;
    private String waterState;
    private String electricQuantity;
    private String electricState;
    private String propertyQuantity;
    private String propertyState;
    /**
     * Stored as text, so any date comparison needs parsing first.
     */
    private String propertyOverdueTime;
    /**
     * The same field name appears in WaterInquireBean; nothing here links the two or limits its
     * values.
     */
    private String codeType;

    public String getWaterQuantity() {
        return waterQuantity;
    }

    public void setWaterQuantity(String waterQuantity) {
        this.waterQuantity = waterQuantity;
    }

    public String getWaterState() {
        return waterState;
    }

    public void setWaterState(String waterState) {
        this.waterState = waterState;
    }

    public String getElectricQuantity() {
        return electricQuantity;
    }

    public void setElectricQuantity(String electricQuantity) {
        this.electricQuantity = electricQuantity;
    }

    public String getElectricState() {
        return electricState;
    }

    public void setElectricState(String electricState) {
        this.electricState = electricState;
    }

    public String getPropertyQuantity() {
        return propertyQuantity;
    }

    public void setPropertyQuantity(String propertyQuantity) {
        this.propertyQuantity = propertyQuantity;
    }

    public String getPropertyState() {
        return propertyState;
    }

    public void setPropertyState(String propertyState) {
        this.propertyState = propertyState;
    }

    public String getPropertyOverdueTime() {
        return propertyOverdueTime;
    }

    public void setPropertyOverdueTime(String propertyOverdueTime) {
        this.propertyOverdueTime = propertyOverdueTime;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }
}
