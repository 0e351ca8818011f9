/*
 * Upload response holding only the stored file's URL string.
 */
package com.ralbevex.jiefangrongmei.entity.response;

/**
 * 身份证图片上传结果
 */
public class UploadImageBean {

    private String fileUrl;

    public String getFileUrl() {
        return fileUrl;
    }
}
