// Replacement (stubs/) of the Alipay SDK's PayTask, which no registry serves: a plain stand-in that never pays.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Answers every payment as cancelled by the user (resultStatus "6001"), except the one answer a
 * test sets beforehand with setNextAnswer.
 */
public class PayTask {
    private static volatile Map<String, String> nextAnswer;

    public PayTask(Activity activity) {
    }

    /** For tests: the next payV2 call answers this resultStatus and result, once. */
    public static void setNextAnswer(String resultStatus, String result) {
        nextAnswer = answer(resultStatus, result, "");
    }

    /** The result map keyed "resultStatus", "result" and "memo". */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> given = nextAnswer;
        nextAnswer = null;
        return given != null ? given : answer("6001", "", "用户取消");
    }

    private static Map<String, String> answer(String resultStatus, String result, String memo) {
        Map<String, String> map = new HashMap<>();
        map.put("resultStatus", resultStatus);
        map.put("result", result);
        map.put("memo", memo);
        return map;
    }
}
