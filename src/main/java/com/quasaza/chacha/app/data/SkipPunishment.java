/*
 * Carries a skip-punishment state and can be passed between Android components as a Parcelable.
 * generate builds one from an OldUser, and returns null when that user has no level. The Parcel
 * constructor and writeToParcel must handle the fields in the same order (level, endAt, first as a
 * byte, then times), or the values are read into the wrong fields.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SkipPunishment implements Parcelable {
    /**
     * 当前惩罚等级
     */
    private String level;
    /**
     * 结束惩罚的时间
     */
    private long endAt;
    /**
     * 是否第一次惩罚
     */
    private boolean first;
    /**
     * 惩罚次数
     */
    private int times;

    /**
     * Reads in exactly the order writeToParcel writes; adding or moving a field in one method
     * without the other breaks unmarshalling.
     */
    protected SkipPunishment(Parcel in) {
        level = in.readString();
        endAt = in.readLong();
        // The boolean travels as a byte: 1 or 0 is written, and any non-zero byte reads back as
        // true.
        first = in.readByte() != 0;
        times = in.readInt();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray only
     * allocates an empty array.
     */
    public static final Creator<SkipPunishment> CREATOR = new Creator<SkipPunishment>() {
        @Override
        public SkipPunishment createFromParcel(Parcel in) {
            return new SkipPunishment(in);
        }

        @Override
        public SkipPunishment[] newArray(int size) {
            return new SkipPunishment[size];
        }
    };

    public SkipPunishment() {

    }

    /**
     * user must not be null, since its getter is called without a check. Only level and endAt are
     * copied, so first stays false and times stays 0.
     */
    public static SkipPunishment generate(OldUser user) {
        // A null or empty level gives null, so callers must check the result before using it.
        if (TextUtils.isEmpty(user.getLevel_skip_punish())) {
            return null;
        }
        SkipPunishment skipPunishment = new SkipPunishment();
        skipPunishment.setLevel(user.getLevel_skip_punish());
        skipPunishment.setEndAt(user.getEnd_skip_punish());
        return skipPunishment;
    }

    public long getEndAt() {
        return endAt;
    }

    public String getLevel() {
        return level;
    }

    public int getTimes() {
        return times;
    }

    public boolean isFirst() {
        return first;
    }

    public void setEndAt(long endAt) {
        this.endAt = endAt;
    }

    public void setFirst(boolean first) {
        this.first = first;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTimes(int times) {
        this.times = times;
    }

    @Override
    public String toString() {
        return "SkipPunishment{" +
                "level='" + level + '\'' +
                ", endAt=" + endAt +
                ", first=" + first +
                ", times=" + times +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(level);
        dest.writeLong(endAt);
        dest.writeByte((byte) (first ? 1 : 0));
        dest.writeInt(times);
    }
}
