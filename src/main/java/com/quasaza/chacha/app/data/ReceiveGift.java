/*
 * Holds a gift id and a count that Gson fills from the JSON keys gift_id and number, and carries
 * them across Android parcels. writeToParcel, readFromParcel and the parcel constructor all move
 * the two ints in the same order, gift id then number. Any new field must be added at the same
 * position in all three.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class ReceiveGift implements Parcelable {

    @SerializedName("gift_id")
    private int giftId;

    @SerializedName("number")
    private int number;

    public ReceiveGift() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getGiftId() {
        return giftId;
    }

    public int getNumber() {
        return number;
    }

    /**
     * Refills an existing instance in place. It must read in exactly the order writeToParcel
     * wrote, or the two values swap.
     */
    public void readFromParcel(Parcel source) {
        giftId = source.readInt();
        number = source.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(giftId);
        dest.writeInt(number);
    }

    protected ReceiveGift(Parcel in) {
        giftId = in.readInt();
        number = in.readInt();
    }

    public static final Creator<ReceiveGift> CREATOR = new Creator<ReceiveGift>() {
        @Override
        public ReceiveGift createFromParcel(Parcel source) {
            return new ReceiveGift(source);
        }

        @Override
        public ReceiveGift[] newArray(int size) {
            return new ReceiveGift[size];
        }
    };
}
