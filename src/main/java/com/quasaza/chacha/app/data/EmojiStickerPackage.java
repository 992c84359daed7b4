/*
 * Holds one sticker package as Gson reads it: its id, localized titles, icon and the stickers it
 * contains. status has no serialized name, so Gson fills it from a JSON key spelled status, and
 * isShow works out visibility from that value.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class EmojiStickerPackage {

    /**
     * Each entry is a full EmojiSticker, the same type that EmojiStickerDao stores.
     */
    @SerializedName("emoji")
    private List<EmojiSticker> mEmojiStickerList;

    @SerializedName("gid")
    private int gid;

    @SerializedName("titles")
    private Map<String, String> titles;

    @SerializedName("icon")
    private String packageIcon;

    /**
     * isShow returns true only when this is 1. Any other value, including 0 when the key is
     * absent, makes it return false.
     */
    private int status;

    public List<EmojiSticker> getEmojiStickerList() {
        return mEmojiStickerList;
    }

    public int getGid() {
        return gid;
    }

    public String getPackageIcon() {
        return packageIcon;
    }

    public int getStatus() {
        return status;
    }

    public Map<String, String> getTitles() {
        return titles;
    }

    public boolean isShow() {
        return 1 == getStatus();
    }

    public void setEmojiStickerList(List<EmojiSticker> mEmojiStickerList) {
        this.mEmojiStickerList = mEmojiStickerList;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public void setPackageIcon(String packageIcon) {
        this.packageIcon = packageIcon;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitles(Map<String, String> titles) {
        this.titles = titles;
    }

    @Override
    public String toString() {
        return "EmojiStickerPackage{" +
                "gid=" + gid +
                ", titles=" + titles +
                ", packageIcon='" + packageIcon + '\'' +
                ", mEmojiStickerList=" + mEmojiStickerList +
                ", status=" + status +
                '}';
    }
}
