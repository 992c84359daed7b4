/*
 * Request body that sends a purchase's price info as a JSON object, together with the raw purchase
 * data string and its signature string. It is filled through setters and serialized by Gson under
 * the keys shown.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.JsonObject;
import com.google.gson.annotations.SerializedName;

public class GooglePlayCallbackRequest extends BaseRequest {
    @SerializedName("priceInfo")
    private JsonObject priceInfo;
    @SerializedName("purchaseData")
    private String purchaseData;
    @SerializedName("dataSignature")
    private String dataSignature;

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public void setPriceInfo(JsonObject priceInfo) {
        this.priceInfo = priceInfo;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    /**
     * Strings are wrapped in single quotes. priceInfo is printed through JsonObject's own
     * toString, so it appears as JSON text.
     */
    @Override
    public String toString() {
        return "GooglePlayCallbackRequest{" +
                "priceInfo=" + priceInfo +
                ", purchaseData='" + purchaseData + '\'' +
                ", dataSignature='" + dataSignature + '\'' +
                '}';
    }
}
