/*
 * Parses a gift-sending reply and turns some of its fields into flags. Two of the support flags
 * are boxed Booleans, so an absent key stays null, and the isNotSupport methods report null as
 * false. The other two flags are primitives and read false when their keys are absent.
 */
package com.quasaza.chacha.app.data.response;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class SendGiftResponse extends BaseResponse {

    @SerializedName("money")
    int money;
    @SerializedName("gem_type")
    String gemsType;
    @SerializedName("send_gift_id")
    String uniqueId;
    @SerializedName("pay_method")
    String payMethod;

    @SerializedName("gift_number")
    int giftNumber;
    @SerializedName("supportGift")
    Boolean supportGift;
    @SerializedName("support_gift_v2")
    Boolean supportGift2;
    @SerializedName("support_conv_gift")
    boolean supportConvGift;
    @SerializedName("support_config_gift")
    boolean supportConfigGift;
    @SerializedName("used_bp_ticket_id")
    int usedCouponId;

    public String getGemsType() {
        return gemsType;
    }

    public int getGiftNumber() {
        return giftNumber;
    }

    public int getMoney() {
        return money;
    }

    public String getPayMethod() {
        return payMethod;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public boolean isPackageGift() {
        // TextUtils.equals accepts a null payMethod, so a reply with no pay_method gives false
        // instead of throwing.
        return TextUtils.equals(payMethod, "package_gift");
    }

    public boolean isNotSupportGift() {
        // For example, supportGift null gives false, TRUE gives false and FALSE gives true.
        return supportGift != null && !supportGift;
    }

    public boolean isNotSupportGift2() {
        return  supportGift2 != null && !supportGift2;
    }

    public boolean isSupportConvGift() {
        return supportConvGift;
    }

    public boolean isSupportConfigGift() {
        return supportConfigGift;
    }

    public int getUsedCouponId() {
        return usedCouponId;
    }

}
