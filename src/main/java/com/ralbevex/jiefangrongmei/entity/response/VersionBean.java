/*
 * Version information: a url and a details text, both read-only strings.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 版本信息
 */
public class VersionBean {

    private String url;
    private String details;

    public String getUrl() {
        return url;
    }

    public String getDetails() {
        return details;
    }
}
