/*
 * Ticket that adds a gift id and a discount price taken from the response extra; both stay 0 when
 * extra is null.
 */
package com.quasaza.chacha.app.modules.backpack.data

class GiftCouponTicket(ticketResponse: TicketResponse) : BaseTicket(ticketResponse) {
    var giftId: Int = 0
    var discountPrice: Int = 0

    init {
        ticketResponse.extra?.let {
            discountPrice = it.discountPrice
            giftId = it.giftId
        }
    }
}
