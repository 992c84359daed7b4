package com.quasaza.chacha.app.widget.pickview.adapter;

import java.text.DateFormatSymbols;

/**
 * Months minMonth..maxMonth (1 = January) shown by their short names in the device's language;
 * positions are the same as a NumericWheelAdapter of the same range.
 */
public class MonthWheelAdapter implements WheelAdapter<String> {
    private final int minMonth;
    private final int maxMonth;
    private final String[] names = DateFormatSymbols.getInstance().getShortMonths();

    public MonthWheelAdapter(int minMonth, int maxMonth) {
        this.minMonth = minMonth;
        this.maxMonth = maxMonth;
    }

    @Override
    public int getItemsCount() {
        return Math.max(0, maxMonth - minMonth + 1);
    }

    @Override
    public String getItem(int index) {
        if (index < 0 || index >= getItemsCount()) {
            return "";
        }
        int month = minMonth + index;
        return month >= 1 && month <= names.length && !names[month - 1].isEmpty()
                ? names[month - 1] : String.valueOf(month);
    }

    @Override
    public int indexOf(String item) {
        for (int i = 0; i < getItemsCount(); i++) {
            if (getItem(i).equals(item)) {
                return i;
            }
        }
        return -1;
    }
}
