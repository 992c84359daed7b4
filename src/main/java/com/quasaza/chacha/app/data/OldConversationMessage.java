/*
 * A chat message record that Gson fills from JSON under short keys (uid, time, read, type, body,
 * parameter, conv_id, message_id), and that other fields extend with display and state data. Its
 * numeric msgType drives a set of checks that sort a message into system, hidden, voice, call,
 * media, text and gift kinds, and several of these overlap. Messages count as equal when their
 * keys match, and they sort by createAt with the newest first. The class is Parcelable:
 * writeToParcel and the Parcel constructor must handle the same subset of fields in the same
 * order, and fields outside that subset come back as null, false or 0.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.parameter.MediaChatParameter;
import com.quasaza.chacha.app.data.parameter.MediaMessageParameter;
import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.annotations.SerializedName;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class OldConversationMessage implements Comparable<OldConversationMessage>, Parcelable {
    private Long id;
    private String key;
    private String session;
    private String groupId;
    private long currentUserId;
    /**
     * Gson uses the short JSON names on the annotated fields below, while the unannotated fields
     * use their own Java names.
     */
    @SerializedName("uid")
    private long senderUid;
    @SerializedName("time")
    private long createAt;
    @SerializedName("read")
    private int readStatus;
    @SerializedName("type")
    private int msgType;
    @SerializedName("body")
    private String body;
    @SerializedName("parameter")
    private String parameter;
    @SerializedName("conv_id")
    private String convId;
    @SerializedName("message_id")
    private String messageId;
    private boolean global;
    private boolean isReadableMessage;
    private String imSendUid;// 当前数据发送方imUid
    private String userName;
    private String userIcon;
    private boolean isRewardComplete;
    private String translateText;
    private int genderVerifyStatus;
    private int genderVerifyId;
    private String feedbackId;// 消息反馈id
    private String feedbackSelected;// 消息反馈内容
    private MediaMessageParameter mMediaMessageParameter;
    private boolean isSendPass;
    private boolean isLoadFromStart;
    private MediaChatParameter mMediaChatParameter;
    private int sendStatus;
    private boolean canPlay;
    private boolean isPeerRead;
    /**
     * Holds 1 when the multimedia content has been read, as multimediaRead() tests; it starts at
     * 0.
     */
    private int isMultimediaRead = 0;
    /** Set on a received call or match-audio message before it is stored; not a stored column. */
    private boolean isVoipMessage;

    public OldConversationMessage() {
    }

    /**
     * Sets every field that is passed in. groupId, userName, userIcon, translateText, both media
     * parameters, isSendPass, isLoadFromStart, canPlay and isVoipMessage keep their defaults (null
     * or false) until a setter sets them.
     */
    public OldConversationMessage(Long id, String key, String session, long currentUserId,
                                  long senderUid, long createAt, int readStatus, int msgType,
                                  String body, String parameter, String convId, String messageId,
                                  boolean global, boolean isReadableMessage, String imSendUid,
                                  boolean isRewardComplete, int genderVerifyStatus, int genderVerifyId,
                                  String feedbackId, String feedbackSelected, int sendStatus, boolean isPeerRead, int isMultimediaRead) {
        this.id = id;
        this.key = key;
        this.session = session;
        this.currentUserId = currentUserId;
        this.senderUid = senderUid;
        this.createAt = createAt;
        this.readStatus = readStatus;
        this.msgType = msgType;
        this.body = body;
        this.parameter = parameter;
        this.convId = convId;
        this.messageId = messageId;
        this.global = global;
        this.isReadableMessage = isReadableMessage;
        this.imSendUid = imSendUid;
        this.isRewardComplete = isRewardComplete;
        this.genderVerifyStatus = genderVerifyStatus;
        this.genderVerifyId = genderVerifyId;
        this.feedbackId = feedbackId;
        this.feedbackSelected = feedbackSelected;
        this.sendStatus = sendStatus;
        this.isPeerRead = isPeerRead;
        this.isMultimediaRead = isMultimediaRead;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public long getSenderUid() {
        return senderUid;
    }

    public void setSenderUid(long senderUid) {
        this.senderUid = senderUid;
    }

    public long getCreateAt() {
        return createAt;
    }

    public void setCreateAt(long createAt) {
        this.createAt = createAt;
    }

    public int getReadStatus() {
        return readStatus;
    }

    public void setReadStatus(int readStatus) {
        this.readStatus = readStatus;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public String getParameter() {
        return parameter;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    /**
     * 是否为伪消息
     */
    public boolean isSystemMessage() {
        // True for types 4, 37, 54 and 41, and for the hidden types 1029 and 1030. Type 54 also
        // passes isVoiceMessage, so a type 54 message counts as both system and voice.
        return 4 == msgType ||
                37 == msgType ||
                54 == msgType ||
                41 == msgType ||
                isSystemNotShowMessage();
    }

    /**
     * 是否为系统消息 [不展示在Chat页面] 类型
     */
    public boolean isSystemNotShowMessage(){
        // Only types 1029 and 1030. isNotificationDisplayMessage uses this check to keep these
        // messages out of what the user is shown.
        return 1029 == msgType || 1030 == msgType;
    }
    /**
     * 获取奖励状态
     */
    public boolean getIsRewardComplete() {
        return isRewardComplete;
    }

    public void setIsRewardComplete(boolean isRewardComplete) {
        this.isRewardComplete = isRewardComplete;
    }

    /**
     * 获取多媒体消息的参数
     */
    public MediaMessageParameter getMediaMessageParameter() {
        return mMediaMessageParameter;
    }

    /**
     * 设置多媒体消息的参数
     */
    public void setMediaMessageParameter(MediaMessageParameter mediaMessageParameter) {
        this.mMediaMessageParameter = mediaMessageParameter;
    }

    /**
     * 是否为多媒体消息
     */
    public boolean isMediaMessage() {
        // Only type 153. isNoIceBreakType relies on this check, but type 76 is tested separately
        // by isTPMediaMessage.
        return getMsgType() == 153;
    }

    public String getConvId() {
        return convId;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    @Override
    public int compareTo(@NonNull OldConversationMessage o) {
        // Messages with the same key compare as 0 first, even when their createAt values differ.
        // This keeps the method in line with equals.
        if (equals(o)) {
            return 0;
        } else if (createAt > o.createAt) {
            return -1;
        } else if (createAt < o.createAt) {
            return 1;
        }
        return 0;
    }

    public boolean isRead() {
        // Only readStatus 1 counts as read; 0 and any other value count as unread.
        return readStatus == 1;
    }

    public String getMessageId() {
        return messageId;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public boolean isPcCallMessage() {
        // Types 6, 7, 8 and 9. isVoipMessage also returns true for these types when its flag is
        // not set.
        return 6 == msgType ||
                7 == msgType ||
                9 == msgType ||
                8 == msgType;
    }

    public boolean getGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public boolean getIsReadableMessage() {
        return isReadableMessage;
    }

    public void setIsReadableMessage(boolean isReadableMessage) {
        this.isReadableMessage = isReadableMessage;
    }

    public boolean isNoIceBreakType() {
        // True for plain type 1, for media type 153 and for input voice type 200.
        return 1 == getMsgType() ||
                isMediaMessage() ||
                isInputVoiceMessage();
    }

    public boolean isSendPass() {
        return isSendPass;
    }

    public void setSendPass(boolean sendPass) {
        isSendPass = sendPass;
    }

    public boolean
    isLoadFromStart() {
        return isLoadFromStart;
    }

    public void setLoadFromStart(boolean loadFromStart) {
        isLoadFromStart = loadFromStart;
    }

    public MediaChatParameter getMediaChatParameter() {
        return mMediaChatParameter;
    }

    public void setMediaChatParameter(MediaChatParameter mediaChatParameter) {
        mMediaChatParameter = mediaChatParameter;
    }

    public int getSendStatus() {
        return sendStatus;
    }

    public void setSendStatus(int sendStatus) {
        this.sendStatus = sendStatus;
    }

    /**
     * 是否为输入语音消息
     */
    public boolean isInputVoiceMessage() {
        return 200 == getMsgType();
    }

    /**
     * 是否为语音消息
     */
    public boolean isVoiceMessage() {
        // Eight types: 52, 53, 54 and 1023 to 1027. isMatchAudio delegates here, so both methods
        // accept the same set of types.
        return getMsgType() == 54 || getMsgType() == 53
                || getMsgType() == 52
                || getMsgType() == 1026
                || getMsgType() == 1023
                || getMsgType() == 1024
                || getMsgType() == 1025
                || getMsgType() == 1027;
    }

    /**
     * tp媒体消息
     */
    public boolean isTPMediaMessage() {
        return getMsgType() == 76;
    }

    public String getImSendUid() {
        return imSendUid;
    }

    public void setImSendUid(String imSendUid) {
        this.imSendUid = imSendUid;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserIcon() {
        return userIcon;
    }

    public void setUserIcon(String userIcon) {
        this.userIcon = userIcon;
    }

    /**
     * 是否为文本类消息
     */
    public boolean isTextMessage() {
        // Types 10002 and 1. A type 10002 message that is not global also passes isAskGiftMessage.
        return 10002 == msgType || 1 == msgType;
    }

    public String getTranslateText() {
        return translateText;
    }

    public void setTranslateText(String translateText) {
        this.translateText = translateText;
    }

    public int getGenderVerifyStatus() {
        return genderVerifyStatus;
    }

    public void setGenderVerifyStatus(int genderVerifyStatus) {
        this.genderVerifyStatus = genderVerifyStatus;
    }

    public int getGenderVerifyId() {
        return genderVerifyId;
    }

    public void setGenderVerifyId(int genderVerifyId) {
        this.genderVerifyId = genderVerifyId;
    }

    public String getTime() {
        // The decimal text of createAt, so createAt 1500 gives "1500". This value matches the JSON
        // field name "time".
        return String.valueOf(createAt);
    }

    public String getUid() {
        // The decimal text of senderUid, which Gson maps to the JSON key "uid".
        return String.valueOf(senderUid);
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getFeedbackId() {
        return feedbackId;
    }

    public void setFeedbackId(String feedbackId) {
        this.feedbackId = feedbackId;
    }

    public String getFeedbackSelected() {
        return feedbackSelected;
    }

    public void setFeedbackSelected(String feedbackSelected) {
        this.feedbackSelected = feedbackSelected;
    }

    /**
     * A message of a call (video or voice): flagged so by the receiver, or a call message type.
     */
    public boolean isVoipMessage() {
        // Either the flag set by setIsVoipMessage or a type from 6 to 9 makes this true. A type 7
        // message therefore returns true even while the flag is false.
        return isVoipMessage || isPcCallMessage();
    }

    public void setIsVoipMessage(boolean isVoipMessage) {
        this.isVoipMessage = isVoipMessage;
    }

    /** Audio of a voice match: one of the voice message types. */
    public boolean isMatchAudio() {
        // Every voice type counts as match audio, so this check adds nothing to isVoiceMessage.
        return isVoiceMessage();
    }

    /**
     * A message the user is shown (and notified of) when it arrives, unlike the system messages
     * that only update the chat's state.
     */
    public boolean isNotificationDisplayMessage() {
        // False only for types 1029, 1030 and 4. Types 37, 41 and 54 pass isSystemMessage but
        // still return true here, because this method does not use isSystemMessage.
        return !isSystemNotShowMessage() && !isInvalidMessage();
    }

    public boolean isInvalidMessage() {
        // Type 4 is also one of the types that isSystemMessage accepts.
        return getMsgType() == 4;
    }

    public boolean isCanPlay() {
        return canPlay;
    }

    public void setCanPlay(boolean canPlay) {
        this.canPlay = canPlay;
    }

    /**
     * 询问礼物消息
     */
    public boolean isAskGiftMessage() {
        // Requires both a non-global message and type 10002. A global type 10002 message returns
        // false but still passes isTextMessage.
        return !getGlobal()
                && getMsgType() == 10002;
    }

    public boolean getIsPeerRead() {
        return isPeerRead;
    }

    public void setIsPeerRead(boolean peerRead) {
        isPeerRead = peerRead;
    }

    public Map<String, String> getParameterMap() {
        // Parses the JSON in parameter as a map of strings to strings. Any exception during
        // parsing is logged with the class name as the tag and becomes an empty map, so malformed
        // JSON does not reach callers as an exception.
        try{
            return GsonConverter.fromJson(getParameter(), new TypeToken<Map<String, String>>(){});
        } catch (Exception e) {
            Log.e("OldConversationMessage", "getParameterMap", e);
            return new HashMap<>(0);
        }
    }

    public void setIsMultimediaRead(int isMultimediaRead) {
        this.isMultimediaRead = isMultimediaRead;
    }
    
    public int getIsMultimediaRead() {
        return isMultimediaRead;
    }

    public boolean multimediaRead() {
        // Only the value 1 counts as read.
        return isMultimediaRead == 1;
    }

    @Override
    public String toString() {
        // Lists only some fields, for logging. groupId, the user data, feedback data, send state
        // and media parameters do not appear.
        return "OldConversationMessage{" +
                "id=" + id +
                ", key='" + key + '\'' +
                ", session='" + session + '\'' +
                ", currentUserId=" + currentUserId +
                ", senderUid=" + senderUid +
                ", createAt=" + createAt +
                ", readStatus=" + readStatus +
                ", msgType=" + msgType +
                ", body='" + body + '\'' +
                ", parameter='" + parameter + '\'' +
                ", convId='" + convId + '\'' +
                ", isReadableMessage=" + isReadableMessage +
                ", imSendUid='" + imSendUid + '\'' +
                ", isMultimediaRead='" + isMultimediaRead + '\'' +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        OldConversationMessage that = (OldConversationMessage) o;

        // Equality uses key alone. Two messages with null keys are equal, and a message with a
        // null key never equals one whose key is set.
        return key != null ? key.equals(that.key) : that.key == null;

    }

    @Override
    public int hashCode() {
        // Uses the key's hash, or 0 when the key is null. This agrees with equals, so messages
        // stored in hash collections group by key.
        return key != null ? key.hashCode() : 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue stores a type marker ahead of the Long, so a null id survives the round trip.
        // Each write below must have a matching read, in the same order, in the Parcel
        // constructor.
        dest.writeValue(this.id);
        dest.writeString(this.key);
        dest.writeString(this.session);
        dest.writeLong(this.currentUserId);
        dest.writeLong(this.senderUid);
        dest.writeLong(this.createAt);
        dest.writeInt(this.readStatus);
        dest.writeInt(this.msgType);
        dest.writeString(this.body);
        dest.writeString(this.parameter);
        dest.writeString(this.convId);
        dest.writeString(this.messageId);
        // Booleans are written as one byte each, 1 or 0, and the reader turns any nonzero byte
        // back into true.
        dest.writeByte(this.global ? (byte) 1 : (byte) 0);
        dest.writeByte(this.isReadableMessage ? (byte) 1 : (byte) 0);
        dest.writeString(this.imSendUid);
        dest.writeByte(this.isRewardComplete ? (byte) 1 : (byte) 0);
        dest.writeInt(this.genderVerifyStatus);
        dest.writeInt(this.genderVerifyId);
        dest.writeString(this.feedbackId);
        dest.writeString(this.feedbackSelected);
        dest.writeByte(this.isLoadFromStart ? (byte) 1 : (byte) 0);
        // writeParcelable also records a null parameter, and readParcelable then returns null.
        dest.writeParcelable(this.mMediaChatParameter, flags);
        dest.writeByte(this.canPlay ? (byte) 1 : (byte) 0);
        dest.writeInt(this.isMultimediaRead);
    }

    /**
     * Copies 14 fields: the identity, sender, time, read, type, body, parameter, conversation,
     * global and multimedia-read values. messageId, imSendUid, the feedback and gender fields, the
     * user data and the media parameters are not copied and keep their defaults in the copy.
     */
    public OldConversationMessage(OldConversationMessage info) {
        id = info.id;
        key = info.key;
        session = info.session;
        currentUserId = info.currentUserId;
        senderUid = info.senderUid;
        createAt = info.createAt;
        readStatus = info.readStatus;
        msgType = info.msgType;
        body = info.body;
        parameter = info.parameter;
        isReadableMessage = info.isReadableMessage;
        convId = info.convId;
        global = info.global;
        isMultimediaRead = info.isMultimediaRead;
    }

    /**
     * Reads fields in exactly the order writeToParcel wrote them. Inserting, removing or
     * reordering a read here without the same change there would misalign every value that
     * follows.
     */
    protected OldConversationMessage(Parcel in) {
        // readValue returns the boxed Long, or null when a null id was written. The cast accepts
        // either.
        this.id = (Long) in.readValue(Long.class.getClassLoader());
        this.key = in.readString();
        this.session = in.readString();
        this.currentUserId = in.readLong();
        this.senderUid = in.readLong();
        this.createAt = in.readLong();
        this.readStatus = in.readInt();
        this.msgType = in.readInt();
        this.body = in.readString();
        this.parameter = in.readString();
        this.convId = in.readString();
        this.messageId = in.readString();
        this.global = in.readByte() != 0;
        this.isReadableMessage = in.readByte() != 0;
        this.imSendUid = in.readString();
        this.isRewardComplete = in.readByte() != 0;
        this.genderVerifyStatus = in.readInt();
        this.genderVerifyId = in.readInt();
        this.feedbackId = in.readString();
        this.feedbackSelected = in.readString();
        this.isLoadFromStart = in.readByte() != 0;
        // The class loader of MediaChatParameter is passed so that the nested parcelable type can
        // be found when it is read back.
        this.mMediaChatParameter = in.readParcelable(MediaChatParameter.class.getClassLoader());
        this.canPlay = in.readByte() != 0;
        this.isMultimediaRead = in.readInt();
    }

    /**
     * Android looks up this static field to rebuild messages from a Parcel, and it does so through
     * the protected constructor.
     */
    public static final Creator<OldConversationMessage> CREATOR = new Creator<OldConversationMessage>() {
        @Override
        public OldConversationMessage createFromParcel(Parcel source) {
            return new OldConversationMessage(source);
        }

        @Override
        public OldConversationMessage[] newArray(int size) {
            // Returns an array whose slots are all null. The framework fills them in as it reads
            // each element.
            return new OldConversationMessage[size];
        }
    };
}
