package com.quasaza.chacha.app.data.product;

import com.quasaza.chacha.app.modules.billing.data.ProductInfo;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * Subscription-style product read from JSON, extending ProductInfo. It holds a product id, dollar
 * price, discount, period, default flag and period type. Equality depends on the product id alone.
 * Boolean helpers interpret the default flag and the period type.
 */
public class PrimeProduct extends ProductInfo {
    @SerializedName("discount")
    String discount;
    @SerializedName("product_id")
    String productId;
    @SerializedName("period")
    int period;
    /**
     * Kept as an int; isDefault() reports true only when it equals 1.
     */
    @SerializedName("is_default")
    int isDefault;
    @SerializedName("first_discount")
    private int firstDiscount;
    @SerializedName("product_price_usd")
    String dollarPrice;
    @SerializedName("period_type")
    private String periodType;

    /**
     * The no-argument constructor leaves every field at its default until the fields are filled
     * from JSON.
     */
    public PrimeProduct() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PrimeProduct)) return false;
        PrimeProduct prime = (PrimeProduct) o;
        // Compares only product ids with Objects.equals, so two instances whose ids are both null
        // are equal, and other fields are ignored.
        return Objects.equals(getProductId(), prime.getProductId());
    }

    public String getDiscount() {
        return discount;
    }

    @Override
    public String getDollarPrice() {
        return dollarPrice;
    }

    public int getFirstDiscount() {
        return firstDiscount;
    }

    public int getPeriod() {
        return period;
    }

    public String getPeriodType() {
        return periodType;
    }

    @Override
    public String getProductId() {
        return productId;
    }

    /**
     * The four period checks match period_type exactly against "day", "minute", "month" and
     * "week". A null or unrecognised type makes all four false.
     */
    public boolean isDayProduct() {
        return "day".equals(getPeriodType());
    }

    public boolean isDefault() {
        return isDefault == 1;
    }

    public boolean isMinutesProduct() {
        return "minute".equals(getPeriodType());
    }

    public boolean isMonthProduct() {
        return "month".equals(getPeriodType());
    }

    public boolean isWeeklyProduct() {
        return "week".equals(getPeriodType());
    }

    public void setDollarPrice(String dollarPrice) {
        this.dollarPrice = dollarPrice;
    }

    @Override
    public String toString() {
        return "PrimeProduct{" +
                "discount='" + discount + '\'' +
                ", productId='" + productId + '\'' +
                ", dollarPrice='" + dollarPrice + '\'' +
                ", period=" + period +
                ", isDefault=" + isDefault +
                ", firstDiscount=" + firstDiscount +
                '}';
    }

    /**
     * Sets only the product id and dollar price; discount, period, flags and period type stay null
     * or 0.
     */
    public PrimeProduct(String productId, String dollarPrice) {
        this.productId = productId;
        this.dollarPrice = dollarPrice;
    }
}
