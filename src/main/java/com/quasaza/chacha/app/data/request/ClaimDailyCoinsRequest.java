/*
 * Request body with a product id and a timezone value.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class ClaimDailyCoinsRequest extends BaseRequest {

    @SerializedName("product_id")
    String productId;

    /**
     * Declared as a float, unlike the int timezone in AccountBaseRequest, so a fractional value
     * such as 5.5 is kept rather than cut to 5.
     */
    @SerializedName("timezone")
    float timezone;

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public void setTimezone(float timezone) {
        this.timezone = timezone;
    }
}
