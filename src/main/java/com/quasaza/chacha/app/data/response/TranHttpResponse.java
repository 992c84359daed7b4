/*
 * A generic envelope holding a numeric code, a message and a payload of type T, which Gson fills
 * from the "code", "msg" and "data" keys.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class TranHttpResponse<T> {

    @SerializedName("code")
    private Integer code;

    @SerializedName("msg")
    private String msg;

    @SerializedName("data")
    private T data;

    public Integer getCode() {
        return code;
    }

    public T getData() {
        return data;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * Compares the unboxed code with zero: 0 counts as success, any other value as failure.
     */
    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "HttpResponse{" +
                "code=" + code +
                ", msg=" + msg +
                ", data=" + data +
                '}';
    }

}
