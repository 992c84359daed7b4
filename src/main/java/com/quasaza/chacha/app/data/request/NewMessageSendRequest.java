/*
 * Holds the text, target uid, target type, unread count and extra payload of an outgoing private
 * message. None of the fields has @SerializedName, so Gson takes their JSON keys from the field
 * names under its naming policy. The String setters and getters turn null into an empty string.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.IMPrivateMessageExtra;

public class NewMessageSendRequest extends BaseRequest {

    private String text;
    private String target_uid;
    private int target_type;
    private int message_unread;
    private IMPrivateMessageExtra extra;

    public IMPrivateMessageExtra getExtra() {
        return extra;
    }

    public int getMessage_unread() {
        return message_unread;
    }

    public int getTarget_type() {
        return target_type;
    }

    /**
     * Returns "" for null, which also covers a new instance whose setter was never called, even
     * though the field itself is still null.
     */
    public String getTarget_uid() {
        return target_uid == null ? "" : target_uid;
    }

    public String getText() {
        return text == null ? "" : text;
    }

    public void setExtra(IMPrivateMessageExtra extra) {
        this.extra = extra;
    }

    public void setMessage_unread(int message_unread) {
        this.message_unread = message_unread;
    }

    public void setTarget_type(int target_type) {
        this.target_type = target_type;
    }

    /**
     * Stores "" instead of null, so once this setter has run the field always holds a string.
     */
    public void setTarget_uid(String target_uid) {
        this.target_uid = target_uid == null ? "" : target_uid;
    }

    /**
     * Treats null the same way as setTarget_uid does, replacing it with "".
     */
    public void setText(String text) {
        this.text = text == null ? "" : text;
    }

    /**
     * Log form that prints every field, with extra shown through its own toString.
     */
    @Override
    public String toString() {
        return "NewMessageSendRequest{" +
                "text='" + text + '\'' +
                ", target_id='" + target_uid + '\'' +
                ", target_type=" + target_type +
                ", message_unread=" + message_unread +
                ", extra=" + extra +
                '}';
    }
}
