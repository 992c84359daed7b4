/*
 * Holds one chat message for text mode: two user ids, the body, a creation time and a typing flag.
 * The static factory fills all five fields in a single call.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.util.TimeUtil;

public class TextModeMessage {
    private int sendUid;
    private int currentUid;
    private String body;
    private long createAt;
    private boolean isTypingMessage;

    public int getSendUid() {
        return sendUid;
    }

    public void setSendUid(int sendUid) {
        this.sendUid = sendUid;
    }

    public int getCurrentUid() {
        return currentUid;
    }

    public void setCurrentUid(int currentUid) {
        this.currentUid = currentUid;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public boolean isTypingMessage() {
        return isTypingMessage;
    }

    public void setTypingMessage(boolean typingMessage) {
        isTypingMessage = typingMessage;
    }

    /**
     * Prints the body in full, so logged output includes the message text.
     */
    @Override
    public String toString() {
        return "TextModeMessage{sendUid=" + sendUid + ", currentUid=" + currentUid + ", body='" + body + '\'' + ", createAt=" + createAt + ", isTypingMessage=" + isTypingMessage + '}';
    }

    /**
     * sendUid is set to otherUid, and currentUid to the current user's uid. createAt is stamped
     * once here from TimeUtil. currentUser must not be null.
     */
    public static TextModeMessage getTextModeMessage(String message, OldUser currentUser, int otherUid, boolean isTypingMessage) {
        TextModeMessage textModeMessage = new TextModeMessage();
        textModeMessage.setBody(message);
        textModeMessage.setCreateAt(TimeUtil.getCurrentTime());
        // The int cast fixes the stored value to int, whatever numeric type getUid returns.
        textModeMessage.setCurrentUid((int) currentUser.getUid());
        textModeMessage.setSendUid(otherUid);
        // The typing flag is passed straight through, so the same factory builds both ordinary
        // text entries and typing entries.
        textModeMessage.setTypingMessage(isTypingMessage);
        return textModeMessage;
    }
}
