/*
 * Login response holding a token and a user id, both read-only strings.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 登录结果
 */
public class LoginBean {

    private String token;
    private String userId;

    public String getToken() {
        return token;
    }

    public String getUserId() {
        return userId;
    }
}
