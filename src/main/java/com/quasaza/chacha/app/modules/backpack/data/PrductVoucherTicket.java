/*
 * A product voucher that links an original product id to a discounted product id, with a dollar
 * price taken from the response extras. The two ProductDetailsWrapper SKUs do not come from the
 * response. They are attached later through the setters, and the price getters read whatever has
 * been set by then. Prices are kept as display strings.
 */
package com.quasaza.chacha.app.modules.backpack.data;

import com.quasaza.chacha.app.modules.billing.data.ProductDetailsWrapper;

import org.jetbrains.annotations.NotNull;

public class PrductVoucherTicket extends BaseTicket {
    private String productId;
    private String disProductId;
    private String dollarPrice;
    /**
     * "--" is shown until setDisPrice supplies a real value.
     */
    private String disPrice = "--";
    private ProductDetailsWrapper orginSku;
    private ProductDetailsWrapper discountSku;


    /**
     * ticketResponse is required: the base constructor reads its fields straight away.
     */
    public PrductVoucherTicket(@NotNull TicketResponse ticketResponse) {
        super(ticketResponse);
        if(null != ticketResponse.extra){
            this.productId = ticketResponse.extra.productId;
            this.disProductId = ticketResponse.extra.disProductId;
            this.dollarPrice = ticketResponse.extra.dollarPrice;
        }
    }

    public String getDisPrice() {
        return disPrice;
    }

    public String getDisProductId() {
        return disProductId;
    }

    /**
     * Delegates to ProductDetailsWrapper.getWrapperPrice. discountSku stays null until
     * setDiscountSku is called, and that helper decides what a null SKU yields.
     */
    public String getDiscountPrice() {
        return ProductDetailsWrapper.getWrapperPrice(discountSku);
    }

    public String getDollarPrice() {
        return dollarPrice;
    }

    /**
     * Same as getDiscountPrice but for the original SKU set with setOrginSku.
     */
    public String getOrderOverPrice() {
        return ProductDetailsWrapper.getWrapperPrice(orginSku);
    }

    public ProductDetailsWrapper getOrginSku() {
        return orginSku;
    }

    public String getProductId() {
        return productId;
    }

    public ProductDetailsWrapper getDiscountSku() {
        return discountSku;
    }

    public void setDisPrice(String disPrice) {
        this.disPrice = disPrice;
    }

    public void setDiscountSku(ProductDetailsWrapper discountSku) {
        this.discountSku = discountSku;
    }

    public void setOrginSku(ProductDetailsWrapper orginSku) {
        this.orginSku = orginSku;
    }
}
