package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

/**
 * Turns one account switch (field) on or off.
 */
public class SaveAccountSwitchRequest extends BaseRequest {
    @SerializedName("field")
    private String field;

    @SerializedName("value")
    private boolean value;

    public void setField(String field) {
        this.field = field;
    }

    public void setValue(boolean value) {
        this.value = value;
    }
}
