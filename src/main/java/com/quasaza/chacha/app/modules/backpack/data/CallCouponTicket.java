/*
 * A call coupon that holds a percentage discount and a description taken from the response extras.
 * Its parcel form is the base layout with discount and desc added at the end.
 */
package com.quasaza.chacha.app.modules.backpack.data;

import android.os.Parcel;

import com.google.gson.annotations.SerializedName;

public class CallCouponTicket extends BaseTicket {
    @SerializedName("discount")
    private int discount;
    @SerializedName("desc")
    private String desc;

    public CallCouponTicket(TicketResponse ticketResponse) {
        super(ticketResponse);
        // Without extras, discount stays 0, and CallCouponHelper's formula then leaves the price
        // unchanged.
        if (null != ticketResponse.extra) {
            this.discount = ticketResponse.extra.discount;
            this.desc = ticketResponse.extra.desc;
        }
    }

    public int getDiscount() {
        return discount;
    }

    public String getDesc() {
        return desc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads only the two subclass fields, so the parcel must already sit just past the base
     * fields.
     */
    public void readFromParcel(Parcel source) {
        this.discount = source.readInt();
        this.desc = source.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(this.discount);
        dest.writeString(this.desc);
    }

    /**
     * super(in) must run first, because the base fields come before discount and desc in the
     * parcel.
     */
    protected CallCouponTicket(Parcel in) {
        super(in);
        this.discount = in.readInt();
        this.desc = in.readString();
    }

    public static final Creator<CallCouponTicket> CREATOR = new Creator<CallCouponTicket>() {
        @Override
        public CallCouponTicket createFromParcel(Parcel source) {
            return new CallCouponTicket(source);
        }

        @Override
        public CallCouponTicket[] newArray(int size) {
            return new CallCouponTicket[size];
        }
    };
}
