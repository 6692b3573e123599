// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app), a billing service that no registry here
// serves: payV2 answers unpaid, as when the user cancels in Alipay (resultStatus "6001"); only a test's
// own call to answerPaid() makes the next payment answer paid ("9000").
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static volatile boolean paid;

    public PayTask(Activity activity) {
    }

    /** For tests only: the next payV2 answers paid. */
    public static void answerPaid() {
        paid = true;
    }

    /** Pays the signed order string; the result map holds resultStatus, result and memo. */
    public synchronized Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        boolean ok = paid;
        paid = false;
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", ok ? "9000" : "6001");
        result.put("result", ok ? "{\"alipay_trade_app_pay_response\":{\"code\":\"10000\",\"msg\":\"Success\"}}" : "");
        result.put("memo", ok ? "" : "用户中途取消");
        return result;
    }
}
