/*
 * Gson model of one region choice: key, full and short names, a popularity figure read from heat,
 * and a nested TextMatchPrice. Every field has a setter, so instances can also be built by hand.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

public class TextMatchRegionOption {
    @SerializedName("key")
    private String regionKey;
    @SerializedName("name")
    private String regionName;
    @SerializedName("short")
    private String regionShortName;
    /**
     * The JSON key heat fills the field named hot; the SerializedName value must stay in step with
     * the server key.
     */
    @SerializedName("heat")
    private int hot;
    @SerializedName("price")
    private TextMatchPrice price;

    public int getHot() {
        return hot;
    }

    public TextMatchPrice getPrice() {
        return price;
    }

    public String getRegionKey() {
        return regionKey;
    }

    public String getRegionName() {
        return regionName;
    }

    public String getRegionShortName() {
        return regionShortName;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setPrice(TextMatchPrice price) {
        this.price = price;
    }

    public void setRegionKey(String regionKey) {
        this.regionKey = regionKey;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public void setRegionShortName(String regionShortName) {
        this.regionShortName = regionShortName;
    }

    @Override
    public String toString() {
        // price prints through TextMatchPrice.toString, which is not overridden, so it shows as
        // the class name and a hash.
        return "TextMatchRegionOption{" +
                "regionKey='" + regionKey + '\'' +
                ", regionName='" + regionName + '\'' +
                ", regionShortName='" + regionShortName + '\'' +
                ", hot=" + hot +
                ", price=" + price +
                '}';
    }
}
