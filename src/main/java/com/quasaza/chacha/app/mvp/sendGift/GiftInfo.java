package com.quasaza.chacha.app.mvp.sendGift;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.data.AppConfigInformation;
import com.quasaza.chacha.app.mvp.sendGift.data.GiftParcel;
import com.quasaza.chacha.app.util.ResourceUtil;

/**
 * One cell of an 8-slot page. T is the gift or parcel shown in the cell. A placeholder has only
 * the placeholder flag set, so its item is null and its id is 0.
 */
public class GiftInfo<T> {
    private int id;
    private String title;
    private String icon;
    private boolean showPrice;
    private boolean placeholder;
    private String price;
    private T item;
    private boolean redDot;
    private String label;

    public static GiftInfo<AppConfigInformation.Gift> of(AppConfigInformation.Gift gift, boolean redDot) {
        GiftInfo<AppConfigInformation.Gift> giftInfo = new GiftInfo<>();
        giftInfo.setId(gift.getId());
        giftInfo.setIcon(gift.getIcon());
        giftInfo.setTitle(gift.getTitle());
        fillPrice(gift, giftInfo);
        giftInfo.setItem(gift);
        giftInfo.setRedDot(redDot);
        giftInfo.setLabel(gift.getLabel());

        return giftInfo;
    }

    public static GiftInfo<GiftParcel> ofParcel(GiftParcel parcel, boolean redDot) {
        GiftInfo<GiftParcel> giftInfo = new GiftInfo<>();
        giftInfo.setId(parcel.getId());
        giftInfo.setIcon(parcel.getIcon());
        // A parcel without titles gets an empty title rather than null.
        giftInfo.setTitle(parcel.getTitles() != null ? parcel.getTitles().getLabel() : "");
        giftInfo.setPrice(String.valueOf(parcel.getPrice()));
        // Parcels always show their price, even when it is 0.
        giftInfo.setShowPrice(true);
        giftInfo.setItem(parcel);
        giftInfo.setRedDot(redDot);

        return giftInfo;
    }

    public static GiftInfo placeholder(){
        GiftInfo info = new GiftInfo();
        info.setPlaceholder(true);
        return info;
    }

    // Bought gifts show their count; otherwise the price, or a "free" text for gifts without price.
    public static void fillPrice(AppConfigInformation.Gift gift, GiftInfo giftInfo) {
        // With 3 bought the cell shows "x3" and no price.
        if (gift.getBoughtCount() > 0) {
            giftInfo.setPrice(String.format("x%1$s", gift.getBoughtCount()));
            giftInfo.setShowPrice(false);
        } else {
            // Whether a gift is free is decided by getPrice(), but the price displayed is
            // getNowPrice(). A gift with price 0 shows the free text with showPrice false.
            boolean free = gift.getPrice() <= 0;
            giftInfo.setPrice(free ? ResourceUtil.getString(R.string.free) : String.valueOf(gift.getNowPrice()));
            giftInfo.setShowPrice(!free);
        }
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public T getItem() {
        return item;
    }

    public String getLabel() {
        return label;
    }

    public String getPrice() {
        return price;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaceholder() {
        return placeholder;
    }

    public boolean isShowPrice() {
        return showPrice;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setItem(T item) {
        this.item = item;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setPlaceholder(boolean placeholder) {
        this.placeholder = placeholder;
    }

    public void setShowPrice(boolean showPrice) {
        this.showPrice = showPrice;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "GiftInfo{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", item=" + item +
                '}';
    }
}
