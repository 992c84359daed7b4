/*
 * Event that carries only the id of a purchased product.
 */
package com.quasaza.chacha.app.event;

public class BuyUnlimitedMatchProductSuccessEvent {

    private String productId;

    public BuyUnlimitedMatchProductSuccessEvent(String productId) {
        this.productId = productId;
    }

    public String getProductId() {
        return productId;
    }
}
