/*
 * Gift bundle mapped by Gson from JSON: a sale price, the price before discount, an icon, banners,
 * localized titles and a list of contained gifts. Each contained gift is only an id and a count,
 * so the full Gift has to be looked up elsewhere. Both classes implement Serializable and fix
 * their serialVersionUID, so stored or passed serialized forms stay compatible while fields are
 * unchanged.
 */
package com.quasaza.chacha.app.mvp.sendGift.data;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 礼物包裹，即礼物套餐
 */
public class GiftParcel implements Serializable {

    @SerializedName("orig_price") private int origPrice;           // 打折前礼物价格
    @SerializedName("price") private int price;                    // 礼物包裹售价
    /**
     * Each entry is a gift id with its count, read from JSON keys "id" and "number".
     */
    @SerializedName("gifts") private List<GiftParcelItem> giftIdList;    // 礼物内含礼物列表
    @SerializedName("icon") private String icon;
    @SerializedName("titles") private LanguageText titles;
    @SerializedName("banners") private List<String> banners;
    @SerializedName("id") private int id;

    public List<String> getBanners() {
        return banners;
    }

    public List<GiftParcelItem> getGiftIdList() {
        return giftIdList;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public int getOrigPrice() {
        return origPrice;
    }

    public int getPrice() {
        return price;
    }

    public LanguageText getTitles() {
        return titles;
    }

    private static final long serialVersionUID = -62831930219267603L;

    /**
     * 礼物包裹内含的单一礼物定义
     */
    public static class GiftParcelItem implements Serializable {
        private static final long serialVersionUID = -4190838965007592056L;
        @SerializedName("id")
        private int id;                                             // 礼物id
        @SerializedName("number")
        private int count;                                          // 数量

        public int getCount() {
            return count;
        }

        public int getId() {
            return id;
        }
    }
}
