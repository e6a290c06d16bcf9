// Stand-in for the Alipay SDK's PayTask: no wallet is reached, every payment ends unpaid unless a test sets it paid.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/** Runs a payment for an order string and answers with the SDK's result map. */
public final class PayTask {

    /** Result status the next payments answer with; "6001" is the SDK's "cancelled by the user". */
    public static volatile String resultStatus = "6001";

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Answers resultStatus, memo and result; result carries the order string only when paid ("9000"). */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", resultStatus);
        result.put("memo", "9000".equals(resultStatus) ? "" : "用户中途取消");
        result.put("result", "9000".equals(resultStatus) ? orderInfo : "");
        return result;
    }
}
