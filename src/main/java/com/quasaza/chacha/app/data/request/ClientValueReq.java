/*
 * Pairs a key taken from the ValueType enum with a string value. The enum therefore fixes which
 * keys a caller can send.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ClientValueReq extends BaseRequest {

    @SerializedName("key")
    ValueType key;

    @SerializedName("value")
    String value;

    public ValueType getKey() {
        return key;
    }

    public void setKey(ValueType key) {
        this.key = key;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Gson writes an enum constant by its name, so renaming a constant changes the key string that
     * is sent.
     */
    public enum ValueType {
        one_life_time,
        td_id,
        shumei_device_id;
    }
}
