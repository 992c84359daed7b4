/*
 * Gson model of one coupon: id, discount, description and expiry in seconds. The client adds a
 * flag recording whether the coupon has been shown automatically.
 */
package com.quasaza.chacha.app.data;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class AccountCoupon {

    @SerializedName("discount")
    private int discount;

    @SerializedName("desc")
    private String desc;

    @SerializedName("id")
    private int id;

    /**
     * The JSON value is in seconds; getDuring multiplies it by 1000.
     */
    @SerializedName("expire_at")
    private long end;

    /**
     * Has no annotation, so Gson maps it under its own field name. It is false until set.
     */
    private boolean hasAutoShown;

    public String getDesc() {
        return desc;
    }

    public int getDiscount() {
        return discount;
    }

    public long getDuring() {
        // Example: with end 1,000 and the clock at 999,000 ms, the result is 1,000 ms. Once the
        // coupon has passed its expiry, the method returns -1.
        long during = end * 1000 -  System.currentTimeMillis();
        if (during < 0) {
            during = -1;
        }
        return during;
    }

    public long getEnd() {
        return end;
    }

    public int getId() {
        return id;
    }

    public boolean hasAutoShown() {
        return hasAutoShown;
    }

    public void setHasAutoShown(boolean hasAutoShown) {
        this.hasAutoShown = hasAutoShown;
    }

    @NonNull
    @Override
    public String toString() {
        return "AccountCoupon{" +
                "id=" + id +
                ", discount=" + discount +
                ", desc='" + desc + '\'' +
                ", end=" + end +
                ", hasStart=" + hasAutoShown +
                '}';
    }
}
