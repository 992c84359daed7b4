/*
 * One gift-wall entry. id is mapped from JSON, while the Gift object and number have setters and
 * would be filled by Gson under their field names.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.google.gson.annotations.SerializedName;

public class GiftWallGroupItem {

    @SerializedName("id")
    private int id;

    private Gift mGift;

    private int number;

    public Gift getGift() {
        return mGift;
    }

    public int getId() {
        return id;
    }

    public int getNumber() {
        return number;
    }

    public void setGift(Gift mGift) {
        this.mGift = mGift;
    }

    public void setNumber(int number) {
        this.number = number;
    }

}
