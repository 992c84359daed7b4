/*
 * Extends StoreGemProduct with one extra int price, priceVip, kept through a plain getter and
 * setter.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.product.StoreGemProduct;

public class DiscoverGenderVipProduct extends StoreGemProduct {
    private int priceVip;

    public int getPriceVip() {
        return priceVip;
    }

    public void setPriceVip(int priceVip) {
        this.priceVip = priceVip;
    }
}
