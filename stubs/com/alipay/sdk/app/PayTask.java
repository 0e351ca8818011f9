// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (the SDK, a billing service, is not
// available to this build). No payment can be made through it: payV2 always answers unpaid, with
// resultStatus "6001" (the user cancelled).
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers the order with a result map of resultStatus, result and memo: "6001" (not paid).
     * Called off the main thread, like the real one.
     */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "用户中途取消");
        return result;
    }
}
