/*
 * Models a time-limited discounted product read from JSON, plus local state that callers set:
 * display price, end time and a started flag. convert turns it into a PayInfo tagged with the
 * limit_discount store channel. getDuring reports the remaining time, using the wall clock once
 * setEndAt has stored an end time and the server countdown before that.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.AppConstant;
import com.quasaza.chacha.app.mvp.store.PayInfo;
import com.google.gson.annotations.SerializedName;

public class LimitTimeProductInfo {
    @SerializedName("product_id")
    private String productId;
    @SerializedName("dollar_price")
    private double dollarPrice;
    @SerializedName("discount")
    private String discount;
    @SerializedName("countdown")
    private int countdown;
    @SerializedName("extra_gemcount")
    private int extraGemCount;
    @SerializedName("original_gemcount")
    private int originalGemCount;
    /**
     * price, endAt and hasStart carry no annotation and are filled through their setters; endAt
     * stays 0 until setEndAt is called.
     */
    private String price;
    private long endAt;
    private boolean hasStart;

    public PayInfo convert() {
        PayInfo payInfo = new PayInfo();
        payInfo.setProductId(getProductId());
        // Uses the locally set price, which is null if setPrice was never called.
        payInfo.setPrice(getPrice());
        payInfo.setDollarPrice(getDollarPrice());
        payInfo.setStoreChannel(AppConstant.StoreChannel.limit_discount);

        return payInfo;
    }

    public int getCountdown() {
        return countdown;
    }

    public String getDiscount() {
        return discount;
    }

    public double getDollarPrice() {
        return dollarPrice;
    }

    public long getDuring() {
        // Remaining time in milliseconds. With endAt set it is endAt minus now, and goes negative
        // once that moment has passed. With endAt 0 it falls back to countdown seconds, e.g. 90
        // gives 90000. The 1000L literal makes the multiplication long, so large countdowns do not
        // overflow int.
        if (endAt != 0)
            return endAt - System.currentTimeMillis();
        else
            return countdown * 1000L;
    }

    public long getEndAt() {
        return endAt;
    }

    public int getExtraGemCount() {
        return extraGemCount;
    }

    public int getOriginalGemCount() {
        return originalGemCount;
    }

    public String getPrice() {
        return price;
    }

    public String getProductId() {
        return productId;
    }

    public boolean hasStart() {
        return hasStart;
    }

    /**
     * A nonzero value switches getDuring from the countdown to end-time arithmetic; setting 0
     * switches it back.
     */
    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setHasStart(boolean hasStart) {
        this.hasStart = hasStart;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public String toString() {
        return "LimitTimeProductInfo{" +
                "productId='" + productId + '\'' +
                ", dollarPrice=" + dollarPrice +
                ", discount='" + discount + '\'' +
                ", countdown=" + countdown +
                ", extraGemCount=" + extraGemCount +
                ", originalGemCount=" + originalGemCount +
                ", price='" + price + '\'' +
                ", endAt=" + endAt +
                ", hasStart=" + hasStart +
                '}';
    }
}
