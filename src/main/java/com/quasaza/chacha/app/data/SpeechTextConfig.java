/*
 * Parcelable Gson model of a speech-to-text setting: two status codes, a remaining duration, user
 * and target languages and a time value. The boolean helpers combine three tests, available_status
 * equal to 1, open_status equal to 1 and available_duration above zero, while status values 3 and
 * 4 have their own checks. setOpenStatus and setAvailableDuration change this local copy, and
 * every helper reads the fields again on each call.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

public class SpeechTextConfig implements Parcelable {
    @SerializedName("available_status")
    private int availableStatus;
    @SerializedName("open_status")
    private int openStatus;
    @SerializedName("available_duration")
    private long availableDuration;
    @SerializedName("user_language")
    private String userLanguage;
    @SerializedName("target_language")
    private String targetLanguage;
    @SerializedName("time")
    private long time;

    /**
     * Reads ints, longs and strings in the same order writeToParcel writes them; the two must
     * change together or later fields get the wrong values.
     */
    protected SpeechTextConfig(Parcel in) {
        availableStatus = in.readInt();
        openStatus = in.readInt();
        availableDuration = in.readLong();
        userLanguage = in.readString();
        targetLanguage = in.readString();
        time = in.readLong();
    }

    public static final Creator<SpeechTextConfig> CREATOR = new Creator<SpeechTextConfig>() {
        @Override
        public SpeechTextConfig createFromParcel(Parcel in) {
            return new SpeechTextConfig(in);
        }

        @Override
        public SpeechTextConfig[] newArray(int size) {
            return new SpeechTextConfig[size];
        }
    };

    public long getAvailableDuration() {
        return availableDuration;
    }

    public int getAvailableStatus() {
        return availableStatus;
    }

    public String getTargetLanguage() {
        return targetLanguage;
    }

    public long getTime() {
        return time;
    }

    public String getUserLanguage() {
        return userLanguage;
    }

    /**
     * True for any positive duration, e.g. 1 gives true while 0 or a negative value gives false;
     * the unit is not fixed in this class.
     */
    public boolean hasTime() {
        return getAvailableDuration() > 0;
    }

    public boolean hasTimeAndOpen() {
        return isOpen() && hasTime();
    }

    public boolean isAvailable() {
        return 1 == getAvailableStatus();
    }

    /**
     * Available but switched off: availableStatus is 1 and openStatus is anything other than 1.
     */
    public boolean isCloseAvailable() {
        return isAvailable() && !isOpen();
    }

    public boolean isNotSupportLanguage() {
        return 4 == getAvailableStatus();
    }

    public boolean isOpen() {
        return 1 == openStatus;
    }

    /**
     * available_status == 1 && (available_duration > 0 && open_status == 1)
     *
     * @return 可用状态：是否有剩余时间
     */
    public boolean isOpenAndTime() {
        // Example: status 1, open 1 and duration 30 give true; duration 0 gives false even though
        // both flags are 1.
        return isAvailable() && hasTimeAndOpen();
    }

    public boolean isOpenAvailable() {
        return isAvailable() && isOpen();
    }

    public boolean isSameLanguage() {
        return 3 == getAvailableStatus();
    }

    public void setAvailableDuration(long availableDuration) {
        this.availableDuration = availableDuration;
    }

    public void setOpenStatus(int openStatus) {
        this.openStatus = openStatus;
    }

    @Override
    public String toString() {
        // time is left out of this text although it is parcelled.
        return "SpeechTextConfig{" +
                "availableStatus=" + availableStatus +
                ", openStatus=" + openStatus +
                ", availableDuration=" + availableDuration +
                ", userLanguage='" + userLanguage + '\'' +
                ", targetLanguage='" + targetLanguage + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(@NonNull Parcel parcel, int flags) {
        // Write order must match the Parcel constructor's read order exactly.
        parcel.writeInt(availableStatus);
        parcel.writeInt(openStatus);
        parcel.writeLong(availableDuration);
        parcel.writeString(userLanguage);
        parcel.writeString(targetLanguage);
        parcel.writeLong(time);
    }

    public int getOpenStatus() {
        return openStatus;
    }
}
