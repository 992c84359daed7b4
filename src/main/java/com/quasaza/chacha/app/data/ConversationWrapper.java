/*
 * Presents a conversation that may come from either of two sources behind one API: an older
 * OldRelationUser record or a greenDAO Conversation entity. The constructor chosen sets
 * isOldConversation, and the session, user id and mute accessors read from whichever source that
 * flag selects. The wrapper also carries state for display, namely the latest message, an unread
 * count and a RelationUserWrapper. It can be passed as a Parcelable, with fields written and read
 * back in the same order.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 兼容GreenDAO后使用的会话实体：旧会话使用OldRelationUser来标识会话信息，新会话使用GreenDAO实体Conversation
 */
public class ConversationWrapper implements Parcelable {

    /**
     * Set only by the OldRelationUser constructor (or when unparcelled); it stays null for a
     * wrapper built around a Conversation.
     */
    private OldRelationUser relationUser;

    // NOTE : GreenDAO
    private Conversation mConversation;
    private OldConversationMessage latestMessage;
    private RelationUserWrapper relationUserWrapper;
    private int unreadCount;
    /**
     * Fixed when the wrapper is built and never changed by a setter. The accessors read only the
     * source this flag selects, because the other source is null.
     */
    private boolean isOldConversation;

    public ConversationWrapper(OldRelationUser relationUser) {
        this.isOldConversation = true;
        this.relationUser = relationUser;
        this.relationUserWrapper = new RelationUserWrapper(relationUser);
    }

    public ConversationWrapper(Conversation mConversation) {
        this.isOldConversation = false;
        this.mConversation = mConversation;
        // mConversation must be non-null here, since getUser() is called on it straight away.
        this.relationUserWrapper = new RelationUserWrapper(mConversation.getUser());
    }

    public void cleanLatestMessage() {
        this.latestMessage = null;
    }

    public Conversation getConversation() {
        return mConversation;
    }

    public String getConversationSession() {
        // For an old conversation the session comes from relationUser.getSession(); otherwise it
        // comes from the Conversation entity.
        return isOldConversation ? relationUser.getSession() : mConversation.getConversationSession();
    }

    public long getCurrentUserId() {
        return isOldConversation ? relationUser.getCurrentUserId() : mConversation.getCurrentUserId();
    }

    public OldConversationMessage getLatestMessage() {
        return latestMessage;
    }

    public OldRelationUser getOldRelationUser() {
        return relationUser;
    }

    public RelationUserWrapper getRelationUser() {
        return relationUserWrapper;
    }

    public int getUnreadCount() {
        return unreadCount;
    }

    public boolean isNotificationMuted() {
        return isOldConversation ? relationUser.isMute() : mConversation.getIsNotificationMuted();
    }

    public boolean isOldConversation() {
        return isOldConversation;
    }

    /**
     * The mute change goes to the backing object, so isNotificationMuted reads it back and a saved
     * Conversation entity carries it too.
     */
    public void muteNotification(boolean muteNotification) {
        if (isOldConversation){
            this.relationUser.setMute(muteNotification);
        }else {
            this.mConversation.setIsNotificationMuted(muteNotification);
        }
    }

    public void setLatestMessage(OldConversationMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    /**
     * Takes a RelationUser rather than an OldRelationUser, and replaces the wrapper built by the
     * constructor.
     */
    public void setRelationUserWrapper(RelationUser relationUser) {
        this.relationUserWrapper = new RelationUserWrapper(relationUser);
    }

    public void setUnreadCount(int unreadCount) {
        this.unreadCount = unreadCount;
    }

    @Override
    public String toString() {
        return "ConversationWrapper{" +
                "mOldRelationUser=" + relationUser +
                ", mConversation=" + mConversation +
                ", mLatestMessage=" + latestMessage +
                ", mRelationUserWrapper=" + relationUserWrapper +
                ", mUnreadCount=" + unreadCount +
                ", mIsOldConversation=" + isOldConversation +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here must match the Parcel constructor exactly. Null parcelables are written
        // as a null marker and come back as null.
        dest.writeParcelable(this.relationUser, flags);
        dest.writeParcelable(this.mConversation, flags);
        dest.writeParcelable(this.latestMessage, flags);
        dest.writeParcelable(this.relationUserWrapper, flags);
        dest.writeInt(this.unreadCount);
        // The boolean is written as one byte, 1 or 0, and read back as true for any nonzero byte.
        dest.writeByte(this.isOldConversation ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads fields back in the order writeToParcel wrote them; each class loader lets the stored
     * Parcelable be rebuilt as its class.
     */
    protected ConversationWrapper(Parcel in) {
        this.relationUser = in.readParcelable(OldRelationUser.class.getClassLoader());
        this.mConversation = in.readParcelable(Conversation.class.getClassLoader());
        this.latestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
        this.relationUserWrapper = in.readParcelable(RelationUserWrapper.class.getClassLoader());
        this.unreadCount = in.readInt();
        this.isOldConversation = in.readByte() != 0;
    }

    /**
     * Android needs this static CREATOR to rebuild ConversationWrapper objects and arrays from a
     * Parcel.
     */
    public static final Parcelable.Creator<ConversationWrapper> CREATOR = new Parcelable.Creator<ConversationWrapper>() {
        @Override
        public ConversationWrapper createFromParcel(Parcel source) {
            return new ConversationWrapper(source);
        }

        @Override
        public ConversationWrapper[] newArray(int size) {
            return new ConversationWrapper[size];
        }
    };
}
