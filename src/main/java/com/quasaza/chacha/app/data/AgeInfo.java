package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * An age range of the card filter, inclusive at both ends. The constructor takes the maximum
 * before the minimum.
 */
public class AgeInfo {
    @SerializedName("max")
    private int max;
    @SerializedName("min")
    private int min;

    public AgeInfo() {
    }

    public AgeInfo(int max, int min) {
        this.max = max;
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public int getMin() {
        return min;
    }

    public void setMin(int min) {
        this.min = min;
    }

    public boolean contains(int age) {
        return age >= min && age <= max;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        AgeInfo that = (AgeInfo) o;
        return max == that.max && min == that.min;
    }

    @Override
    public int hashCode() {
        return Objects.hash(max, min);
    }

    @Override
    public String toString() {
        return "AgeInfo{max=" + max + ", min=" + min + '}';
    }
}
