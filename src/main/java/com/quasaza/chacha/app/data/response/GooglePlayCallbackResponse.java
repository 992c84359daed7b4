/*
 * Holds the server's reply to a Google Play purchase callback as read by Gson, and turns it into a
 * PurchaseResult whose buy type depends on whether this was the first purchase and on how new the
 * account is.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.google.gson.annotations.SerializedName;

public class GooglePlayCallbackResponse extends BaseResponse {

    @SerializedName("money")
    private String money;

    @SerializedName("first_buy")
    private boolean isFirstBuy;

    public String getMoney() {
        return money;
    }

    public boolean isFirstBuy() {
        return isFirstBuy;
    }

    public static PurchaseResult convert(OldUser user, GooglePlayCallbackResponse response) {
        PurchaseResult result = new PurchaseResult();
        // Integer.valueOf throws NumberFormatException when money is null or is not a decimal
        // integer string, so a reply without a numeric amount fails here.
        result.setMoney(Integer.valueOf(response.getMoney()));
        String buyType = "rebuy";
        if (response.isFirstBuy) {
            if (user.isLessOneDayCreate()) {
                buyType = "first pay day1";
            } else {
                buyType = "first pay non day1";
            }
        }
        result.setBuyType(buyType);
        return result;
    }

    @Override
    public String toString() {
        return "GooglePlayCallbackResponse{" +
                "money='" + money + '\'' +
                ", isFirstBuy=" + isFirstBuy +
                '}';
    }
}
