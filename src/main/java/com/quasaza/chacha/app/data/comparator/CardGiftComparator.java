/*
 * Orders gifts from most to least expensive, breaking price ties by ascending id.
 */
package com.quasaza.chacha.app.data.comparator;

import com.quasaza.chacha.app.mvp.sendGift.data.Gift;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class CardGiftComparator implements Comparator<Gift> {
    @Override
    public int compare(Gift o1, Gift o2) {
        if (o1 == null) {
            return -1;
        } else if (o2 == null) {
            return -1;
        } else {
            // A null on either side returns -1 before the chain runs. Otherwise the price
            // arguments are swapped, so a price of 50 sorts ahead of 20.
            return ComparisonChain.start()
                    .compare(o2.getPrice(), o1.getPrice())
                    .compare(o1.getId(), o2.getId())
                    .result();
        }
    }
}
