/*
 * Adapts a voucher ticket into a ProductInfo. The ticket supplies the product details, dollar
 * price and product id.
 */
package com.quasaza.chacha.app.data.product;

import com.quasaza.chacha.app.modules.backpack.data.PrductVoucherTicket;
import com.quasaza.chacha.app.modules.billing.data.ProductInfo;

public class VoucherProduct extends ProductInfo {
    private final PrductVoucherTicket voucherTicket;

    /**
     * The ticket must be non-null because it is dereferenced at once. Its discount SKU is handed
     * to setProductDetails during construction.
     */
    public VoucherProduct(PrductVoucherTicket voucherTicket) {
        this.voucherTicket = voucherTicket;
        setProductDetails(voucherTicket.getDiscountSku());
    }

    /**
     * Both overrides read from the ticket on each call. The dollar price comes from
     * getDollarPrice, and the id comes from getDisProductId.
     */
    @Override
    public String getDollarPrice() {
        return voucherTicket.getDollarPrice();
    }

    @Override
    public String getProductId() {
        return voucherTicket.getDisProductId();
    }
}
