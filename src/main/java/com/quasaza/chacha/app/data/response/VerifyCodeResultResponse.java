/*
 * Decodes a code-verification result holding a numeric result and a data string, and derives
 * success from the number.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class VerifyCodeResultResponse extends BaseResponse{
    @SerializedName("result")
    private int result;

    @SerializedName("data")
    private String data;

    public String getData() {
        return data;
    }

    public int getResultCode() {
        return result;
    }

    /**
     * Only a result of exactly 1 counts as success, so 0, 2 or any other value reads as failure.
     * getResultCode still returns the raw number.
     */
    public boolean isSuccess() {
        return result == 1;
    }

    public void setData(String data) {
        this.data = data;
    }

    public void setResultCode(int result) {
        this.result = result;
    }

    @Override
    public String toString() {
        return "VerifyCodeResultResponse{" +
                "result=" + result +
                ", data='" + data + '\'' +
                '}';
    }
}
