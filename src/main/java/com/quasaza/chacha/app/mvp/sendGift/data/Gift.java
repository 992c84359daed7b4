/*
 * Gift definition mapped from JSON by Gson, with a price, an optional coupon, localized titles and
 * animation and video sources. It also carries state for the current user: bought count, remaining
 * discount uses and price, and ask-for-gift state. getNowPrice and getTitle derive display values
 * from the coupon and the language pack. Two gifts are equal when their ids match, whatever their
 * other fields hold.
 */
package com.quasaza.chacha.app.mvp.sendGift.data;

import android.text.TextUtils;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.modules.backpack.data.GiftCouponTicket;
import com.google.gson.annotations.SerializedName;

/**
 * Gift definition
 */
public class Gift implements Cloneable {

    private int id;
    private String title;
    private String icon;
    private String lottie;
    /**
     * When non-null, getTitle and getTitleEn prefer its text over title.
     */
    private LanguageText titles; // 多语言

    private int boughtCount; // 购买数量

    private String label;

    @SerializedName("label_url")
    private String labelUrl;

    /**
     * When set, getNowPrice returns its discount price and getCouponExpire its expiry.
     */
    private GiftCouponTicket couponTicket; // 礼物的折扣券
    private boolean enableConvUse; // 是否允许在会话中使用
    @SerializedName("mp4")
    private String mp4;

    /**
     * 支付方式
     *
     * @see com.quasaza.chacha.app.AppConstant.GiftPayMethod
     */
    private AppConstant.GiftPayMethod payMethod = AppConstant.GiftPayMethod.none;

    public Gift() {
    }

    @Override
    public Gift clone() {
        Gift clone = new Gift(this);
        // 需要重置语言包，否则用同一个对象
        if (titles != null) {
            // LanguageText implements Cloneable, so Object.clone does not throw here; if it did,
            // the copy would keep the shared titles object.
            try {
                clone.setTitles(titles.clone());
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
        }
        return clone;
    }

    /**
     * Shallow copy: couponTicket and titles are shared references, not copies; ticketId and isAsk
     * are not copied and keep their defaults.
     */
    public Gift(Gift gift) {
        this.id = gift.getId();
        this.price = gift.getPrice();
        this.credit = gift.getCredit();
        this.title = gift.getTitle();
        this.icon = gift.getIcon();
        this.lottie = gift.getLottie();
        this.titles = gift.getTitles();
        this.boughtCount = gift.getBoughtCount();
        this.label = gift.getLabel();
        this.labelUrl = gift.getLabelUrl();
        this.couponTicket = gift.getCouponTicket();
        this.payMethod = gift.getPayMethod();
        this.enableConvUse = gift.isEnableConvUse();
        this.mp4 = gift.getMp4();
        this.discountNumber = gift.getDiscountNumber();
        this.discountPrice = gift.getDiscountPrice();
    }

    public int getBoughtCount() {
        return boughtCount;
    }

    public String getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    // region price/credit

    private int price;
    private int credit;

    public int getCredit() {
        return credit;
    }

    public void setCredit(int credit) {
        this.credit = credit;
    }

    public int getPrice() {
        return price;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public int getNowPrice() {
        // 优先返回优惠券的当前价格
        if (couponTicket != null) {
            // Price 100 with a coupon whose discount price is 80 returns 80; discountPrice on this
            // gift is not consulted.
            return couponTicket.getDiscountPrice();
        }
        return price;
    }
    // endregion

    public String getTitle() {
        // Uses the text for the app language and falls back to title when that text is null or
        // empty.
        if (titles != null) {
            String t = titles.getLabel();
            return TextUtils.isEmpty(t) ? title : t;
        } else {
            return title;
        }
    }

    public String getTitleEn() {
        // 事件回传需要用统一的英文
        if (titles != null) {
            String t = titles.getEn();
            return TextUtils.isEmpty(t) ? title : t;
        } else {
            return title;
        }
    }

    public String getAnalyticsName() {
        // English title "Rose" gives "gift_Rose"; with no titles, the plain title is used.
        return "gift_" + getTitleEn();
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getLabelUrl() {
        return labelUrl;
    }

    public String getLottie() {
        return lottie;
    }

    public void setLottie(String lottie) {
        this.lottie = lottie;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setBoughtCount(int boughtCount) {
        this.boughtCount = boughtCount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public LanguageText getTitles() {
        return titles;
    }

    public void setTitles(LanguageText titles) {
        this.titles = titles;
    }

    public GiftCouponTicket getCouponTicket() {
        return couponTicket;
    }

    public void setCouponTicket(GiftCouponTicket ticket) {
        this.couponTicket = ticket;
    }

    /**
     * 取优惠券的过期时间，没有优惠券则视为永远不过期
     */
    public long getCouponExpire() {
        return null != couponTicket ? couponTicket.getExpireAt() : Long.MAX_VALUE;
    }

    public boolean isEnableConvUse() {
        return enableConvUse;
    }

    public void setEnableConvUse(boolean enable) {
        this.enableConvUse = enable;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof Gift)) return false;

        Gift gift = (Gift) obj;
        return getId() == gift.getId();
    }

    @Override
    public int hashCode() {
        return getId();
    }

    public AppConstant.GiftPayMethod getPayMethod() {
        return payMethod;
    }

    public void setPayMethod(AppConstant.GiftPayMethod payMethod) {
        this.payMethod = payMethod;
    }

    // region Ask for Gift
    private String ticketId; // 请求礼物的消息对应的Ticket ID

    public String getTicketId() {
        return ticketId;
    }

    public void setTicketId(String ticketId) {
        this.ticketId = ticketId;
    }

    private boolean isAsk;

    public boolean isAsk() {
        return isAsk;
    }

    public void setAsk(boolean ask) {
        // Turning ask off also clears ticketId, so a gift that is no longer asked for keeps no
        // ticket.
        if (!ask) {
            setTicketId(null);
        }
        isAsk = ask;
    }

    // endregion

    // region discount (from the user's gift discount info)
    private int discountNumber; // 剩余折扣次数
    private int discountPrice; // 折扣价

    public int getDiscountNumber() {
        return discountNumber;
    }

    public void setDiscountNumber(int discountNumber) {
        this.discountNumber = discountNumber;
    }

    public int getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(int discountPrice) {
        this.discountPrice = discountPrice;
    }
    // endregion

    public String getMp4() {
        return mp4;
    }

    public void setMp4(String mp4) {
        this.mp4 = mp4;
    }

    @Override
    public String toString() {
        // Prints derived values: with no coupon, CouponExpire shows Long.MAX_VALUE and nowPrice
        // shows the base price.
        return "Gift{" +
                "id=" + id +
                ", boughtCount =" + boughtCount +
                ", CouponExpire =" + getCouponExpire() +
                ", nowPrice =" + getNowPrice() +
                '}';
    }
}
