package com.telriren.mobrisk;

/**
 * An API sign result: the sign text, a status code (0 when signed) and the message that came with it.
 */
public class TDAPISignResult {
    private final String apiSign;
    private final int code;
    private final String message;

    public TDAPISignResult(String apiSign, int code, String message) {
        this.apiSign = apiSign;
        this.code = code;
        this.message = message;
    }

    public String getApiSign() {
        return apiSign;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
