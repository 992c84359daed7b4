/*
 * A trial ticket that carries a product id and a number of free trial days from the extras;
 * without extras these stay null and 0.
 */
package com.quasaza.chacha.app.modules.backpack.data;

public class PrimeTrialTicket extends BaseTicket {
    private String productId;
    public int freeTrialDay;

    public PrimeTrialTicket(TicketResponse ticketResponse) {
        super(ticketResponse);
        if (null != ticketResponse.extra) {
            this.productId = ticketResponse.extra.productId;
            this.freeTrialDay = ticketResponse.extra.freeTrialDay;
        }
    }

    public int getFreeTrialDay() {
        return freeTrialDay;
    }

    public String getProductId() {
        return productId;
    }
}
