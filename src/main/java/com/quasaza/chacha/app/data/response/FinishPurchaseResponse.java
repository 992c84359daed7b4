/*
 * Maps the reply to finishing a purchase and turns it into a PurchaseResult through the static
 * convert. The parsed money and the per-product counts are copied across unchanged. The first_buy
 * flag, together with the current user's account age, picks a buy-type label.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.data.PurchaseResult;
import com.google.gson.annotations.SerializedName;

public class FinishPurchaseResponse extends BaseResponse {

    @SerializedName("money")
    private int money;

    @SerializedName("first_buy")
    private boolean isFirstBuy;

    /**
     * Balances of the coin products after the purchase, each under its product type's name.
     */
    @SerializedName("unlock_like_profile")
    private int likeMeCoin;

    @SerializedName("reconnect")
    private int reconnectCoin;

    @SerializedName("spotlight")
    private int spotlightCoin;

    @SerializedName("super_message")
    private int superMessage;

    public int getMoney() {
        return money;
    }

    /**
     * Label choice: first_buy true and currentUser.isLessOneDayCreate() true gives first pay day1;
     * first_buy true otherwise gives first pay non day1; first_buy false gives rebuy. currentUser
     * is dereferenced only in the first-buy branch, while response is read on every path.
     */
    public static PurchaseResult convert(OldUser currentUser, FinishPurchaseResponse response) {
        PurchaseResult result = new PurchaseResult();
        result.setMoney(response.getMoney());
        result.setLikeMeCoin(response.likeMeCoin);
        result.setReconnectCoin(response.reconnectCoin);
        result.setSpotlightCoin(response.spotlightCoin);
        result.setSuperMessage(response.superMessage);

        if (response.isFirstBuy) {
            if (currentUser.isLessOneDayCreate()) {
                result.setBuyType("first pay day1");
            } else {
                result.setBuyType("first pay non day1");
            }
        } else {
            result.setBuyType("rebuy");
        }
        return result;
    }
}
