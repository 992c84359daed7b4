/*
 * Gson model for a push payload whose JSON "type" field is read into a TicketType.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.google.gson.annotations.SerializedName;

public class BackpackTicketPushInfo {
    @SerializedName("type")
    TicketType ticketType;

    public TicketType getTicketType() {
        return ticketType;
    }
}
