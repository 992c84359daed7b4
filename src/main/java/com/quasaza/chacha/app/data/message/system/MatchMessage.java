/*
 * Holds a match-success system message as Gson fills it from JSON keys such as users, room_id and
 * optional_info. getMatch then copies it into a new OldMatch for the rest of the app. No field
 * here has a setter, so every value comes from the parsed JSON.
 */
package com.quasaza.chacha.app.data.message.system;

import com.quasaza.chacha.app.data.OldMatch;
import com.quasaza.chacha.app.data.response.GetOldOtherUserV2Response;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 系统消息：匹配成功
 */
public class MatchMessage {

    /**
     * Builds a fresh OldMatch on each call. It copies the top-level fields first, then the tag
     * string, operation and match token from optionInfo. Accept mode is set to true whatever the
     * message contains.
     */
    public OldMatch getMatch() {
        OldMatch match = new OldMatch();
        match.setMatchUserResponseList(getMatchUserResponseList());
        match.setChannelName(getChannelName());
        match.setSession(getSession());
        match.setChannelKey(getChannelKey());
        match.setGroupCount(getGroupCount());
        match.setSupportAgoraMessage(isSupportAgoraMessage());
        match.setTagList(optionInfo.getTagList());
        match.setOperation(optionInfo.getOperation());
        match.setMatchToken(optionInfo.getMatchToken());
        match.setSupportAcceptMode(true);
        return match;
    }

    /**
     * Nested object under the optional_info key. getMatch reads all three of its strings.
     */
    @SerializedName("optional_info")
    private OptionInfo optionInfo;

    /**
     * 匹配到的用户
     */
    @SerializedName("users")
    private List<GetOldOtherUserV2Response> matchUserResponseList;
    /**
     * 频道ID
     */
    @SerializedName("room_id")
    private String channelName;
    @SerializedName("session")
    private String session;
    @SerializedName("supports_agora_message")
    private boolean isSupportAgoraMessage;

    /**
     * 频道加密key
     */
    @SerializedName("media_key")
    private String channelKey;
    /**
     * 群组人数
     */
    @SerializedName("group_count")
    private int groupCount;

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public int getGroupCount() {
        return groupCount;
    }


    public List<GetOldOtherUserV2Response> getMatchUserResponseList() {
        return matchUserResponseList;
    }

    public OptionInfo getOptionInfo() {
        return optionInfo;
    }

    public String getSession() {
        return session;
    }

    public boolean isSupportAgoraMessage() {
        return isSupportAgoraMessage;
    }

    /**
     * Read-only holder for the optional_info object. tagList keeps the raw tag_matched value as
     * one String, not as a list.
     */
    public static class OptionInfo {
        @SerializedName("tag_matched")
        private String tagList;

        @SerializedName("match_token")
        private String matchToken;

        @SerializedName("operation")
        private String operation;

        public String getMatchToken() {
            return matchToken;
        }

        public String getOperation() {
            return operation;
        }

        public String getTagList() {
            return tagList;
        }
    }
}
