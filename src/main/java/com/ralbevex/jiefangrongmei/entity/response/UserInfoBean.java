/*
 * Profile of a user: id, real name, phone, avatar, company, roles, two authentication flags, and a
 * balance stored in inCircles. Roles arrive as a list of RoleBean entries. getRoles returns that
 * stored list itself, so it is null when absent. The authentication flags are strings whose values
 * are not interpreted in this class.
 */
package com.ralbevex.jiefangrongmei.entity.response;

import java.util.List;

/**
 * 用户信息
 */
public class UserInfoBean {

    private String userId;
    private String realName;
    private String phoneNumber;
    private String avatar;
    private String companyName;
    private List<RoleBean> roles;
    private String isAuthentication;
    private String isFaceAuthentication;
    // 余额
    private String inCircles;

    public String getUserId() {
        return userId;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhoneNumber() {
        return phoneNumber;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getCompanyName() {
        return companyName;
    }

    public List<RoleBean> getRoles() {
        return roles;
    }

    public String getIsAuthentication() {
        return isAuthentication;
    }

    public String getIsFaceAuthentication() {
        return isFaceAuthentication;
    }

    public String getInCircles() {
        return inCircles;
    }

    /**
     * Pairs a role key with a role name; both are read-only strings.
     */
    public static class RoleBean {

        private String roleKey;
        private String roleName;

        public String getRoleKey() {
            return roleKey;
        }

        public String getRoleName() {
            return roleName;
        }
    }
}
