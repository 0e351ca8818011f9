/*
 * Builds one shared Retrofit client and hands out its ApiService. initialize must run first,
 * because getApi reads mRetrofit, which stays null until then and would throw
 * NullPointerException. Every request passes through the logging interceptor and then one that
 * adds a Token header before it is sent.
 */
package com.ralbevex.jiefangrongmei.network;

import com.ralbevex.jiefangrongmei.app.GlobalFun;
import com.ralbevex.jiefangrongmei.network.api.ApiService;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitManager {

    private static RetrofitManager mInstance;
    /**
     * Static, so calling initialize again replaces it for every caller, but an ApiService already
     * created keeps the old client.
     */
    private static Retrofit mRetrofit;
    private static volatile ApiService mApiService;


    // 双重检查的懒汉单例
    public static RetrofitManager getInstance() {
        if (mInstance == null) {
            synchronized (RetrofitManager.class) {
                if (mInstance == null) {
                    mInstance = new RetrofitManager();
                }
            }
        }
        return mInstance;
    }

    /**
     * Connect timeout is left at OkHttp's default; only write and read are set to 30 seconds.
     */
    public void initialize() {
        // 日志拦截器在 Token 拦截器之前，日志中不会出现 Token
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .writeTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(getLogInterceptor())
                .addInterceptor(getRequestInterceptor())
                .build();
        // Responses are parsed with Gson, API methods can return RxJava 2 types, and the base URL
        // comes from the api.url system property when it is set.
        mRetrofit = new Retrofit.Builder()
                .client(okHttpClient)
                .baseUrl(System.getProperty("api.url", "https://api.example/"))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public ApiService getApi() {
        if (mApiService == null) {
            synchronized (ApiService.class) {
                mApiService = mRetrofit.create(ApiService.class);
            }
        }
        return mApiService;
    }

    // 日志拦截器
    private static Interceptor getLogInterceptor() {
        HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
        interceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        return interceptor;
    }

    // 设置 Token
    private static Interceptor getRequestInterceptor() {
        Interceptor interceptor = chain -> {
            Request original = chain.request();

            // The token is read on every request, so a new token is used without rebuilding the
            // client; addHeader appends, so a Token header already on the request is kept as well.
            Request request = original.newBuilder()
                    .addHeader("Token", GlobalFun.getToken())
                    .build();
            return chain.proceed(request);
        };
        return interceptor;
    }

}
