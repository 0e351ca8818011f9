/*
 * Generic envelope for server replies. T is the payload type, so this one class wraps every
 * response bean. All fields are read-only, and code and total read 0 when absent.
 */
package com.ralbevex.jiefangrongmei.network.response;

/**
 * 服务器返回的统一格式：code 为 0 表示成功，msg 为说明，data 为数据，total 为分页总数
 */
public class BaseResponse<T> {

    private int code;
    private String msg;
    private T data;
    private int total;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public int getTotal() {
        return total;
    }
}
