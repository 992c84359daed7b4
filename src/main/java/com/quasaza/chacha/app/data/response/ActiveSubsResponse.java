package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.quasaza.chacha.app.data.Subscription;

import java.util.List;

/**
 * The user's active subscriptions, as Subscription/Active/get and the receipt validators return
 * them. Null when the key is absent.
 */
public class ActiveSubsResponse extends BaseResponse {
    @SerializedName("subscriptions")
    private List<Subscription> subscriptionList;

    public List<Subscription> getSubscriptionList() {
        return subscriptionList;
    }
}
