/*
 * Holds a total count plus a list of Data records, each with amount, time, type, card number and
 * staff balance as strings. There are only getters and setters and no checks, so values keep
 * whatever form they are given.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.util.List;

/**
 * 账单详情
 */
public class BillDetailList {

    /**
     * Kept apart from data; nothing here checks that it matches data's size, and it is 0 until
     * set.
     */
    private int total;
    /**
     * Null until setData is called, so iterating it before then throws NullPointerException.
     */
    private List<Data> data;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    /**
     * Static, so it can be built without a BillDetailList instance; every field is a String and
     * starts null.
     */
    public static class Data {

        private String amountOfConsumption;
        private String consumptionTime;
        private String consumptionType;
        private String personnelCardNumber;
        // 员工余额
        private String staffBalance;

        public String getStaffBalance() {
            return staffBalance;
        }

        public void setStaffBalance(String staffBalance) {
            this.staffBalance = staffBalance;
        }

        public String getPersonnelCardNumber() {
            return personnelCardNumber;
        }

        public void setPersonnelCardNumber(String personnelCardNumber) {
            this.personnelCardNumber = personnelCardNumber;
        }

        public String getConsumptionType() {
            return consumptionType;
        }

        public void setConsumptionType(String consumptionType) {
            this.consumptionType = consumptionType;
        }

        public String getConsumptionTime() {
            return consumptionTime;
        }

        public void setConsumptionTime(String consumptionTime) {
            this.consumptionTime = consumptionTime;
        }

        public String getAmountOfConsumption() {
            return amountOfConsumption;
        }

        public void setAmountOfConsumption(String amountOfConsumption) {
            this.amountOfConsumption = amountOfConsumption;
        }
    }
}
