// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK, a billing service, is not
// available to this build). No payment can be made through it: payV2 answers unpaid, with
// resultStatus "6001" (the user cancelled). Only tests may switch it to answer "9000" (paid),
// with setPaidForTests.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean sPaidForTests;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * FOR TESTS ONLY: makes payV2 answer "9000" (paid) while true. App code must never call it.
     */
    public static void setPaidForTests(boolean paid) {
        sPaidForTests = paid;
    }

    /**
     * Answers the order with a result map of resultStatus, result and memo: "6001" (not paid)
     * unless a test has set it to paid. Called off the main thread, like the real one.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        if (sPaidForTests) {
            result.put("resultStatus", "9000");
            result.put("result", "");
            result.put("memo", "");
        } else {
            result.put("resultStatus", "6001");
            result.put("result", "");
            result.put("memo", "用户中途取消");
        }
        return result;
    }
}
