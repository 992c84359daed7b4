/*
 * Merges an old and a new ConversationWrapper for one chat into one view. Conversation-level data
 * comes only from the new wrapper, while wrapper-level calls prefer the new one and fall back to
 * the old. The latest message is derived lazily from both wrappers and cached in mLatestMessage,
 * and setLatestMessage only ever moves it forward in time. The remaining flags (greeting, push
 * origin, voice support, from label) are plain state set by callers. It also serves
 * NoMoneyForCallDialog as a FeeProvider for the peer's name and call fee.
 */
package com.quasaza.chacha.app.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quasaza.chacha.app.mvp.chat.dialog.NoMoneyForCallDialog;
import com.quasaza.chacha.app.util.online.TxCustomStatus;

public class CombinedConversationWrapper implements Parcelable, NoMoneyForCallDialog.FeeProvider {
    private ConversationWrapper mOldConversationWrapper;
    private ConversationWrapper mNewConversationWrapper;
    private OldConversationMessage mLatestMessage;
    private int mUnreadCount;
    private boolean isNewGreeting;
    private String fromLabel;
    private int greetingCount;
    private boolean isPcPush;
    private boolean isPcOnlinePush;
    private boolean supportVoice;

    public static final Creator<CombinedConversationWrapper> CREATOR = new Creator<CombinedConversationWrapper>() {
        @Override
        public CombinedConversationWrapper createFromParcel(Parcel in) {
            return new CombinedConversationWrapper(in);
        }

        @Override
        public CombinedConversationWrapper[] newArray(int size) {
            return new CombinedConversationWrapper[size];
        }
    };

    public CombinedConversationWrapper() {

    }

    public CombinedConversationWrapper(boolean isNewGreeting) {
        this.isNewGreeting = isNewGreeting;
    }

    /**
     * The unread count is seeded from the new wrapper only, so it stays 0 when only an old wrapper
     * is given.
     */
    public CombinedConversationWrapper(ConversationWrapper oldConversationWrapper, ConversationWrapper newConversationWrapper) {
        mOldConversationWrapper = oldConversationWrapper;
        mNewConversationWrapper = newConversationWrapper;
        if (newConversationWrapper != null) {
            mUnreadCount = newConversationWrapper.getUnreadCount();
        }
    }

    /**
     * The read order must match writeToParcel: old, new, latest message, unread count. The
     * greeting, label, push and voice fields are not parcelled and come back at their defaults.
     */
    protected CombinedConversationWrapper(Parcel in) {
        mOldConversationWrapper = in.readParcelable(ConversationWrapper.class.getClassLoader());
        mNewConversationWrapper = in.readParcelable(ConversationWrapper.class.getClassLoader());
        mLatestMessage = in.readParcelable(OldConversationMessage.class.getClassLoader());
        mUnreadCount = in.readInt();
    }

    /**
     * Clears the latest message inside each present wrapper. The cached mLatestMessage in this
     * object is left as is.
     */
    public void cleanLatestMessage() {
        if (hasNewConversationWrapper()) {
            mNewConversationWrapper.cleanLatestMessage();
        }
        if (hasOldConversationWrapper()) {
            mOldConversationWrapper.cleanLatestMessage();
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Nullable
    public Conversation getConversation() {
        if (hasNewConversationWrapper()) {
            return mNewConversationWrapper.getConversation();
        }
        return null;
    }

    /**
     * Returns the new wrapper when present, else the old one. getCurrentUserId, getRelationUser,
     * isNotificationMuted and muteNotification all assume at least one wrapper is set.
     */
    public ConversationWrapper getConversationWrapper() {
        return hasNewConversationWrapper() ?
                mNewConversationWrapper :
                mOldConversationWrapper;
    }

    public long getCurrentUserId() {
        return getConversationWrapper().getCurrentUserId();
    }

    /**
     * Needs a new wrapper whose conversation has a user, because getConversation returns null
     * without a new wrapper. getIsPrivateCallFee and getPrivateCallFee have the same requirement.
     */
    @Override
    public String getFirstName() {
        return getConversation().getUser().getFirstName();
    }

    public String getFromLabel() {
        if (!TextUtils.isEmpty(fromLabel)) {
            return fromLabel;
        }
        // When no explicit label was set, the default depends on whether the chat was opened from
        // a push.
        return isPcPush() ? "in_app_notification" : "convo_list";
    }

    public int getGreetingCount() {
        return greetingCount;
    }

    public boolean getIsPrivateCallFee() {
        return getConversation().getUser().isPrivateCallFee();
    }

    /**
     * For example, created at 100, last active at 250 and latest message at 300 returns 300.
     * Returns 0 when there is no new conversation.
     */
    public long getLastActiveAtTemp() {
        // 取 created at，last active at 和 latest msg 这三个时间中最大的。
        if (getConversation() == null) return 0;
        long lastActiveAt = getConversation().getCreatedAt();
        if (lastActiveAt < getConversation().getLastActiveAt()) {
            lastActiveAt = getConversation().getLastActiveAt();
        }
        return (getLatestMessage() != null && lastActiveAt < getLatestMessage().getCreateAt()) ?
                getLatestMessage().getCreateAt() :
                lastActiveAt;
    }

    /**
     * Computed once and cached. When both wrappers have a message, the later createAt wins, and a
     * tie goes to the new wrapper. If neither has one, the cache stays null and is recomputed on
     * the next call.
     */
    public OldConversationMessage getLatestMessage() {
        if (mLatestMessage == null) {
            OldConversationMessage oldConversationMessage = hasOldConversationWrapper() ?
                    mOldConversationWrapper.getLatestMessage() :
                    null;
            OldConversationMessage newConversationMessage = hasNewConversationWrapper() ?
                    mNewConversationWrapper.getLatestMessage() :
                    null;
            if (oldConversationMessage != null && newConversationMessage != null) {
                mLatestMessage = newConversationMessage.getCreateAt() >= oldConversationMessage.getCreateAt() ?
                        newConversationMessage :
                        oldConversationMessage;
            } else if (oldConversationMessage != null) {
                mLatestMessage = oldConversationMessage;
            } else if (newConversationMessage != null) {
                mLatestMessage = newConversationMessage;
            } else {
                mLatestMessage = null;
            }
        }
        return mLatestMessage;
    }

    /**
     * Returns an empty string rather than null when the conversation or its user is missing.
     */
    public String getMbxUid() {
        String mbxUid = "";
        if (getConversation() != null) {
            if (getConversation().getUser() != null) {
                mbxUid = getConversation().getUser().getMbxUid();
            }
        }
        return mbxUid;
    }

    @Nullable
    public String getNewConversationSession() {
        return mNewConversationWrapper != null ?
                mNewConversationWrapper.getConversationSession() :
                null;
    }

    @Nullable
    public String getOldConversationSession() {
        return mOldConversationWrapper != null ?
                mOldConversationWrapper.getConversationSession() :
                null;
    }

    @Nullable
    public OldRelationUser getOldRelationUser() {
        if (hasOldConversationWrapper()) {
            return mOldConversationWrapper.getOldRelationUser();
        }
        return null;
    }

    @Override
    public int getPrivateCallFee() {
        return getConversation().getUser().getPrivateCallFee();
    }

    public RelationUserWrapper getRelationUser() {
        return getConversationWrapper().getRelationUser();
    }

    /**
     * Joins both sessions in ascending lexical order, with null treated as "", so swapping old and
     * new gives the same key. For new "b" and old "a", "b" compares greater, so the result is
     * "ab". For new "a" and old "b", the result is also "ab".
     */
    public String getSessionKey() {
        String oldSession = getOldConversationSession();
        String newSession = getNewConversationSession();
        newSession = newSession == null ? "" : newSession;
        oldSession = oldSession == null ? "" : oldSession;
        String sessionKey = newSession + oldSession;
        return newSession.compareTo(oldSession) > 0 ? oldSession + newSession : sessionKey;
    }

    public int getUnreadCount() {
        return mUnreadCount;
    }

    public boolean hasNewConversationWrapper() {
        return mNewConversationWrapper != null;
    }

    public boolean hasOldConversationWrapper() {
        return mOldConversationWrapper != null;
    }

    public boolean isAdsShow() {
        return mNewConversationWrapper != null &&
                mNewConversationWrapper.getConversation() != null &&
                mNewConversationWrapper.getConversation().getUser() != null &&
                mNewConversationWrapper.getConversation().getUser().isAdsShow();
    }

    /**
     * Returns a boxed value but only ever true or false; an unset flag counts as false.
     */
    public Boolean isConvTranslate() {
        if (getConversation() != null &&
                getConversation().getIsConvTranslate() != null &&
                getConversation().getIsConvTranslate()) {
            return true;
        }
        return false;
    }

    /**
     * True only when a conversation exists and its translate flag was never set, which separates
     * the default from an explicit false.
     */
    public boolean isDefaultConvTranslate() {
        return getConversation() != null && getConversation().getIsConvTranslate() == null;
    }

    public boolean isHollaBigR() {
        return mNewConversationWrapper != null &&
                mNewConversationWrapper.getConversation() != null &&
                mNewConversationWrapper.getConversation().getAddScene() == 42;
    }

    public boolean isHollaTeam() {
        return mNewConversationWrapper != null &&
                mNewConversationWrapper.getConversation() != null &&
                mNewConversationWrapper.getConversation().getUser() != null &&
                mNewConversationWrapper.getConversation().getUser().isChaChaTeam();
    }

    public boolean isMatchFriendConversation() {
        return getConversation() != null && getConversation().isMatchFriendConversation();
    }

    public boolean isMutualMsgConv() {
        return getConversation() != null && getConversation().isSendMsg() && getConversation().isReceiveMsg();
    }

    public boolean isNewGreeting() {
        return isNewGreeting;
    }

    public boolean isNotificationMuted() {
        return getConversationWrapper().isNotificationMuted();
    }

    /**
     * Live means a state code strictly between 10 and 15 (11 to 14) together with a non-empty live
     * room id.
     */
    public boolean isOnLive() {
        if (getConversation() != null &&
                getConversation().getUser() != null && getConversation().getUser().getCustomStatus() != null) {
            TxCustomStatus customStatus = getConversation().getUser().getCustomStatus();
            return customStatus.getStateCode() > 10 && customStatus.getStateCode() < 15 && !TextUtils.isEmpty(customStatus.getLiveRoomId());
        }
        return false;
    }

    public boolean isOnline() {
        return getConversation() != null && getConversation().getUser() != null &&
                getConversation().getUser().getOnline() == 1;
    }

    public boolean isPcGirlConv() {
        return getConversation() != null && getConversation().getUser() != null && getConversation().getUser().getIsPcGirl();
    }

    public boolean isPcOnlinePush() {
        return isPcOnlinePush;
    }

    public boolean isPcPush() {
        return isPcPush;
    }

    public boolean isSuperMsgConversation() {
        return getConversation() != null && getConversation().isSuperMsgConversation();
    }

    public boolean isSupportVoice() {
        return supportVoice;
    }

    public boolean isTextConversation() {
        return getConversation() != null && getConversation().isTextConversation();
    }

    public void muteNotification(boolean mute) {
        getConversationWrapper().muteNotification(mute);
    }

    /**
     * The tip shows only when it hasn't been shown yet, the chat isn't with the team account, and
     * a relation user exists that isn't the official team.
     */
    public boolean needShowProtectTip() {
        return getConversation() != null && !getConversation().getHasShowProtectTip() &&
                !isHollaTeam() &&
                getRelationUser() != null && !getRelationUser().isVcpOfficialTeam();
    }

    public void setFromLabel(String fromLabel) {
        this.fromLabel = fromLabel;
    }

    public void setGreetingCount(int greetingCount) {
        this.greetingCount = greetingCount;
    }

    /**
     * Calls getLatestMessage first so the cache is filled from the wrappers before comparing. A
     * message with an equal or older createAt leaves the current one in place.
     */
    public void setLatestMessage(@NonNull OldConversationMessage message) {
        OldConversationMessage oldMessage = getLatestMessage();
        if (oldMessage == null || oldMessage.getCreateAt() < message.getCreateAt()) {
            mLatestMessage = message;
        }
    }

    public void setPcOnlinePush(boolean pcOnlinePush) {
        isPcOnlinePush = pcOnlinePush;
    }

    public void setPcPush(boolean pcPush) {
        isPcPush = pcPush;
    }

    public void setSupportVoice(boolean supportVoice) {
        this.supportVoice = supportVoice;
    }

    public void setUnreadCount(int unreadCount) {
        mUnreadCount = unreadCount;
    }

    @Override
    public String toString() {
        return "CombinedConversationWrapper{" +
                "mOldConversationWrapper=" + mOldConversationWrapper +
                ", mNewConversationWrapper=" + mNewConversationWrapper +
                ", mLatestMessage=" + mLatestMessage +
                ", mUnreadCount=" + mUnreadCount +
                '}';
    }

    /**
     * The write order must match the Parcel constructor. Writing only these four fields means the
     * caller-set flags are not carried across.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(mOldConversationWrapper, flags);
        dest.writeParcelable(mNewConversationWrapper, flags);
        dest.writeParcelable(mLatestMessage, flags);
        dest.writeInt(mUnreadCount);
    }
}
