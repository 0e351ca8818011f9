/*
 * Maps any throwable from a request stream to an ApiException that carries one of the numeric
 * codes below and the original message, so subscribers only have to handle a single error type.
 */
package com.ralbevex.jiefangrongmei.network.exception;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import org.json.JSONException;

/**
 * 功能：统一的异常处理
 */
public class CustomException {

    // 未知错误
    public static final int UNKNOWN = 1000;
    //解析错误
    public static final int PARSE_ERROR = 1001;
    //网络错误
    public static final int NETWORK_ERROR = 1002;
    //协议出错
    public static final int HTTP_ERROR = 1003;

    /**
     * Checks run in order. JSON or text parse failures give PARSE_ERROR. Connection, unknown-host
     * and timeout failures give NETWORK_ERROR. Everything else gives UNKNOWN. e must not be null,
     * because its message is read in every branch.
     */
    public static ApiException handleException(Throwable e) {
        ApiException ex;
        if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {
            ex = new ApiException(PARSE_ERROR, e.getMessage());
            return ex;
        } else   if (e instanceof ConnectException){
            ex = new ApiException(NETWORK_ERROR, e.getMessage());
            return ex;
        }else   if (e instanceof UnknownHostException||e instanceof SocketTimeoutException){
            ex = new ApiException(NETWORK_ERROR, e.getMessage());
            return ex;
        }else {
            ex = new ApiException(UNKNOWN, e.getMessage());
            return ex;
        }
    }

}
