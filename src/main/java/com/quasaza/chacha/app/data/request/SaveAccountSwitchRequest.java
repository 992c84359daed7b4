package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Saves one on/off account setting, named by field.
 */
public class SaveAccountSwitchRequest extends BaseRequest {
    @SerializedName("field")
    private String field;
    @SerializedName("value")
    private boolean value;

    public String getField() {
        return field;
    }

    public void setField(String field) {
        this.field = field;
    }

    public boolean getValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
