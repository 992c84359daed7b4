/*
 * Reads the single "money" integer of an unban payment reply, which is 0 when the key is missing.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class PayToUnban2Response extends BaseResponse {

    @SerializedName("money")
    private int money;

    public int getMoney() {
        return money;
    }

}
