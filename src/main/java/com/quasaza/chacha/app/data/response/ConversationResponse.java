/*
 * Gson-mapped server view of one conversation, which getConversation turns into the app's
 * Conversation model. Flags, ids and the request list are copied across directly,
 * muted_notification becomes a boolean by comparison with 1, and the conversation type is always
 * NORMAL. The user, paid user id, timestamps and add scene are filled only when conversation_user
 * is present. Otherwise the NullPointerException is logged to Crashlytics and a partly filled
 * Conversation is still returned.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.Conversation;
import com.quasaza.chacha.app.data.RelationUser;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConversationResponse {

    @SerializedName("conv_id")
    String convId;

    @SerializedName("origin")
    String origin;

    /**
     * Integer flag in which only 1 means muted.
     */
    @SerializedName("muted_notification")
    int isNotificationMuted;

    @SerializedName("is_match_plus")
    boolean isMatchPlus;

    /**
     * Passed to Conversation as the same list reference.
     */
    @SerializedName("match_plus_requests")
    List<Long> matchPlusRequest;

    @SerializedName("conversation_user")
    GetOldOtherUserV3Response user;

    @SerializedName("is_hide")
    boolean isHide;
    @SerializedName("paid_user_id")
    long paidUserId;

    @SerializedName("is_creator")
    int isCreator;

    @SerializedName("created_at")
    long createdAt;
    @SerializedName("last_active_at")
    long lastActiveAt;

    @SerializedName("convo_create_source")
    String createSourceStr;

    @SerializedName("add_scene")
    int addScene;

    /**
     * Boxed so that an absent key stays null rather than 0. It is handed to Conversation as it is.
     */
    @SerializedName("sent_greetings")
    Integer isSentGreeting;

    @SerializedName("received_greetings")
    Integer isReceivedGreeting;

    @SerializedName("is_block")
    boolean isBlock;

    /**
     * Copied only for users whose isMonkeyId() is true.
     */
    @SerializedName("status")
    int status;

    @SerializedName("is_stick")
    boolean isStick;

    public Conversation getConversation() {
        Conversation conversation = new Conversation();
        conversation.setConvId(convId);
        // For example, muted_notification 1 gives true, while 0 or 2 gives false.
        conversation.setIsNotificationMuted(isNotificationMuted == 1);
        conversation.setMatchPlus(isMatchPlus);
        conversation.setMatchRequestList(matchPlusRequest);
        conversation.setOrigin(origin);
        conversation.setConversationType("NORMAL");
        conversation.setCreateSourceStr(createSourceStr);
        conversation.setIsHide(isHide);
        conversation.setIsSentGreeting(isSentGreeting);
        conversation.setIsReceivedGreeting(isReceivedGreeting);
        conversation.setIsCreator(isCreator);
        conversation.setIsBlock(isBlock);
        conversation.setStick(isStick);
        if (user != null) {
            RelationUser relationUser = user.getRelationUser(false);
            // The conversation user id comes from the converted RelationUser, so it always matches
            // the user set on the next line.
            conversation.setConversationUserId(relationUser.getUid());
            conversation.setUser(relationUser);
            conversation.setPaidUserId(paidUserId);
            conversation.setCreatedAt(createdAt);
            conversation.setLastActiveAt(lastActiveAt);
            conversation.setAddScene(addScene);
            // Cross status is set only for users flagged by isMonkeyId(). For other users it keeps
            // the Conversation default.
            if (relationUser.isMonkeyId()) {
                conversation.setCrossStatus(status);
            }
        } else {
            // The exception is recorded instead of thrown, so the caller still gets a Conversation
            // with its id and flags but no user or timestamps.
            FirebaseCrashlytics.getInstance().recordException(
                    new NullPointerException("getConversation user null, conv: " + convId)
            );
        }
        return conversation;
    }

    @Override
    public String toString() {
        // Leaves out the greeting, block, hide, stick, status and last-active fields.
        return "ConversationResponse{" +
                "convId='" + convId + '\'' +
                ", origin='" + origin + '\'' +
                ", isNotificationMuted=" + isNotificationMuted +
                ", isMatchPlus=" + isMatchPlus +
                ", matchPlusRequest=" + matchPlusRequest +
                ", user=" + user +
                ", paidUserId=" + paidUserId +
                ", createdAt=" + createdAt +
                ", addScene='" + addScene + '\'' +
                '}';
    }
}
