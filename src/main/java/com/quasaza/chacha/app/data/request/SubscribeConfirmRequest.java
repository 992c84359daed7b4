/*
 * Request body that confirms a store purchase. It holds a product id, a store type, the raw
 * purchase data, a scene, a purchase type, a ticket id, a make-up flag and a nested params object
 * with a store entry string. Callers fill it through setters, and Gson writes each field under its
 * annotated key.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class SubscribeConfirmRequest extends BaseRequest {
    @SerializedName("product_id")
    private String productId;
    @SerializedName("store_type")
    private String storeType;
    /**
     * Package-private and named in snake_case, like the key it maps to, and ticketId below is
     * package-private too.
     */
    @SerializedName("purchase_data")
    String purchase_data;
    @SerializedName("scene")
    private String scene;
    @SerializedName("purchase_type")
    private int purchaseType;
    @SerializedName("ticket_id")
    long ticketId;
    @SerializedName("params")
    private SubscribeRequestParam param;
    /**
     * A boolean defaults to false, so a request built without setMakeUp carries make_up as false.
     */
    @SerializedName("make_up")
    private boolean makeUp;

    public void setMakeUp(boolean makeUp) {
        this.makeUp = makeUp;
    }

    public void setParam(SubscribeRequestParam param) {
        this.param = param;
    }

    public void setProductId(String productID) {
        this.productId = productID;
    }

    public void setPurchaseType(int purchaseType) {
        this.purchaseType = purchaseType;
    }

    public void setPurchase_data(String purchase_data) {
        this.purchase_data = purchase_data;
    }

    public void setScene(String scene) {
        this.scene = scene;
    }

    public void setStoreType(String storeType) {
        this.storeType = storeType;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    /**
     * Static nested class, so it can be built before the outer request, and it is serialized as
     * the object under "params" with the single key "store_enter".
     */
    public static class SubscribeRequestParam {
        @SerializedName("store_enter")
        private String storeEnter;

        public void setStoreEnter(String storeEnter) {
            this.storeEnter = storeEnter;
        }
    }
}
