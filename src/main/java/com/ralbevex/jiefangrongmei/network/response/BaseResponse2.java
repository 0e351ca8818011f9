package com.ralbevex.jiefangrongmei.network.response;

/**
 * 只有 code 和 msg 的返回格式（RxTransformer.handleResult2 使用）
 */
public class BaseResponse2<T> {

    private int code;
    private String msg;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
