/*
 * Event carrying a URL read from the "goddess_url" key of a conversation message's JSON parameter.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.annotations.SerializedName;

public class GoddessEntryChangeEvent {
    @SerializedName("goddess_url")
    private String url;

    public GoddessEntryChangeEvent(OldConversationMessage message) {
        // Gson fills a throwaway instance of this class through the annotated field, and only its
        // URL is kept.
        url = GsonConverter.fromJson(message.getParameter(), GoddessEntryChangeEvent.class).getUrl();
    }

    public GoddessEntryChangeEvent() {
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "GoddessEntryChangeEvent{" +
                "url='" + url + '\'' +
                '}';
    }
}
