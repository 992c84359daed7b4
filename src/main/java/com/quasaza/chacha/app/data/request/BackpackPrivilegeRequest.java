/*
 * Request body holding one ticket id. The empty constructor leaves the id at 0 until setTicketId
 * runs.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class BackpackPrivilegeRequest extends BaseRequest {

    @SerializedName("ticket_id")
    private long ticketId;

    public BackpackPrivilegeRequest() {
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }
}
