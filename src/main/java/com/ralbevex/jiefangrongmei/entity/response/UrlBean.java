/*
 * Holds a single url string returned after a file upload.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 文件上传结果
 */
public class UrlBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
