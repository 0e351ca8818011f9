/*
 * Wraps a list of visitor registrations. Each VisitorBean holds the visitor's name, phone, ID card
 * number, party size, department id, purpose, date, status and photo URL as strings, plus an int
 * failure. The wrapper is not Serializable but VisitorBean is, so single entries can be serialized
 * on their own while the wrapper cannot.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.io.Serializable;
import java.util.List;

/**
 * 访客登记列表
 */
public class VisitorRecordBean {

    private List<VisitorBean> data;

    public List<VisitorBean> getData() {
        return data;
    }

    public static class VisitorBean implements Serializable {

        private String id;
        private String visitorName;
        private String phoneNumber;
        private String idCardNumber;
        /**
         * The party size is a string, so it must be parsed before any arithmetic; for example "3"
         * needs Integer.parseInt to become 3.
         */
        private String visitorPersonCount;
        private String deptId;
        private String visitPurpose;
        private String createDate;
        /**
         * failure is the only int field, and it reads 0, the int default, when it was never
         * filled.
         */
        private int failure;
        private String status;
        private String visitorPhotoUrl;

        public String getId() {
            return id;
        }

        public String getVisitorName() {
            return visitorName;
        }

        public String getPhoneNumber() {
            return phoneNumber;
        }

        public String getIdCardNumber() {
            return idCardNumber;
        }

        public String getVisitorPersonCount() {
            return visitorPersonCount;
        }

        public String getDeptId() {
            return deptId;
        }

        public String getVisitPurpose() {
            return visitPurpose;
        }

        public String getCreateDate() {
            return createDate;
        }

        public int getFailure() {
            return failure;
        }

        public String getStatus() {
            return status;
        }

        public String getVisitorPhotoUrl() {
            return visitorPhotoUrl;
        }
    }
}
