// Stand-in for Tencent Cloud IM (com.tencent.imsdk.v2): one message as a user sees it.
package com.tencent.imsdk.v2;

public class V2TIMMessage {
    public static final int V2TIM_ELEM_TYPE_NONE = 0;
    public static final int V2TIM_ELEM_TYPE_TEXT = 1;
    public static final int V2TIM_ELEM_TYPE_CUSTOM = 2;

    private final String msgID;
    private final String sender;
    private final String receiver;
    private final String groupID;
    private final long timestamp;
    private final V2TIMCustomElem customElem;
    private final boolean needReadReceipt;
    private final String viewer;
    volatile boolean read;
    volatile boolean peerRead;

    V2TIMMessage(String msgID, String sender, String receiver, String groupID, long timestamp,
                 V2TIMCustomElem customElem, boolean needReadReceipt, String viewer) {
        this.msgID = msgID;
        this.sender = sender;
        this.receiver = receiver;
        this.groupID = groupID;
        this.timestamp = timestamp;
        this.customElem = customElem;
        this.needReadReceipt = needReadReceipt;
        this.viewer = viewer;
    }

    /** The same message as another user sees it. */
    V2TIMMessage viewedBy(String user) {
        V2TIMMessage copy = new V2TIMMessage(msgID, sender, receiver, groupID, timestamp, customElem, needReadReceipt, user);
        copy.read = read;
        copy.peerRead = peerRead;
        return copy;
    }

    public String getMsgID() {
        return msgID;
    }

    public String getSender() {
        return sender;
    }

    /** For a one-to-one message: the other user of the conversation. */
    public String getUserID() {
        if (groupID != null) {
            return null;
        }
        return isSelf() ? receiver : sender;
    }

    public String getGroupID() {
        return groupID;
    }

    /** Seconds since the epoch. */
    public long getTimestamp() {
        return timestamp;
    }

    public int getElemType() {
        return customElem != null ? V2TIM_ELEM_TYPE_CUSTOM : V2TIM_ELEM_TYPE_NONE;
    }

    public V2TIMCustomElem getCustomElem() {
        return customElem;
    }

    public boolean isSelf() {
        return sender != null && sender.equals(viewer);
    }

    public boolean isRead() {
        return isSelf() || read;
    }

    public boolean isPeerRead() {
        return peerRead;
    }

    public boolean isNeedReadReceipt() {
        return needReadReceipt;
    }

    /** No friend remarks are kept here. */
    public String getFriendRemark() {
        return null;
    }

    String getReceiver() {
        return receiver;
    }

    @Override
    public String toString() {
        return "V2TIMMessage{msgID=" + msgID + ", sender=" + sender + ", receiver=" + receiver + ", groupID=" + groupID
                + ", timestamp=" + timestamp + ", description=" + (customElem == null ? null : customElem.getDescription()) + "}";
    }
}
