// Stand-in for the Alipay SDK's com.alipay.sdk.app.EnvUtils (the SDK, a billing service, is not
// available to this build). It only records which Alipay environment the app asked for.
package com.alipay.sdk.app;

public class EnvUtils {
    public enum EnvEnum {
        ONLINE,
        SANDBOX
    }

    private static EnvEnum sEnv = EnvEnum.ONLINE;

    public static void setEnv(EnvEnum env) {
        sEnv = env;
    }
}
