package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * One notification switch of the settings screen: its key (index), the title shown, and its value
 * as the server and updateSetting keep it ("true"/"false"; "1" also reads as on).
 */
public class NotificationsSetting {
    @SerializedName("index")
    private String index;
    @SerializedName("tittle")
    private String tittle;
    @SerializedName("value")
    private String value;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getTittle() {
        return tittle;
    }

    public void setTittle(String tittle) {
        this.tittle = tittle;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean getState() {
        return "true".equalsIgnoreCase(value) || "1".equals(value);
    }

    @Override
    public String toString() {
        return "NotificationsSetting{index='" + index + "', tittle='" + tittle + "', value='" + value + "'}";
    }
}
