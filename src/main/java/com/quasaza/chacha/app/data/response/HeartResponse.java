package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * The heartbeat's bare answer (not wrapped in HttpResponse): a code, 0 when the beat was taken,
 * and a message.
 */
public class HeartResponse {
    @SerializedName("code")
    private int code = -1;
    @SerializedName("message")
    private String message;

    public boolean isSuccess() {
        return code == 0;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "HeartResponse{code=" + code + ", message='" + message + "'}";
    }
}
