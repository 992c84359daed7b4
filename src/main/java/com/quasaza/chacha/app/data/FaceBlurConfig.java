/*
 * Gson model for a countdown value plus a sticker image and sticker key.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class FaceBlurConfig {

    @SerializedName("countdown")
    private long blurTime;
    @SerializedName("sticker_img")
    private String stickerImg;
    @SerializedName("sticker_key")
    private String stickerKey;

    /**
     * Returns the stored countdown multiplied by 1000 as a long, so 5 becomes 5000.
     */
    public long getBlurTime() {
        return blurTime * 1000L;
    }

    public String getStickerImg() {
        return stickerImg;
    }

    public String getStickerKey() {
        return stickerKey;
    }

}
