/*
 * Builds RxJava transformers that turn a server response envelope into either a plain success or
 * an error. Each transformer first replaces any upstream error with the ApiException from
 * CustomException.handleException. It then flat-maps each response: code 0 passes through
 * unchanged, and any other code becomes an ApiException with the server's code and message.
 * handleResult serves BaseResponse and handleResult2 serves BaseResponse2 the same way.
 */
package com.ralbevex.jiefangrongmei.network.response;

import com.ralbevex.jiefangrongmei.network.exception.ApiException;
import com.ralbevex.jiefangrongmei.network.exception.CustomException;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.functions.Function;

/**
 * 功能：Transform操作符，统一处理服务器返回的错误
 */
public class RxTransformer {

    /**
     * onErrorResumeNext sits before flatMap, so only transport and parsing errors are translated.
     * An ApiException raised for a non-zero code is emitted as it is. For example, a response with
     * code 401 and message "expired" reaches the subscriber as ApiException(401, "expired").
     */
    public static <T> ObservableTransformer<BaseResponse<T>, BaseResponse<T>> handleResult() {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction<T>())
                .flatMap(new ResponseFunction<T>());
    }

    private static class ResponseFunction<T>
            implements Function<BaseResponse<T>, ObservableSource<BaseResponse<T>>> {
        @Override
        public ObservableSource<BaseResponse<T>> apply(BaseResponse<T> baseResponse) throws Exception {
            //属性解析
            int code = baseResponse.getCode();
            String msg = baseResponse.getMsg();
            // Data may be null even when code is 0. Both branches emit the response unchanged, so
            // callers must check getData themselves.
            if (code == 0) {
                if (baseResponse.getData() != null) {
                    return Observable.just(baseResponse);
                } else {
                    return Observable.just(baseResponse);
                }
            } else {
                return Observable.error(new ApiException(code, msg));
            }
        }
    }

    /**
     * 统一处理异常
     *
     * @param <T>
     */
    private static class ErrorResumeFunction<T>
            implements Function<Throwable, ObservableSource<? extends BaseResponse<T>>> {
        @Override
        public ObservableSource<BaseResponse<T>> apply(Throwable throwable) throws Exception {
            // This always ends the stream with an error and never with a substitute response.
            return Observable.error(CustomException.handleException(throwable));
        }
    }


    /**
     * Same pipeline as handleResult, for responses of type BaseResponse2.
     */
    public static <T> ObservableTransformer<BaseResponse2<T>, BaseResponse2<T>> handleResult2() {
        return upstream -> upstream.onErrorResumeNext(new ErrorResumeFunction2<T>())
                .flatMap(new ResponseFunction2<T>());
    }

    private static class ResponseFunction2<T>
            implements Function<BaseResponse2<T>, ObservableSource<BaseResponse2<T>>> {
        @Override
        public ObservableSource<BaseResponse2<T>> apply(BaseResponse2<T> baseResponse) throws Exception {
            //属性解析
            int code = baseResponse.getCode();
            String msg = baseResponse.getMsg();
            if (code == 0) {
                if (baseResponse.getMsg() != null) {
                    return Observable.just(baseResponse);
                } else {
                    return Observable.just(baseResponse);
                }
            } else {
                return Observable.error(new ApiException(code, msg));
            }
        }
    }

    /**
     * 统一处理异常
     *
     * @param <T>
     */
    private static class ErrorResumeFunction2<T>
            implements Function<Throwable, ObservableSource<? extends BaseResponse2<T>>> {
        @Override
        public ObservableSource<BaseResponse2<T>> apply(Throwable throwable) throws Exception {
            return Observable.error(CustomException.handleException(throwable));
        }
    }
}
