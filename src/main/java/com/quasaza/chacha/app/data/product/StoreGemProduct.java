/*
 * Gem store product read from JSON, extending ProductInfo. It holds gem counts, icons, discount
 * data, activity data, id and dollar price. Integer flags for hot, best and one-life status are
 * turned into boolean helpers. Equality depends on the product id. Setters let the client
 * overwrite the id, price, icon, hot flag, gem and extra-gem counts, and discount after parsing.
 */
package com.quasaza.chacha.app.data.product;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.modules.billing.data.ProductInfo;
import com.quasaza.chacha.app.util.StringUtil;
import com.google.gson.annotations.SerializedName;

public class StoreGemProduct extends ProductInfo {
    @SerializedName("hot")
    private int hot;
    @SerializedName("best")
    private int best;
    @SerializedName("gemcount")
    private int gemcount;
    @SerializedName("original_gemcount")
    private int originGem;
    @SerializedName("extra_gemcount")
    private int extraGem;
    @SerializedName("icon")
    private String icon;
    @SerializedName("icon_small")
    private String smallIcon;
    @SerializedName("discount")
    private String discount;
    @SerializedName("is_low_price")
    private boolean isLowPrice;
    /**
     * The JSON key is camel-case discountProportion, unlike the snake_case keys around it.
     */
    @SerializedName("discountProportion")
    private float discountProportion;
    @SerializedName("product_id")
    private String productId;
    @SerializedName("activity_gemcount")
    private int activityCount;
    @SerializedName("activity_label")
    private String activityLabel;
    @SerializedName("dollar_price")
    private String dollarPrice;
    @SerializedName("one_life")
    private int oneLife;//0普通商品 1、限时秒杀终身 2、常驻特价商品

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }

        if (obj instanceof StoreGemProduct) {
            // Compares product ids only, calling equals on this object's id, so the id must be set
            // before comparing. Other fields do not affect the result.
            return getProductId().equals(((StoreGemProduct) obj).getProductId());
        } else {
            return false;
        }
    }

    public int getActivityCount() {
        return activityCount;
    }

    public String getActivityLabel() {
        return activityLabel;
    }

    public int getBest() {
        return best;
    }

    public String getDiscount() {
        return discount;
    }

    public float getDiscountProportion() {
        return discountProportion;
    }

    @Override
    public String getDollarPrice() {
        return dollarPrice;
    }

    public int getExtraGem() {
        return extraGem;
    }

    public int getGemcount() {
        return gemcount;
    }

    public int getHot() {
        return hot;
    }

    public String getIcon() {
        return icon;
    }

    /**
     * True only when hot is exactly 1; other values, such as 0 or 2, give false. isBest follows
     * the same rule for best.
     */
    public boolean getIsHot() {
        return hot == 1;
    }

    public int getOneLife() {
        return oneLife;
    }

    public int getOriginGem() {
        return originGem;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    public boolean isBest() {
        return best == 1;
    }

    /**
     * isConstantOneLife checks for 2, isLimitOneLife for 1, and isOneLife for either value. So an
     * oneLife of 1 makes isLimitOneLife and isOneLife true, while 0 makes all three false.
     */
    public boolean isConstantOneLife() {
        return getOneLife() == 2;
    }

    public boolean isLimitOneLife() {
        return oneLife == 1;
    }

    public boolean isLowPrice() {
        return isLowPrice;
    }

    public boolean isOneLife() {
        return oneLife == 1 || oneLife == 2;
    }

    /**
     * Passes the store price from ProductInfo and discountProportion to
     * StringUtil.formatDiscountPercent and returns whatever string that helper builds.
     */
    public String originStorePrice() {
        return StringUtil.formatDiscountPercent(getStorePrice(),getDiscountProportion());
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public void setDollarPrice(String dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    public void setExtraGem(int extraGem) {
        this.extraGem = extraGem;
    }

    public void setGemcount(int gemcount) {
        this.gemcount = gemcount;
    }

    public void setHot(int hot) {
        this.hot = hot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    @Override
    public String toString() {
        return "GetStoreItemResponse{" +
                "hot=" + hot +
                ", best=" + best +
                ", gemcount=" + gemcount +
                ", originGem=" + originGem +
                ", extraGem=" + extraGem +
                ", icon='" + icon + '\'' +
                ", smallIcon='" + smallIcon + '\'' +
                ", discount='" + discount + '\'' +
                ", productId='" + productId + '\'' +
                ", dollarPrice=" + dollarPrice +
                ", oneLife=" + oneLife +
                '}';
    }
}
