/*
 * Builds the string key-value maps that are attached as parameters to chat and match statistics
 * events. Each static method reads one kind of source: a match, the two sides of a conversation,
 * the conversation's relation user, or the conversation record itself. Missing inputs generally
 * yield an empty or partial map rather than an error. The exception is buildRecipientParams, which
 * throws when it has neither a matched user nor a conversation. The rvc-match builder reuses the
 * match builder and only adds a source tag.
 */
package com.quasaza.chacha.app.mvp.chatmessage.helper;

import com.quasaza.chacha.app.data.CombinedConversationWrapper;
import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.OldMatchUser;
import com.quasaza.chacha.app.data.OldUser;
import com.quasaza.chacha.app.util.TimeUtil;
import com.quasaza.chacha.app.util.statistics.EventParamUtil;

import java.util.HashMap;
import java.util.Map;

public class ConversationCommonParamFactory {
    /**
     * Returns an empty map when the match or its room is null; otherwise the room's first
     * match-user wrapper must be non-null, and all eight with_ keys are filled only when it holds
     * a user.
     */
    public static Map<String, String> buildMatchUserParams(OldMatch match) {
        Map<String, String> param = new HashMap<>();
        if (match != null && match.getMatchRoom() != null) {
            OldMatchUser matchUser = match.getMatchRoom().getFirstMatchUserWrapper().getOldMatchUser();
            if (matchUser != null) {
                param.put("with_uid", String.valueOf(matchUser.getUid()));
                param.put("with_gender", matchUser.getGender());
                param.put("with_country", matchUser.getCountry());
                param.put("with_age", String.valueOf(matchUser.getAge()));
                param.put("with_os", matchUser.getDeviceType());
                param.put("with_app_id", String.valueOf(matchUser.getAppId()));
                param.put("with_app_version", matchUser.getAppVersion());
                param.put("with_dwh_app_id", String.valueOf(matchUser.getManageAppId()));
            }
        }

        return param;
    }

    /**
     * User fields are optional, but the recipient side must come from somewhere: a non-null
     * opposite wins even when a conversation wrapper is also given, and both being null throws
     * IllegalArgumentException.
     */
    public static Map<String, String> buildRecipientParams(OldUser user, OldMatchUser opposite, CombinedConversationWrapper convWrapper) {
        Map<String, String> param = new HashMap<>();
        if (user != null) {
            param.put("user_gender", EventParamUtil.getUserGender(user));
            param.put("user_country", user.getCountry());
            param.put("user_age", String.valueOf(user.getAge()));
        }

        if (opposite != null) {
            param.put("recipient_gender", EventParamUtil.getMatchUserGender(opposite));
            param.put("recipient_country", opposite.getCountry());
            param.put("recipient_age", String.valueOf(opposite.getAge()));
            // The literal is compared first, so a null origin simply falls through to "match".
            if ("text".equals(opposite.getOrigin())) {
                param.put("relationship", "text_match");
            } else {
                param.put("relationship", "match");
            }
            param.put("match_type", EventParamUtil.getMatchType(opposite.getOrigin()));
            param.put("receiver_pcg", opposite.getIsPcGirl() ? "true" : "false");
        } else if (convWrapper != null) {
            param.put("recipient_gender", EventParamUtil.getConversationUserGender(convWrapper.getConversation().getUser()));
            param.put("recipient_country", convWrapper.getConversation().getUser().getCountry());
            param.put("convo_id", convWrapper.getConversation().getConvId());
            param.put("create_source", convWrapper.getConversation().getCreateSourceStr());
            param.put("conv_scene_code", String.valueOf(convWrapper.getConversation().getAddScene()));
            param.put("create_type", convWrapper.getConversation().isConvCreator() ? "creator" : "receiver");
            if (convWrapper.isTextConversation()) {
                param.put("match_type", "text_match");
            } else {
                param.put("match_type", EventParamUtil.getMatchType(convWrapper.getConversation().getOrigin()));
            }
            param.put("recipient_age", String.valueOf(convWrapper.getConversation().getUser().getAge()));
            param.put("convo_create_time", TimeUtil.formatTime(convWrapper.getConversation().getCreatedAt()));
            param.put("recipient_uid", String.valueOf(convWrapper.getConversation().getUser().getUid()));
            param.put("recipient_app_id", String.valueOf(convWrapper.getConversation().getUser().getAppId()));
            param.put("recipient_app_version", convWrapper.getConversation().getUser().getAppVersion());
            // The checks run in priority order. A match-plus conversation is "match-plus" even
            // with a paid user id of 5. A non-match-plus one with paid user id 5 is "rematch" even
            // if it is a text conversation, and only after that does the text check apply.
            if (convWrapper.getConversation().isMatchPlus()) {
                param.put("relationship", "match-plus");
            } else if (convWrapper.getConversation().getPaidUserId() > 0) {
                param.put("relationship", "rematch");
            } else if (convWrapper.isTextConversation()) {
                param.put("relationship", "text_match");
            } else {
                param.put("relationship", "match");
            }
            param.put("receiver_pcg", convWrapper.getConversation().getUser().getIsPcGirl() ? "true" : "false");
            param.put("holla_team_msg", String.valueOf(convWrapper.isHollaTeam()));
            // For a recipient flagged with getIsPcGirl(), the uid is written a second time under
            // talent_uid, together with the agency type.
            if (convWrapper.getConversation().getUser().getIsPcGirl()) {
                param.put("talent_uid", String.valueOf(convWrapper.getConversation().getUser().getUid()));
                param.put("with_agency_type", convWrapper.getConversation().getUser().getPcGirlAgencyTypeToString());
            }
        } else {
            throw new IllegalArgumentException();
        }

        return param;
    }

    /**
     * The source key is added unconditionally, so a null wrapper or missing relation user yields a
     * map holding only source=convo.
     */
    public static Map<String, String> buildRelationParams(CombinedConversationWrapper convWrapper) {
        Map<String, String> param = new HashMap<>();
        if (convWrapper != null && convWrapper.getRelationUser() != null) {
            param.put("with_uid", String.valueOf(convWrapper.getRelationUser().getUid()));
            param.put("with_gender", convWrapper.getRelationUser().getGender());
            param.put("with_country", convWrapper.getRelationUser().getCountry());
            param.put("with_age", String.valueOf(convWrapper.getRelationUser().getAge()));
            param.put("with_os", convWrapper.getRelationUser().getDeviceType());
            param.put("with_app_id", String.valueOf(convWrapper.getRelationUser().getAppId()));
            param.put("with_app_version", convWrapper.getRelationUser().getAppVersion());
            param.put("with_dwh_app_id", String.valueOf(convWrapper.getRelationUser().getManageAppId()));
        }

        param.put("source", "convo");
        return param;
    }

    /**
     * Copies the match map and adds source=rvc_match; a null match therefore yields a map with
     * just that one entry.
     */
    public static Map<String, String> buildRvcMatchParams(OldMatch match) {
        Map<String, String> param = new HashMap<>(ConversationCommonParamFactory.buildMatchUserParams(match));
        param.put("source", "rvc_match");
        return param;
    }

    /**
     * Returns an empty map for a null wrapper; otherwise the conversation and its relation user
     * must both be non-null, unlike buildRelationParams, which checks the relation user. No
     * with_uid key is written here.
     */
    public static Map<String, String> buildConversationParams(CombinedConversationWrapper convWrapper) {
        Map<String, String> param = new HashMap<>();
        if (convWrapper != null) {
            param.put("convo_id", convWrapper.getConversation().getConvId());
            // The same creation timestamp goes to formatDate divided by 1000 and to formatTime
            // unchanged, so a createdAt of 5000 reaches formatDate as 5 and formatTime as 5000.
            param.put("convo_create_date", TimeUtil.formatDate(convWrapper.getConversation().getCreatedAt() / 1000));
            param.put("convo_create_source", String.valueOf(convWrapper.getConversation().getAddScene()));
            param.put("convo_create_time", TimeUtil.formatTime(convWrapper.getConversation().getCreatedAt()));
            param.put("with_gender", convWrapper.getRelationUser().getGender());
            param.put("with_country", convWrapper.getRelationUser().getCountry());
            param.put("with_age", String.valueOf(convWrapper.getRelationUser().getAge()));
            param.put("with_os", convWrapper.getRelationUser().getDeviceType());
            param.put("with_app_id", String.valueOf(convWrapper.getRelationUser().getAppId()));
            param.put("with_app_version", convWrapper.getRelationUser().getAppVersion());
            param.put("with_dwh_app_id", String.valueOf(convWrapper.getRelationUser().getManageAppId()));

        }
        return param;
    }


}
