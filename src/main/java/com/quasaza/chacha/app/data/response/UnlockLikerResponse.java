/*
 * Gson model for the reply to unlocking a liker's profile: the unlock_like_profile count, whether
 * the unlock succeeded, and a money amount.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class UnlockLikerResponse extends BaseResponse {

    @SerializedName("unlock_like_profile")
    private int likeMeCoin;

    @SerializedName("unlocked")
    private boolean unlocked;

    @SerializedName("money")
    private int money;

    public int getLikeMeCoin() {
        return likeMeCoin;
    }

    public boolean isUnlocked() {
        return unlocked;
    }

    public int getMoney() {
        return money;
    }

    /**
     * These setters let callers overwrite the parsed money and unlocked values after
     * deserialization.
     */
    public void setMoney(int money) {
        this.money = money;
    }

    public void setUnlocked(boolean unlocked) {
        this.unlocked = unlocked;
    }

}
