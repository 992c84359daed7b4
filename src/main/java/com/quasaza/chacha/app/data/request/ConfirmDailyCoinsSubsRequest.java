/*
 * Request body for confirming a purchase: a make-up flag, raw purchase data, and store entry and
 * store type strings.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ConfirmDailyCoinsSubsRequest extends BaseRequest {

    @SerializedName("make_up")
    private boolean makeUp;
    /**
     * This field is package-private and named with an underscore, so its setter is
     * setPurchase_data. The key sent is purchase_data either way.
     */
    @SerializedName("purchase_data")
    String purchase_data;
    @SerializedName("store_enter")
    private String storeEnter;
    @SerializedName("store_type")
    private String storeType;

    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }

    public void setPurchase_data(String purchase_data) {
        this.purchase_data = purchase_data;
    }

    public void setStoreEnter(String storeEnter) {
        this.storeEnter = storeEnter;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }
}
