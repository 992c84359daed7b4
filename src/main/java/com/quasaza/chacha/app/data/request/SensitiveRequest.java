/*
 * Request body holding a text and a type, plus message details: recipient, message type, unread
 * count, message id and an IMPrivateMessageExtra. Every field has a getter or setter, and text and
 * type are also public.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.IMPrivateMessageExtra;
import com.google.gson.annotations.SerializedName;

public class SensitiveRequest extends BaseRequest{
    @SerializedName("text")
    public String text;
    @SerializedName("type")
    public int type;

    /**
     * These fields have no SerializedName, so Gson writes them under their own snake_case names.
     */
    private long recipient_uid;
    private int message_type;
    private int message_unread;
    private String message_id;
    private IMPrivateMessageExtra extra;

    public IMPrivateMessageExtra getExtra() {
        return extra;
    }

    /**
     * Returns an empty string instead of null, so callers never get null from this getter.
     */
    public String getMessage_id() {
        return message_id == null ? "" : message_id;
    }

    public int getMessage_type() {
        return message_type;
    }

    public int getMessage_unread() {
        return message_unread;
    }

    public long getRecipient_uid() {
        return recipient_uid;
    }

    public void setExtra(IMPrivateMessageExtra extra) {
        this.extra = extra;
    }

    /**
     * Stores null as an empty string. A message id that was never set is still null in the field,
     * and toString prints it as null.
     */
    public void setMessage_id(String message_id) {
        this.message_id = message_id == null ? "" : message_id;
    }

    public void setMessage_type(int message_type) {
        this.message_type = message_type;
    }

    public void setMessage_unread(int message_unread) {
        this.message_unread = message_unread;
    }

    public void setRecipient_uid(long recipient_uid) {
        this.recipient_uid = recipient_uid;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setType(int type) {
        this.type = type;
    }

    /**
     * Leaves out message_type.
     */
    @Override
    public String toString() {
        return "SensitiveRequest{" +
                "text='" + text + '\'' +
                ", type=" + type +
                ", recipient_uid=" + recipient_uid +
                ", message_unread=" + message_unread +
                ", message_id='" + message_id + '\'' +
                ", extra=" + extra +
                '}';
    }
}
