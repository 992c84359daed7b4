/*
 * Sends one product identifier for a free purchase; the Java field proName is written to the JSON
 * key product_id.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class BuyFreeRequest extends BaseRequest {

    @SerializedName("product_id")
    private String proName;

    public void setProName(String proName) {
        this.proName = proName;
    }

    @Override
    public String toString() {
        return "BuyFreeRequest{" +
                "proName='" + proName + '\'' +
                '}';
    }
}
