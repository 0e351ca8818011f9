/*
 * Holds one String flag with a getter and setter; it is null until set, and its values are
 * unchecked.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 是否实名
 */
public class RealNameBean {

    private String isRealName;

    public String getIsRealName() {
        return isRealName;
    }

    public void setIsRealName(String isRealName) {
        this.isRealName = isRealName;
    }
}
