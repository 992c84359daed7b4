/*
 * Orders store gem products by gem count, smallest first. When counts are equal, price is compared
 * with o2 and o1 swapped, so the order is reversed.
 */
package com.quasaza.chacha.app.data.comparator;

import com.quasaza.chacha.app.data.product.StoreGemProduct;
import com.google.common.collect.ComparisonChain;

import java.util.Comparator;

public class PcCallStoreProductComparator implements Comparator<StoreGemProduct> {

    @Override
    public int compare(StoreGemProduct o1, StoreGemProduct o2) {
        if (o1 == null) {
            return -1;
        }
        if (o2 == null) {
            return -1;
        }
        // For example, counts 100 and 200 put the 100 first. With equal counts, the product whose
        // price compares greater comes first.
        return ComparisonChain.start().compare(o1.getGemcount(), o2.getGemcount())
                .compare(o2.getDollarPrice(), o1.getDollarPrice()).result();
    }
}
