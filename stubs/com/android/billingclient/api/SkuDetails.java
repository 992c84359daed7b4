// Stand-in for Google Play Billing (com.android.billingclient.api): an in-app product (older API), read from its JSON. The stand-in
// never reports one; b() and c() are the names the app's code calls getPrice and getSku by.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
    private final JSONObject json;

    public SkuDetails(String jsonSkuDetails) throws JSONException {
        json = new JSONObject(jsonSkuDetails);
    }

    public String getSku() {
        return json.optString("productId");
    }

    public String getPrice() {
        return json.optString("price");
    }

    public String getPriceCurrencyCode() {
        return json.optString("price_currency_code");
    }

    public String b() {
        return getPrice();
    }

    public String c() {
        return getSku();
    }
}
