/*
 * Holds one chat conversation, as built from stored or server data and as passed between Android
 * components through a Parcel. The long constructor sets the persisted fields, while the transient
 * fields (cid, isWritable, lastDeletedAt, isStick) and the user and latestMessage links are set
 * only through setters or the Parcel. A Parcel round trip carries only a subset of fields, and the
 * rest come back at their defaults. The boolean helpers derive states from addScene, crossStatus,
 * the greeting flags and matchRequestList. Equality and hashing rest on convId alone.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class Conversation implements Parcelable {
    /**
     * Prefix for session strings. getConversationSession joins it with convId, so convId "abc"
     * gives "/conversations/impl/abc", and isNewConversationSession tests for it.
     */
    public static final String SESSION_PREFIX = "/conversations/impl/";

    private Long id;
    private String convId;
    // From the conversation list response only; not stored in the CONVERSATION table.
    private transient int cid;
    /**
     * Like cid, these two are not passed by the constructor or the Parcel; they keep their
     * defaults (false, 0) until their setters run.
     */
    private transient boolean isWritable;
    private transient long lastDeletedAt;
    private boolean isNotificationMuted;
    private long currentUserId;
    private long conversationUserId;
    private String conversationType;
    private boolean isMatchPlus;
    private String origin;
    private long paidUserId;
    private long createdAt;
    private long lastActiveAt;
    private int addScene;
    private long lastCrossActiveAt;
    /**
     * Read by the cross-status helpers: 1 counts as normal, 2 as deleted and 3 as hidden. Any
     * other value, including the default 0, matches none of them.
     */
    private int crossStatus;
    /**
     * User ids, and may be null. updateMatchRequestList creates it on demand.
     * hasRequestMatchPlusRequest looks for currentUserId in it, and hasReceiveMatchPlusRequest
     * looks for the other user's uid.
     */
    private List<Long> matchRequestList;

    private String createSourceStr;
    private Boolean isConvTranslate;
    private boolean isHide;
    /**
     * Boxed so they can be null; isSendMsg and isReceiveMsg count only a non-null 1 as true.
     */
    private Integer isSentGreeting;
    private Integer isReceivedGreeting;

    /**
     * Stored as an int; isConvCreator treats only 1 as true, so 0 or any other value means not the
     * creator.
     */
    private int isCreator;
    private boolean hasShowProtectTip;

    private boolean isBlock;

    // Favourite (stuck) state from the conversation list response only; not stored.
    private transient boolean isStick;

    @Nullable
    private RelationUser user;

    @Nullable
    private OldConversationMessage latestMessage;

    /**
     * Sets every persisted field but leaves user, latestMessage and all transient fields unset.
     * The list is kept by reference, so later changes through updateMatchRequestList also change
     * the caller's list.
     */
    public Conversation(Long id, String convId, boolean isNotificationMuted, long currentUserId, long conversationUserId,
                        String conversationType, boolean isMatchPlus, String origin, long paidUserId, long createdAt,
                        long lastActiveAt, int addScene, long lastCrossActiveAt, int crossStatus, List<Long> matchRequestList,
                        String createSourceStr, Boolean isConvTranslate, boolean isHide, Integer isSentGreeting, Integer isReceivedGreeting,
                        int isCreator, boolean hasShowProtectTip, boolean isBlock) {
        this.id = id;
        this.convId = convId;
        this.isNotificationMuted = isNotificationMuted;
        this.currentUserId = currentUserId;
        this.conversationUserId = conversationUserId;
        this.conversationType = conversationType;
        this.isMatchPlus = isMatchPlus;
        this.origin = origin;
        this.paidUserId = paidUserId;
        this.createdAt = createdAt;
        this.lastActiveAt = lastActiveAt;
        this.addScene = addScene;
        this.lastCrossActiveAt = lastCrossActiveAt;
        this.crossStatus = crossStatus;
        this.matchRequestList = matchRequestList;
        this.createSourceStr = createSourceStr;
        this.isConvTranslate = isConvTranslate;
        this.isHide = isHide;
        this.isSentGreeting = isSentGreeting;
        this.isReceivedGreeting = isReceivedGreeting;
        this.isCreator = isCreator;
        this.hasShowProtectTip = hasShowProtectTip;
        this.isBlock = isBlock;
    }

    public Conversation() {

    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them, so any change on one side
     * must be made on the other. Fields that are not written, such as paidUserId, createdAt,
     * addScene, crossStatus and the greeting flags, stay at their defaults. For example,
     * crossStatus comes back as 0, so none of the cross-status helpers returns true.
     */
    protected Conversation(Parcel in) {
        // Read with readValue, not readLong, so a null id written by writeValue comes back as
        // null.
        id = (Long) in.readValue(Long.class.getClassLoader());
        convId = in.readString();
        isNotificationMuted = in.readByte() != 0;
        currentUserId = in.readLong();
        conversationUserId = in.readLong();
        conversationType = in.readString();
        isMatchPlus = in.readByte() != 0;
        origin = in.readString();
        // The list is always created here, so matchRequestList is non-null after unparceling even
        // when the sender's list was null.
        matchRequestList = new ArrayList<>();
        in.readList(matchRequestList, Integer.class.getClassLoader());
        user = in.readParcelable(RelationUser.class.getClassLoader());
        latestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
    }

    /**
     * Required by Parcelable; Android calls createFromParcel to rebuild an instance from the
     * stream.
     */
    public static final Creator<Conversation> CREATOR = new Creator<Conversation>() {
        @Override
        public Conversation createFromParcel(Parcel in) {
            return new Conversation(in);
        }

        @Override
        public Conversation[] newArray(int size) {
            return new Conversation[size];
        }
    };

    public Long getId() {
        return this.id;
    }

    public String getConvId() {
        return this.convId;
    }

    public boolean getIsNotificationMuted() {
        return this.isNotificationMuted;
    }

    public long getCurrentUserId() {
        return this.currentUserId;
    }

    public long getConversationUserId() {
        return this.conversationUserId;
    }

    public String getConversationType() {
        return this.conversationType;
    }

    public boolean getIsMatchPlus() {
        return this.isMatchPlus;
    }

    public String getOrigin() {
        return this.origin;
    }

    public long getPaidUserId() {
        return this.paidUserId;
    }

    public long getCreatedAt() {
        return this.createdAt;
    }

    public long getLastActiveAt() {
        return this.lastActiveAt;
    }

    public int getAddScene() {
        return addScene;
    }

    public long getLastCrossActiveAt() {
        return lastCrossActiveAt;
    }

    public int getCrossStatus() {
        return crossStatus;
    }

    public String getCreateSourceStr() {
        return createSourceStr;
    }

    public Boolean getIsConvTranslate() {
        return isConvTranslate;
    }

    public boolean getIsHide() {
        return isHide;
    }

    public Integer getIsSentGreeting() {
        return isSentGreeting;
    }

    public Integer getIsReceivedGreeting() {
        return isReceivedGreeting;
    }

    public int getIsCreator() {
        return isCreator;
    }

    public boolean isConvCreator() {
        return 1 == getIsCreator();
    }

    public boolean getHasShowProtectTip() {
        return this.hasShowProtectTip;
    }

    public boolean isMatchPlus() {
        return isMatchPlus;
    }

    /**
     * Together with the two helpers below, this maps crossStatus to one state; the values are
     * exclusive, so at most one of them is true.
     */
    public boolean isDeleteCrossConversation() {
        return crossStatus == 2;
    }

    private boolean isHideCrossConversation() {
        return crossStatus == 3;
    }

    public boolean isNormalCrossConversation() {
        return crossStatus == 1;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setConvId(String convId) {
        this.convId = convId;
    }

    public void setIsNotificationMuted(boolean isNotificationMuted) {
        this.isNotificationMuted = isNotificationMuted;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setConversationUserId(long conversationUserId) {
        this.conversationUserId = conversationUserId;
    }

    public void setConversationType(String conversationType) {
        this.conversationType = conversationType;
    }

    /**
     * This setter and setIsMatchPlus both write the same field.
     */
    public void setMatchPlus(boolean matchPlus) {
        isMatchPlus = matchPlus;
    }

    public void setIsMatchPlus(boolean isMatchPlus) {
        this.isMatchPlus = isMatchPlus;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public List<Long> getMatchRequestList() {
        return matchRequestList;
    }

    public void setMatchRequestList(List<Long> matchRequestList) {
        this.matchRequestList = matchRequestList;
    }

    /**
     * Adds the id only if it is not already present, creating the list first if needed. For
     * example, with [5], adding 5 leaves [5] and adding 7 gives [5, 7].
     */
    public void updateMatchRequestList(Long requestUserId) {
        if (matchRequestList == null) {
            matchRequestList = new ArrayList<>();
        }
        if (matchRequestList.contains(requestUserId))
            return;

        matchRequestList.add(requestUserId);
    }

    public void setPaidUserId(long paidUserId) {
        this.paidUserId = paidUserId;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public void setLastActiveAt(long lastActiveAt) {
        this.lastActiveAt = lastActiveAt;
    }

    public void setAddScene(int addScene) {
        this.addScene = addScene;
    }

    public void setLastCrossActiveAt(long lastCrossActiveAt) {
        this.lastCrossActiveAt = lastCrossActiveAt;
    }

    public void setCrossStatus(int crossStatus) {
        this.crossStatus = crossStatus;
    }

    public void setCreateSourceStr(String createSourceStr) {
        this.createSourceStr = createSourceStr;
    }

    public void setIsConvTranslate(Boolean isConvTranslate) {
        this.isConvTranslate = isConvTranslate;
    }

    public void setIsHide(boolean isHide) {
        this.isHide = isHide;
    }

    public void setIsSentGreeting(Integer isSentGreeting) {
        this.isSentGreeting = isSentGreeting;
    }

    public void setIsReceivedGreeting(Integer isReceivedGreeting) {
        this.isReceivedGreeting = isReceivedGreeting;
    }

    public void setIsCreator(int isCreator) {
        this.isCreator = isCreator;
    }

    /**
     * Takes convId at call time, so a null convId gives the prefix followed by "null".
     */
    public String getConversationSession(){
        return SESSION_PREFIX + getConvId();
    }

    public void setHasShowProtectTip(boolean hasShowProtectTip) {
        this.hasShowProtectTip = hasShowProtectTip;
    }

    public boolean getIsBlock() {
        return isBlock;
    }

    public void setIsBlock(boolean isBlock) {
        this.isBlock = isBlock;
    }

    public boolean isStick() {
        return isStick;
    }

    public void setStick(boolean stick) {
        isStick = stick;
    }

    public boolean isGreetingConversation(){
        // conversationType must be non-null here; the match against "GREETING" is exact and
        // case-sensitive.
        return conversationType.equals("GREETING");
    }

    /**
     * True if either the local hide flag is set or crossStatus is 3, so a conversation can be
     * hidden by either route.
     */
    public boolean isHideStatus(){
        return getIsHide() || isHideCrossConversation();
    }

    /**
     * True for any of four addScene values: 26, 27, 39 or 40.
     */
    public boolean isSuperMsgConversation(){
        return 26 == getAddScene() || 27 == getAddScene() || 39 == getAddScene() || 40 == getAddScene();
    }

    public boolean isMatchFriendConversation(){
        return 1 == getAddScene();
    }

    public boolean isTextConversation() {
        return 34 == getAddScene();
    }

    public boolean isPcgWallVideoCallConversation(){
        return 5 == getAddScene();
    }

    public boolean isReceiveMsg(){
        // The null check comes first, so an unset flag returns false instead of failing on
        // unboxing.
        return getIsReceivedGreeting() != null && 1 == getIsReceivedGreeting();
    }

    public boolean isSendMsg(){
        return getIsSentGreeting() != null && 1 == getIsSentGreeting();
    }

    public boolean hasRequestMatchPlusRequest() {
        // currentUserId is boxed to a Long for contains, which matches by value; a null list gives
        // false.
        return getMatchRequestList() != null && getMatchRequestList().contains(getCurrentUserId());
    }

    /**
     * Returns false when the list or the user is null.
     */
    public boolean hasReceiveMatchPlusRequest() {
        RelationUser relationUser = getUser();
        return matchRequestList != null && relationUser != null && matchRequestList.contains(relationUser.getUid());
    }

    /**
     * session must be non-null; a string counts as new only if it begins with SESSION_PREFIX.
     */
    public static boolean isNewConversationSession(String session){
        return session.startsWith(SESSION_PREFIX);
    }

    public void setUser(@Nullable RelationUser user) {
        this.user = user;
    }

    public @Nullable RelationUser getUser() {
        return user;
    }

    public @Nullable OldConversationMessage getLatestMessage() {
        return latestMessage;
    }

    public void setLatestMessage(@Nullable OldConversationMessage latestMessage) {
        this.latestMessage = latestMessage;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the Parcel constructor. writeValue is used so that a null id
        // survives the round trip.
        dest.writeValue(id);
        dest.writeString(convId);
        dest.writeByte((byte) (isNotificationMuted ? 1 : 0));
        dest.writeLong(currentUserId);
        dest.writeLong(conversationUserId);
        dest.writeString(conversationType);
        dest.writeByte((byte) (isMatchPlus ? 1 : 0));
        dest.writeString(origin);
        dest.writeList(matchRequestList);
        // A null user or latestMessage is written as null and read back as null.
        dest.writeParcelable(user, flags);
        dest.writeParcelable(latestMessage, flags);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Conversation)) return false;
        Conversation that = (Conversation) o;
        // Two instances count as equal whenever their convIds match, whatever their other fields,
        // and two null convIds also count as equal. hashCode uses the same field, so collections
        // dedupe by conversation id.
        return Objects.equals(convId, that.convId);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(convId);
    }

    public int getCid() {
        return cid;
    }

    public void setCid(int cid) {
        this.cid = cid;
    }

    public boolean getIsWritable() {
        return isWritable;
    }

    public void setIsWritable(boolean isWritable) {
        this.isWritable = isWritable;
    }

    public long getLastDeletedAt() {
        return lastDeletedAt;
    }

    public void setLastDeletedAt(long lastDeletedAt) {
        this.lastDeletedAt = lastDeletedAt;
    }
}
