/*
 * A ticket with no fields of its own; extras are ignored, and only the base fields are kept.
 */
package com.quasaza.chacha.app.modules.backpack.data;

public class UnlimitedMatchTicket extends BaseTicket {

    public UnlimitedMatchTicket(TicketResponse ticketResponse) {
        super(ticketResponse);
    }
}
