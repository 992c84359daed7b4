/*
 * Display model for one cell in a gift grid, holding an icon, a title, a subtitle and flags for
 * the red dot, gem icon and placeholder. It wraps either a Gift or a GiftParcel in item. The
 * static converters fill it from either source, and updateGiftInfo recomputes the subtitle and gem
 * flag when a gift's count or price changes. getPlaceholder builds an empty cell marked only as a
 * placeholder.
 */
package com.quasaza.chacha.app.mvp.sendGift.data;

import com.quasaza.chacha.R;
import com.quasaza.chacha.app.util.ResourceUtil;

@SuppressWarnings("unchecked")
public class GiftInfo<T> {
    /**
     * {@link Gift#id}
     */
    private int id;
    private String icon;
    private String title;
    /**
     * The source object, Gift or GiftParcel depending on which converter built this.
     */
    private T item;
    private String label;
    private String subtitle;
    private boolean isShowRedDot;
    private boolean isPlaceholder;
    /**
     * Whether the subtitle should be shown with a gem icon; updateGiftInfo turns it off for owned
     * counts and free gifts.
     */
    private boolean isShowGem;

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public T getItem() {
        return item;
    }

    @Deprecated
    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPlaceholder() {
        return isPlaceholder;
    }

    public boolean isShowGem() {
        return isShowGem;
    }

    public boolean isShowRedDot() {
        return isShowRedDot;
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
        isPlaceholder = placeholder;
    }

    public void setShowGem(boolean showGem) {
        isShowGem = showGem;
    }

    public void setShowRedDot(boolean showRedDot) {
        isShowRedDot = showRedDot;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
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

    public static GiftInfo<Gift> convertGift(Gift gift, boolean showRedDot) {
        // Title comes from getTitle, so it is already localized when the gift has a language pack.
        GiftInfo<Gift> intent = new GiftInfo<>();
        intent.setId(gift.getId());
        intent.setIcon(gift.getIcon());
        intent.setTitle(gift.getTitle());
        // 处理价格显示
        updateGiftInfo(gift, intent);
        intent.setItem(gift);
        intent.setShowRedDot(showRedDot);
        intent.setLabel(gift.getLabel());
        return intent;
    }

    /**
     * 更新数量或价格显示
     */
    public static void updateGiftInfo(Gift gift, GiftInfo intent) {
        // Owned gifts show their count instead of a price: boughtCount 3 gives subtitle "x3" and
        // no gem.
        if (gift.getBoughtCount() > 0) {
            intent.setSubtitle(String.format("x%1$s", gift.getBoughtCount()));
            intent.setShowGem(false);
        } else {
            // Free is judged by the base price, not the coupon price: price 0 shows the free
            // string, while price 100 with a coupon at 80 shows "80" with a gem.
            boolean isFree = gift.getPrice() <= 0;
            intent.setSubtitle(isFree ? ResourceUtil.getString(R.string.post_view_free) : String.valueOf(gift.getNowPrice()));
            intent.setShowGem(!isFree);
        }
    }

    public static GiftInfo<GiftParcel> convertGiftParcel(GiftParcel giftParcel, boolean showRedDot) {
        GiftInfo<GiftParcel> intent = new GiftInfo<>();
        intent.setId(giftParcel.getId());
        intent.setIcon(giftParcel.getIcon());
        // Parcels without titles get an empty string rather than null.
        intent.setTitle(giftParcel.getTitles() != null ? giftParcel.getTitles().getLabel() : "");
        // Uses the parcel's sale price, not origPrice, and always shows the gem.
        intent.setSubtitle(String.valueOf(giftParcel.getPrice()));
        intent.setShowGem(true);
        intent.setItem(giftParcel);
        intent.setShowRedDot(showRedDot);
        return intent;
    }

    public static GiftInfo getPlaceholder() {
        // Raw type with no item or id; callers tell it apart by isPlaceholder.
        GiftInfo intent = new GiftInfo();
        intent.setPlaceholder(true);
        return intent;
    }
}
