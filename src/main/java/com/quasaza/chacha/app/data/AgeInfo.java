package com.quasaza.chacha.app.data;

/**
 * An age range of a card filter. The constructor takes the maximum before the minimum.
 */
public class AgeInfo {
    private int max;
    private int min;

    public AgeInfo(int max, int min) {
        this.max = max;
        this.min = min;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }
}
