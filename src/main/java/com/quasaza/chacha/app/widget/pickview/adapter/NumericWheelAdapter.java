package com.quasaza.chacha.app.widget.pickview.adapter;

/**
 * The whole numbers from minValue to maxValue, both included: position 0 is minValue.
 */
public class NumericWheelAdapter implements WheelAdapter<Integer> {
    private final int minValue;
    private final int maxValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxValue - minValue + 1);
    }

    /** Positions outside the range give 0. */
    @Override
    public Integer getItem(int index) {
        return index >= 0 && index < getItemsCount() ? minValue + index : 0;
    }

    @Override
    public int indexOf(Integer item) {
        return item == null || item < minValue || item > maxValue ? -1 : item - minValue;
    }
}
