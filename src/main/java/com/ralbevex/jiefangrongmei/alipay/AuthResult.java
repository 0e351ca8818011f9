/*
 * Turns the map from an Alipay authorization call into its status, result and memo, then pulls
 * result_code out of the result string. The constructor does all the parsing, and the getters only
 * read fields. A field stays null when the map, its key or the result_code item is missing.
 */
package com.ralbevex.jiefangrongmei.alipay;

import java.util.Map;

/**
 * 支付宝授权结果：Map 中的 resultStatus、result、memo，以及 result 里 "&" 分隔的 result_code。
 * resultStatus 为 9000 且 resultCode 为 200 表示授权成功
 */
public class AuthResult {

    private String resultStatus;
    private String result;
    private String memo;
    private String resultCode;

    /**
     * @param removeBrackets 是否去掉 result 中各项值两端的引号
     */
    public AuthResult(Map<String, String> rawResult, boolean removeBrackets) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
        if (result == null) {
            return;
        }
        // Example: result "success=true&result_code=200&auth_code=x" splits on "&" into three
        // items, and resultCode becomes "200". If result_code appears more than once, the last one
        // wins.
        for (String item : result.split("&")) {
            if (item.startsWith("result_code=")) {
                String value = item.substring("result_code=".length());
                if (removeBrackets) {
                    // With quotes, result_code="200" becomes 200.
                    value = removeQuotes(value);
                }
                resultCode = value;
            }
        }
    }

    /**
     * Removes at most one quote from each end, and checks each end on its own. An unbalanced "200
     * still loses its leading quote.
     */
    private static String removeQuotes(String value) {
        if (value.startsWith("\"")) {
            value = value.substring(1);
        }
        if (value.endsWith("\"")) {
            value = value.substring(0, value.length() - 1);
        }
        return value;
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    @Override
    public String toString() {
        return "resultCode={" + resultCode + "}; resultStatus={" + resultStatus + "}; memo={" + memo
                + "}; result={" + result + "}";
    }
}
