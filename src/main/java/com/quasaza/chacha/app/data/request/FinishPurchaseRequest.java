/*
 * Collects a store purchase result for sending: product type, transaction token, purchase data
 * with its signature, store type and store entry, plus a make-up flag. Gson maps each field to a
 * snake_case JSON key. The class has only setters, so the app writes it but never reads it back.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class FinishPurchaseRequest extends BaseRequest {
    @SerializedName("product_type")
    private String productType;
    @SerializedName("transaction_token")
    private String transactionToken;
    @SerializedName("purchase_data")
    private String purchaseData;
    /**
     * The Java name differs from the JSON key, so setDataSignature fills the "signature" field.
     */
    @SerializedName("signature")
    private String dataSignature;
    @SerializedName("store_type")
    private String storeType;
    @SerializedName("store_enter")
    private String storeEnter;
    /**
     * A primitive boolean, so it is sent as false when setMakeUp is never called.
     */
    @SerializedName("make_up")
    private boolean makeUp;

    public void setDataSignature(String dataSignature) {
        this.dataSignature = dataSignature;
    }

    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }

    public void setProductType(String productType) {
        this.productType = productType;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public void setStoreEnter(String storeEnter) {
        this.storeEnter = storeEnter;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setTransactionToken(String transactionToken) {
        this.transactionToken = transactionToken;
    }
}
