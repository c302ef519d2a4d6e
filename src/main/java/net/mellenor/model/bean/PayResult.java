package net.mellenor.model.bean;

import java.util.Map;

/**
 * The result map of the Alipay SDK. resultStatus is the status code (9000 paid), result the
 * JSON reply to verify and memo the message.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
