// Stand-in for Google Play Billing (com.android.billingclient.api): a purchase, read from its JSON as Play gives it. The stand-in never
// reports one; the short names are those the app's code calls the getters by.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Purchase {
    public static final class PurchaseState {
        public static final int UNSPECIFIED_STATE = 0;
        public static final int PURCHASED = 1;
        public static final int PENDING = 2;

        private PurchaseState() {
        }
    }

    private final String originalJson;
    private final String signature;
    private final JSONObject json;

    public Purchase(String jsonPurchaseInfo, String signature) throws JSONException {
        this.originalJson = jsonPurchaseInfo;
        this.signature = signature;
        this.json = new JSONObject(jsonPurchaseInfo);
    }

    public String getOrderId() {
        return json.optString("orderId", null);
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public List<String> getProducts() {
        List<String> out = new ArrayList<>();
        JSONArray ids = json.optJSONArray("productIds");
        if (ids != null) {
            for (int i = 0; i < ids.length(); i++) {
                out.add(ids.optString(i));
            }
        } else if (json.has("productId")) {
            out.add(json.optString("productId"));
        }
        return out;
    }

    public int getPurchaseState() {
        return json.optInt("purchaseState", 1) == 4 ? PurchaseState.PENDING : PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return json.optString("token", json.optString("purchaseToken"));
    }

    public String getSignature() {
        return signature;
    }

    public boolean isAcknowledged() {
        return json.optBoolean("acknowledged", true);
    }

    public String a() {
        return getOrderId();
    }

    public String b() {
        return getOriginalJson();
    }

    public List<String> c() {
        return getProducts();
    }

    public int d() {
        return getPurchaseState();
    }

    public String e() {
        return getPurchaseToken();
    }

    public String f() {
        return getSignature();
    }

    public boolean g() {
        return isAcknowledged();
    }

    @Override
    public String toString() {
        return "Purchase. Json: " + originalJson;
    }
}
