/*
 * An avatar-frame or chat-bubble ticket that adds an image URL, a title and an in-use flag from
 * the response extras to the base ticket fields.
 */
package com.quasaza.chacha.app.modules.backpack.data;

import android.text.TextUtils;

public class AvatarAndBubbleTicket extends BaseTicket {
    private String frameUrl;
    private String title;
    private boolean isUsing;

    public AvatarAndBubbleTicket(TicketResponse ticketResponse) {
        super(ticketResponse);
        if (ticketResponse.extra != null) {
            if (!TextUtils.isEmpty(ticketResponse.extra.frameUrl)) {
                this.frameUrl = ticketResponse.extra.frameUrl;
            }
            // msgUrl is checked after frameUrl, so when both are non-empty the bubble background
            // URL overwrites the frame URL. Empty values leave the field unchanged.
            if (!TextUtils.isEmpty(ticketResponse.extra.msgUrl)) {
                this.frameUrl = ticketResponse.extra.msgUrl;
            }
            this.title = ticketResponse.extra.title;
            this.isUsing = ticketResponse.extra.isUsing;
        }
    }

    public String getFrameUrl() {
        return frameUrl;
    }

    public String getTitle() {
        return title;
    }

    public boolean isUsing() {
        return isUsing;
    }

    /**
     * Lets the in-use flag change locally without a new response.
     */
    public void setUsing(boolean using) {
        isUsing = using;
    }
}
