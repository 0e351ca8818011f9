/*
 * Upload response holding only the uploaded video's url string.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 视频上传结果
 */
public class UploadVideoBean {

    private String url;

    public String getUrl() {
        return url;
    }
}
