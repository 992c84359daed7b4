/*
 * Ticket kinds, mapped by Gson from numeric codes. Each kind carries a popup key string, which is
 * empty for kinds that have none.
 */
package com.quasaza.chacha.app.modules.backpack.data;

import com.google.gson.annotations.SerializedName;

public enum TicketType {
    @SerializedName("0")
    Remote_All(""),
    @SerializedName("1")
    CallCoupon("LAST_CALL_COUPON_POPUP"),
    @SerializedName("2")
    ProductVoucher("LAST_PRODUCT_VOUCHER_POPUP"),
    @SerializedName("3")
    GiftCoupon("LAST_GIFT_COUPON_POPUP"),
    @SerializedName("4")
    PrimeTrial("LAST_PRIME_TRIAL_POPUP"),
    @SerializedName("5")
    AvatarFrame(""),
    @SerializedName("6")
    ChatBubble(""),
    @SerializedName("7")
    UnlimitedMatch(""),
    @SerializedName("101")
    All(""),
    /**
     * The trailing comma before the semicolon is legal Java.
     */
    @SerializedName("102")
    PrimeTrialAndUnlimitedMatch(""),;

    private final String lastPopupkey;

    TicketType(String lastPopupkey) {
        this.lastPopupkey = lastPopupkey;
    }

    /**
     * Returns "" rather than null for kinds with no key.
     */
    public String getLastPopupkey() {
        return lastPopupkey;
    }
}
