/*
 * Wraps a list of Dept entries, each a read-only pair of department id and name. getData returns
 * the stored list itself, so it is null when the data was never filled.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.util.List;

/**
 * 公司列表
 */
public class CompanyInfosBean {

    private List<Dept> data;

    public List<Dept> getData() {
        return data;
    }

    public static class Dept {

        private String deptId;
        private String deptName;

        public String getDeptId() {
            return deptId;
        }

        public String getDeptName() {
            return deptName;
        }
    }
}
