/*
 * Result of a company check: a code type string plus the matched department's id and name, all
 * read-only.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 缴费公司校验结果
 */
public class JudgeCompanyBean {

    private String codeType;
    private String deptId;
    private String deptName;

    public String getCodeType() {
        return codeType;
    }

    public String getDeptId() {
        return deptId;
    }

    public String getDeptName() {
        return deptName;
    }
}
