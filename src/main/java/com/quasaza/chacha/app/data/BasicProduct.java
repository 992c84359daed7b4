/*
 * A ProductInfo built from a fixed product id and dollar price. The constructor attaches the given
 * ProductDetailsWrapper through setProductDetails, and the overridden getters return the stored
 * strings instead of values from the parent.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;
import com.quasaza.chacha.app.modules.billing.data.ProductInfo;

public class BasicProduct extends ProductInfo {
    private final String productId;
    private final String dollarPrice;

    public BasicProduct(String productId, String dollarPrice, ProductDetailsWrapper productDetailsWrapper) {
        this.productId = productId;
        this.dollarPrice = dollarPrice;
        setProductDetails(productDetailsWrapper);
    }

    @Override
    public String getDollarPrice() {
        return dollarPrice;
    }

    @Override
    public String getProductId() {
        return productId;
    }
}
