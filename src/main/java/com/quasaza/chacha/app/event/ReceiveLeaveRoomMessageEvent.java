/*
 * Wraps a received conversation message together with the time the room was left, and exposes both
 * to whoever handles the event.
 */
package com.quasaza.chacha.app.event;

import com.quasaza.chacha.app.data.OldConversationMessage;

public class ReceiveLeaveRoomMessageEvent extends ConversationMessageEvent {
    private long leaveTime;

    public ReceiveLeaveRoomMessageEvent() {
    }

    public ReceiveLeaveRoomMessageEvent(OldConversationMessage conversationMessage) {
        // Delegates with 0, so a message built without a known leave time reports 0.
        this(conversationMessage, 0);
    }

    public ReceiveLeaveRoomMessageEvent(OldConversationMessage conversationMessage, long leaveTime) {
        super(conversationMessage);
        this.leaveTime = leaveTime;
    }

    public long getLeaveTime() {
        return leaveTime;
    }
}
