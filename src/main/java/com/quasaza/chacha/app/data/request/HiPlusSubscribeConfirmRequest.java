/*
 * Request body confirming a subscription purchase: a store type, the raw purchase data string and
 * a nested params object.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class HiPlusSubscribeConfirmRequest extends BaseRequest {
    /**
     * Defaults to google and has no setter, so every instance sends that value.
     */
    @SerializedName("store_type")
    String storeType = "google";
    @SerializedName("purchase_data")
    String purchase_data;
    @SerializedName("params")
    private SubscribeRequestParam param;

    public void setParam(SubscribeRequestParam param) {
        this.param = param;
    }

    public void setPurchase_data(String purchase_data) {
        this.purchase_data = purchase_data;
    }

    /**
     * Serialized under params as an object holding store_enter, which the caller sets through
     * setStoreEnter.
     */
    public static class SubscribeRequestParam {
        @SerializedName("store_enter")
        private String storeEnter;

        public void setStoreEnter(String storeEnter) {
            this.storeEnter = storeEnter;
        }
    }
}
