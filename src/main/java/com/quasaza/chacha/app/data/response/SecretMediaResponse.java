/*
 * Parses a "media" object together with the "money" integer and the "gem_type" string of the
 * reply. setMedia and setMoney let callers overwrite the first two after parsing.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.Media;
import com.google.gson.annotations.SerializedName;

public class SecretMediaResponse extends BaseResponse {

    @SerializedName("media")
    private Media media;

    @SerializedName("money")
    private int money;

    @SerializedName("gem_type")
    private String gemsType;

    public String getGemsType() {
        return gemsType;
    }

    public Media getMedia() {
        return media;
    }

    public int getMoney() {
        return money;
    }

    public void setMedia(Media media) {
        this.media = media;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    /**
     * Logs only media and money, so gemsType does not appear in the output.
     */
    @Override
    public String toString() {
        return "SecretMediaResponse{" +
                "media=" + media +
                ", money=" + money +
                '}';
    }
}
