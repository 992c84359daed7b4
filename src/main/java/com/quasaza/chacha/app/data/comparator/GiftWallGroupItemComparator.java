/*
 * Orders gift wall items with gift-less items first, then by descending number and ascending gift
 * id.
 */
package com.quasaza.chacha.app.data.comparator;

import com.quasaza.chacha.app.data.GiftWallGroupItem;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class GiftWallGroupItemComparator implements Comparator<GiftWallGroupItem> {

    @Override
    public int compare(GiftWallGroupItem o1, GiftWallGroupItem o2) {
        // Items without a gift sort first, before getGift().getId() is reached in the chain below.
        if (o1.getGift() == null) {
            // Two items without a gift compare as equal.
            return o2.getGift() == null ? 0 : -1;
        } else if (o2.getGift() == null) {
            return 1;
        } else {
            // The numbers are swapped, so 5 sorts ahead of 3. Equal numbers fall back to gift id
            // in ascending order.
            return ComparisonChain.start()
                    .compare(o2.getNumber(), o1.getNumber())
                    .compare(o1.getGift().getId(), o2.getGift().getId())
                    .result();
        }
    }
}
