/*
 * Ticket status. Gson maps the codes "1", "2" and "3" onto these constants through
 * @SerializedName.
 */
package com.quasaza.chacha.app.modules.backpack.data;

import com.google.gson.annotations.SerializedName;

public enum TicketState {
    @SerializedName("1")
    Validate,
    @SerializedName("2")
    Used,
    @SerializedName("3")
    Expiored;

}
