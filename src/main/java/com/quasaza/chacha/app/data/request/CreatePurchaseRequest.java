/*
 * Request body describing a purchase: product id, store entry and store type, a make-up flag and a
 * float value.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class CreatePurchaseRequest extends BaseRequest {

    @SerializedName("make_up")
    private boolean makeUp;

    @SerializedName("product_id")
    private String productId;

    @SerializedName("store_enter")
    private String storeEnter;

    @SerializedName("store_type")
    private String storeType;

    /**
     * A float keeps about seven significant digits. For example, 16777217 is stored as 16777216,
     * so larger amounts are rounded.
     */
    @SerializedName("value")
    private float value;


    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setStoreEnter(String storeEnter) {
        this.storeEnter = storeEnter;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setValue(float value) {
        this.value = value;
    }
}
