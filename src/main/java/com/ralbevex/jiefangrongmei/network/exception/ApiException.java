/*
 * Unchecked exception that carries an int code beside its message, so handlers can branch on
 * getCode. The code is final and cannot change after construction.
 */
package com.ralbevex.jiefangrongmei.network.exception;

/**
 * 接口错误：服务器返回的错误码和说明，或 CustomException 归类后的本地异常
 */
public class ApiException extends RuntimeException {

    private final int code;

    public ApiException(int code, String msg) {
        super(msg);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
