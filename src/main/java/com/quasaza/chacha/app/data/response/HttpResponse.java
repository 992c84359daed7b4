/*
 * Wraps an API reply: a status code from "result", a "message", a payload of type T under "data"
 * and optional analytics. Gson fills the payload type from the declared type argument.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class HttpResponse<T> {

    @SerializedName("result")
    private Integer code;

    @SerializedName("message")
    private String msg;

    @SerializedName("data")
    private T data;

    @SerializedName("analytics")
    private AnalyticsResponse analyticsResponse;

    public Integer getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public AnalyticsResponse getAnalyticsResponse() {
        return analyticsResponse;
    }

    /**
     * A code of 0 means success, and any other value means failure.
     */
    public boolean isSuccess() {
        return code.intValue() == 0;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "code=" + code +
                ", msg=" + msg +
                ", data=" + data +
                ", analytics=" + analyticsResponse +
                '}';
    }
}
