/*
 * Gson mapping of the backpack list response. "list" holds raw ticket records for the ticket
 * classes to wrap, and "notify" maps each ticket type to a popup title and content.
 */
package com.quasaza.chacha.app.modules.backpack.data;

import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class BackpackListResponse extends BaseResponse {
    @SerializedName("list")
    private List<TicketResponse> ticketResponses;
    @SerializedName("notify")
    private Map<TicketType, Des> desMap;

    public Map<TicketType, Des> getDesMap() {
        return desMap;
    }

    public List<TicketResponse> getTicketResponses() {
        return ticketResponses;
    }

    /**
     * Replaces the notify map after parsing; the getter returns whatever was set last.
     */
    public void setDesMap(Map<TicketType, Des> desMap) {
        this.desMap = desMap;
    }

    public static class Des {
        @SerializedName("title")
        private String title;
        @SerializedName("content")
        private String content;

        public String getContent() {
            return content;
        }

        public String getTitle() {
            return title;
        }
    }
}
