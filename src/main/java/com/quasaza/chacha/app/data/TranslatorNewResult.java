/*
 * Response wrapper holding a status code, a message and a list of translation entries; its getters
 * return empty values in place of missing ones.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.response.TranslatorNewResponse;

import java.util.ArrayList;
import java.util.List;

public class TranslatorNewResult {

    private int code;
    private String msg;
    private List<TranslatorNewResponse> data;

    public int getCode() {
        return code;
    }

    public List<TranslatorNewResponse> getData() {
        // When data is null this returns a new empty list each time, so items added to it are not
        // stored in the result.
        return data == null ? new ArrayList<>() : data;
    }

    public String getMsg() {
        return msg == null ? "" : msg;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setData(List<TranslatorNewResponse> data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        // A null message is stored as an empty string, which keeps getMsg's fallback consistent.
        this.msg = msg == null ? "" : msg;
    }
}
