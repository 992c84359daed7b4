package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Error body of the SMS verification service: a positive code means the request failed, with the
 * server's message for it. A body without these keys reads as code 0 (no error).
 */
public class ErrorResponse {

    @SerializedName("error_code")
    private int errorCode;

    @SerializedName("error_message")
    private String errorMessage;

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    @Override
    public String toString() {
        return "ErrorResponse{errorCode=" + errorCode + ", errorMessage='" + errorMessage + "'}";
    }
}
