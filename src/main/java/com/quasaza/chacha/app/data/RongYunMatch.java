/*
 * Models a match result as Gson maps it from JSON: participants, room id, session, media key, room
 * headcount, an agora message support flag and an optional-info object with an operation and a
 * tag. convertOldMatch copies these values into an OldMatch, which is the type
 * RongCloudMatchMessage carries under "data". The copy flattens the nested OptionInfo into
 * OldMatch's own tag and operation fields.
 */
package com.quasaza.chacha.app.data;

import com.quasaza.chacha.app.data.response.GetOldOtherUserV2Response;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RongYunMatch {
    /**
     * 参与者
     */
    @SerializedName("users")
    private List<GetOldOtherUserV2Response> matchUserResponseList;

    /**
     * 聊天室ID
     */
    @SerializedName("room_id")
    private String channelName;

    /**
     * 匹配SessionId
     */
    @SerializedName("session")
    private String session;

    /**
     * 对应当前会话的mediaKey
     */
    @SerializedName("media_key")
    private String channelKey;

    /**
     * 当前聊天房间内人数
     */
    @SerializedName("group_count")
    private int groupCount;

    /**
     * 是否支持agora消息
     */
    @SerializedName("supports_agora_message")
    private boolean isSupportAgoraMessage;

    /**
     * 匹配来的附加信息
     */
    @SerializedName("optional_info")
    private OptionInfo mOptionInfo;

    public List<GetOldOtherUserV2Response> getMatchUserResponseList() {
        return matchUserResponseList;
    }

    public void setMatchUserResponseList(List<GetOldOtherUserV2Response> matchUserResponseList) {
        this.matchUserResponseList = matchUserResponseList;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    public int getGroupCount() {
        return groupCount;
    }

    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public boolean isSupportAgoraMessage() {
        return isSupportAgoraMessage;
    }

    public void setSupportAgoraMessage(boolean supportAgoraMessage) {
        isSupportAgoraMessage = supportAgoraMessage;
    }

    public OptionInfo getOptionInfo() {
        return mOptionInfo;
    }

    public void setOptionInfo(OptionInfo optionInfo) {
        mOptionInfo = optionInfo;
    }

    /**
     * Field-by-field copy in which the user list reference goes straight to OldMatch's setter.
     * getOptionInfo() is dereferenced twice, so the input needs an optional_info object.
     * Accept-mode support is set to true regardless of the payload, because RongYunMatch has no
     * field for it.
     */
    public static OldMatch convertOldMatch(RongYunMatch rongYunMatch) {
        OldMatch oldMatch = new OldMatch();
        oldMatch.setMatchUserResponseList(rongYunMatch.getMatchUserResponseList());
        oldMatch.setChannelName(rongYunMatch.getChannelName());
        oldMatch.setSession(rongYunMatch.getSession());
        oldMatch.setChannelKey(rongYunMatch.getChannelKey());
        oldMatch.setGroupCount(rongYunMatch.getGroupCount());
        oldMatch.setSupportAgoraMessage(rongYunMatch.isSupportAgoraMessage());
        oldMatch.setTag(rongYunMatch.getOptionInfo().getTag());
        oldMatch.setOperation(rongYunMatch.getOptionInfo().getOperation());
        oldMatch.setSupportAcceptMode(true);
        return oldMatch;
    }

    /**
     * Nested "optional_info" object. Gson reads "tag_matched" into the int tag, which stays 0 when
     * the key is absent.
     */
    public static class OptionInfo {

        @SerializedName("operation")
        private String operation;

        @SerializedName("tag_matched")
        private int tag;

        public String getOperation() {
            return operation;
        }

        public void setOperation(String operation) {
            this.operation = operation;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }
    }
}
