/*
 * Request body that adds an optional ticket type, serialized as ticket_type, to the base token
 * request.
 */
package com.quasaza.chacha.app.modules.backpack.data

import com.quasaza.chacha.app.data.request.BaseRequest
import com.google.gson.annotations.SerializedName

class BackpackReq(
    token: String,
    @field:SerializedName("ticket_type")
    val ticketType: TicketType?
) : BaseRequest(token)
