/*
 * Checks RxTransformer.handleResult on upstreams built from Gson-parsed BaseResponse JSON or from
 * thrown errors. A code of 0 passes responses through unchanged, any other code becomes an
 * ApiException with the server's code and msg, and transport or parse failures become
 * ApiExceptions carrying a CustomException code.
 */
package com.ralbevex.jiefangrongmei.network;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.ralbevex.jiefangrongmei.network.exception.ApiException;
import com.ralbevex.jiefangrongmei.network.exception.CustomException;
import com.ralbevex.jiefangrongmei.network.response.BaseResponse;
import com.ralbevex.jiefangrongmei.network.response.RxTransformer;

import org.junit.Test;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import io.reactivex.Observable;
import io.reactivex.observers.TestObserver;

import static org.junit.Assert.assertEquals;

public class RxTransformerTest {

    private static BaseResponse<String> response(String json) {
        return new Gson().fromJson(json, new TypeToken<BaseResponse<String>>() {}.getType());
    }

    /**
     * Expects the transformed stream to emit no value and end in an error; get(0) fails the test
     * when no error arrived, and the cast fails it when the error is not an ApiException.
     */
    private static ApiException errorOf(Observable<BaseResponse<String>> upstream) {
        TestObserver<BaseResponse<String>> observer =
                upstream.compose(RxTransformer.<String>handleResult()).test();
        observer.assertNoValues();
        return (ApiException) observer.errors().get(0);
    }

    @Test
    public void codeZeroPassesWithOrWithoutData() {
        BaseResponse<String> withData = response("{\"code\":0,\"msg\":\"ok\",\"data\":\"x\"}");
        BaseResponse<String> noData = response("{\"code\":0,\"msg\":\"ok\"}");
        // Both responses must arrive in order and the stream must complete, so a missing data
        // field is not treated as a failure.
        Observable.just(withData, noData).compose(RxTransformer.<String>handleResult()).test()
                .assertValues(withData, noData).assertComplete();
    }

    @Test
    public void otherCodeReachesSubscriberWithServersCodeAndMsg() {
        ApiException e = errorOf(Observable.just(response("{\"code\":401,\"msg\":\"验证码错误\"}")));
        assertEquals(401, e.getCode());
        assertEquals("验证码错误", e.getMessage());
    }

    @Test
    public void transportAndParseErrorsAreMapped() {
        // Each failure type maps to one code: a JSON parse error to PARSE_ERROR; a refused
        // connection, an unknown host and a timeout to NETWORK_ERROR; anything else to UNKNOWN.
        assertEquals(CustomException.PARSE_ERROR, errorOf(Observable.error(new JsonParseException("bad json"))).getCode());
        assertEquals(CustomException.NETWORK_ERROR, errorOf(Observable.error(new ConnectException("refused"))).getCode());
        assertEquals(CustomException.NETWORK_ERROR, errorOf(Observable.error(new UnknownHostException("nohost"))).getCode());
        assertEquals(CustomException.NETWORK_ERROR, errorOf(Observable.error(new SocketTimeoutException("slow"))).getCode());
        assertEquals(CustomException.UNKNOWN, errorOf(Observable.error(new IllegalStateException("other"))).getCode());
    }
}
