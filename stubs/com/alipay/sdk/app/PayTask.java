// Stand-in for the Alipay SDK's PayTask (the SDK is not served here; see README.md). It never pays:
// an order is answered as by a user who leaves the cashier (resultStatus 6001), an empty order as a
// failed payment (4000). Like the real one it blocks its (worker) thread until it answers.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    public final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * Answers at once, without opening any cashier, and ignores showPayLoading.
     */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        boolean noOrder = orderInfo == null || orderInfo.isEmpty();
        result.put("resultStatus", noOrder ? "4000" : "6001");
        result.put("result", "");
        result.put("memo", noOrder ? "order missing" : "cancelled by the user");
        return result;
    }
}
