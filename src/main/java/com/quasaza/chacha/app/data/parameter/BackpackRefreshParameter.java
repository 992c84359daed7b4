/*
 * Names the ticket type a backpack refresh concerns; Gson reads it from the type key into
 * TicketType.
 */
package com.quasaza.chacha.app.data.parameter;

import com.quasaza.chacha.app.modules.backpack.data.TicketType;
import com.google.gson.annotations.SerializedName;

public class BackpackRefreshParameter {
    @SerializedName("type")
    private TicketType type;

    public TicketType getType() {
        return type;
    }
}
