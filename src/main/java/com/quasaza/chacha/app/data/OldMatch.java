/*
 * Holds one match as Gson reads it from a server payload: fields with a key are filled from JSON,
 * while the room, report details, duration and converter-supplied values are set afterwards
 * through setters. Most members just return a field. The derived ones classify the match by
 * matchWithUserType (3 for momento, 4 for the Tp checks) and by room_type, count the channel's
 * users, or inspect the first matched user through the MatchRoom. The MatchRoom-based methods need
 * setMatchRoom to have run first, and the counting methods need the users list to be present.
 */
package com.quasaza.chacha.app.data;

import android.text.TextUtils;

import com.quasaza.chacha.app.data.response.GetOldOtherUserV2Response;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OldMatch {
    /**
     * room_type fills matchWithMatchType, which is a different field from matchWithUserType;
     * isPublicRoomWithMatch compares it with 4.
     */
    @SerializedName("room_type")
    private int matchWithMatchType;
    @SerializedName("group_count")
    private int groupCount;
    /**
     * The matched users' responses. This stays null when the payload has no users key, and
     * getAllChannelUserCount and getMatchUserCount then throw NullPointerException.
     */
    @SerializedName("users")
    private List<GetOldOtherUserV2Response> matchUserResponseList;
    @SerializedName("match_token")
    private String matchToken;
    @SerializedName("momento_plan")
    private String momentoPlan;
    @SerializedName("momento_tag")
    private String momentoTag;
    /**
     * The key and field names cross over here: channel_name fills matchSessionId, while room_id
     * fills channelName further down.
     */
    @SerializedName("channel_name")
    private String matchSessionId;
    @SerializedName("match_key")
    private String matchKey;
    @SerializedName("match_with_version")
    private String matchWithVersion;
    @SerializedName("match_with_os")
    private String matchWithOs;
    /**
     * isMonkeyMatch returns this flag unchanged.
     */
    @SerializedName("is_cross_match")
    private boolean isCrossMatch;
    @SerializedName("like_count_down_minute")
    private long likeCountDownMinute;
    @SerializedName("match_id")
    private String matchId;
    @SerializedName("time")
    private long time;
    @SerializedName("quality_score")
    private int qualityScore;
    @SerializedName("eager_score")
    private int eagerScore;
    @SerializedName("pay_score")
    private int payScore;
    /**
     * The v_record value is exposed only through getAgoraRvcStatus.
     */
    @SerializedName("v_record")
    private int agoraRvcStatus;
    @SerializedName("match_with_user_type")
    private int matchWithUserType;
    private MatchRoom mMatchRoom;
    /**
     * A null or empty list makes needSpamScreenshot return false.
     */
    @SerializedName("match_screenshot_time")
    private List<Integer> spanScreenshotTime;
    @SerializedName("match_score")
    private int matchScore;

    @SerializedName("match_pool")
    private String matchPool;
    @SerializedName("is_sexy")
    private boolean isSexy;
    @SerializedName("is_unstable")
    private boolean isUnstable;
    @SerializedName("match_mode")
    private int matchMode;
    @SerializedName("is_picking")
    private boolean isPicking;
    @SerializedName("need_new_accept")
    private boolean needNewAccept;
    // Set on the client when the partner's reaction arrives.
    private boolean receiveSmile;
    /**
     * Filled from room_id, not from channel_name; see matchSessionId above.
     */
    @SerializedName("room_id")
    private String channelName;
    @SerializedName("media_key")
    private String channelKey;
    @SerializedName("group_public_match_user")
    private boolean groupPublicMatchUser;
    @SerializedName("is_hangup")
    private boolean isHangup;
    /**
     * Screenshot seconds for the room; the shoot_other_seconds list below is what
     * getRoomRemoteScreenshotSecond returns.
     */
    @SerializedName("shoot_seconds")
    private List<Integer> roomScreenshotSecond;
    @SerializedName("shoot_other_seconds")
    private List<Integer> shootOtherSeconds;
    @SerializedName("match_user_tag")
    private String matchUserTag;
    @SerializedName("credit_score")
    private int creditScore;
    @SerializedName("speech_text_config")
    private SpeechTextConfig speechTextConfig;

    /**
     * Set with setPublicMatchEnter. Like the other unkeyed fields below it, it stays false, null
     * or 0 until a setter runs.
     */
    private boolean isPublicMatchEnter;

    private String reportType;

    private String stageThreeAction;

    private long duration;

    /**
     * Written through setters only, by the converters from a match message (RongYunMatch and
     * MatchMessage take it from optional_info's "operation"); no JSON key of its own here.
     */
    private String operation;

    /**
     * Switched on by those converters for every match they build; false for a parsed payload.
     */
    private boolean supportAcceptMode;

    /**
     * Also filled only by the converters: the match message's session, its Agora-message support,
     * and optional_info's "tag_matched" (an int from RongYunMatch, a string list from MatchMessage).
     */
    private String session;

    private boolean supportAgoraMessage;

    private int tag;

    private String tagList;

    /**
     * A momento match always counts as 1; otherwise the result is groupCount plus the number of
     * matched users, so groupCount 2 with three users gives 5. The users list must be non-null.
     */
    public int getAllChannelUserCount() {
        if (isMomentoMatch()) {
            return 1;
        }

        return groupCount + matchUserResponseList.size();
    }

    public int getAgoraRvcStatus() {
        return agoraRvcStatus;
    }

    /**
     * Calls the getter twice and is true only for a non-null list with at least one entry, so [15]
     * gives true while null or [] gives false.
     */
    public boolean needSpamScreenshot() {
        return getSpanScreenshotTime() != null && !getSpanScreenshotTime().isEmpty();
    }

    public int getMatchUserCount() {
        return matchUserResponseList.size();
    }

    public String getMatchUserTag() {
        return matchUserTag;
    }

    /**
     * Needs both the match room and its first user wrapper. If either is null this throws
     * NullPointerException, unlike isFakeMatch, which checks them first.
     */
    public String getMatchUserTranslatorLanguage() {
        return getMatchRoom().getFirstMatchUserWrapper().getTranslatorLanguage();
    }

    public int getCreditScore() {
        return creditScore;
    }

    public String getMatchPool() {
        return matchPool;
    }

    public List<Integer> getSpanScreenshotTime() {
        return spanScreenshotTime;
    }

    public long getDuration() {
        return duration;
    }

    public String getStageThreeAction() {
        return stageThreeAction;
    }

    public void setStageThreeAction(String stageThreeAction) {
        this.stageThreeAction = stageThreeAction;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    /**
     * A match is fake when its first matched user is (that user carries match media to play).
     */
    public boolean isFakeMatch() {
        // With no room set, or no first wrapper, or no match media, the result is false.
        return mMatchRoom != null && mMatchRoom.getFirstMatchUserWrapper() != null && mMatchRoom.getMatchMedia() != null;
    }

    public boolean isMonkeyMatch() {
        return isCrossMatch;
    }

    public MatchRoom getMatchRoom() {
        return mMatchRoom;
    }

    public SpeechTextConfig getSpeechTextConfig() {
        return speechTextConfig;
    }

    public void setMatchRoom(MatchRoom mMatchRoom) {
        this.mMatchRoom = mMatchRoom;
    }

    public int getMatchWithMatchType() {
        return matchWithMatchType;
    }

    /**
     * isTpMomentType and isTpMomentoMatch run the same test, matchWithUserType equal to 4, so they
     * always agree.
     */
    public boolean isTpMomentType() {
        return 4 == getMatchWithUserType();
    }

    public boolean isTpMomentoMatch() {
        return 4 == getMatchWithUserType();
    }

    public String getMomentoPlan() {
        return momentoPlan;
    }

    public String getMomentoTag() {
        return momentoTag;
    }

    public long getLikeCountDownMinute() {
        return likeCountDownMinute;
    }

    public String getMatchSessionId() {
        return matchSessionId;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public boolean isGroupPublicMatchUser() {
        return groupPublicMatchUser;
    }

    public boolean isHangup() {
        return isHangup;
    }

    public String getMatchToken() {
        return matchToken;
    }

    public String getMatchKey() {
        return matchKey;
    }

    public String getMatchWithVersion() {
        return matchWithVersion;
    }

    public String getMatchWithOs() {
        return matchWithOs;
    }

    public long getTime() {
        return time;
    }

    public int getQualityScore() {
        return qualityScore;
    }

    public int getEagerScore() {
        return eagerScore;
    }

    public int getPayScore() {
        return payScore;
    }

    public int getMatchWithUserType() {
        return matchWithUserType;
    }

    public int getMatchScore() {
        return matchScore;
    }

    public boolean isSexy() {
        return isSexy;
    }

    /**
     * Type 3 here, which is the case where getAllChannelUserCount returns 1 without touching the
     * users list.
     */
    public boolean isMomentoMatch() {
        return 3 == getMatchWithUserType();
    }

    /**
     * Needs room_type 4 and a channel_name that is neither null nor empty, since TextUtils.isEmpty
     * rejects both.
     */
    public boolean isPublicRoomWithMatch() {
        return matchWithMatchType == 4 && !TextUtils.isEmpty(matchSessionId);
    }

    public List<GetOldOtherUserV2Response> getMatchUserResponseList() {
        return matchUserResponseList;
    }

    public boolean isUnstable() {
        return isUnstable;
    }

    public boolean isPublicMatchEnter() {
        return isPublicMatchEnter;
    }

    public void setPublicMatchEnter(boolean publicMatchEnter) {
        isPublicMatchEnter = publicMatchEnter;
    }

    public List<Integer> getRoomScreenshotSecond() {
        return roomScreenshotSecond;
    }

    /**
     * Returns the shoot_other_seconds list, not roomScreenshotSecond.
     */
    public List<Integer> getRoomRemoteScreenshotSecond() {
        return shootOtherSeconds;
    }

    /**
     * Lists most parsed fields plus the room and report values. matchMode, isPicking,
     * needNewAccept, the text, voice and active flags, operation, session and the tag fields are
     * not included.
     */
    @Override
    public String toString() {
        return "OldMatch{" +
                "channelName='" + channelName + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", groupCount=" + groupCount +
                ", matchUserResponseList=" + matchUserResponseList +
                ", matchToken='" + matchToken + '\'' +
                ", momentoPlan='" + momentoPlan + '\'' +
                ", momentoTag='" + momentoTag + '\'' +
                ", matchWithVersion='" + matchWithVersion + '\'' +
                ", matchWithOs='" + matchWithOs + '\'' +
                ", matchKey='" + matchKey + '\'' +
                ", isCrossMatch=" + isCrossMatch +
                ", matchId='" + matchId + '\'' +
                ", time=" + time +
                ", qualityScore=" + qualityScore +
                ", eagerScore=" + eagerScore +
                ", payScore=" + payScore +
                ", agoraRvcStatus=" + agoraRvcStatus +
                ", matchWithUserType=" + matchWithUserType +
                ", spanScreenshotTime=" + spanScreenshotTime +
                ", matchScore=" + matchScore +
                ", matchPool='" + matchPool + '\'' +
                ", roomScreenshotSecond=" + roomScreenshotSecond +
                ", shootOtherSeconds=" + shootOtherSeconds +
                ", isUnstable=" + isUnstable +
                ", isHangup=" + isHangup +
                ", isSexy=" + isSexy +
                ", matchUserTag='" + matchUserTag + '\'' +
                ", speechTextConfig=" + speechTextConfig +
                ", creditScore=" + creditScore +
                ", matchWithMatchType=" + matchWithMatchType +
                ", groupPublicMatchUser=" + groupPublicMatchUser +
                ", isPublicMatchEnter=" + isPublicMatchEnter +
                ", matchSessionId='" + matchSessionId + '\'' +
                ", likeCountDownMinute=" + likeCountDownMinute +
                ", mMatchRoom=" + mMatchRoom +
                ", reportType='" + reportType + '\'' +
                ", stageThreeAction='" + stageThreeAction + '\'' +
                ", duration=" + duration +
                '}';
    }

    /**
     * Reads text_mode, the flag a text-chat match request sets (StartMatchRequest).
     */
    @SerializedName("text_mode")
    private boolean textMatchMode;

    /**
     * Reads voice_video: a voice match in which video is allowed.
     */
    @SerializedName("voice_video")
    private boolean voiceVideo;

    public boolean isTextMatchMode() {
        return textMatchMode;
    }

    /**
     * Reads active_match: the server sets it on a text match that answers the user's own request;
     * another user's request offered to this one (passive) leaves it false.
     */
    @SerializedName("active_match")
    private boolean activeMatch;

    public boolean isActiveMatch() {
        return activeMatch;
    }

    public boolean isVoiceVideo() {
        return voiceVideo;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public boolean isSupportAcceptMode() {
        return supportAcceptMode;
    }

    public void setSupportAcceptMode(boolean supportAcceptMode) {
        this.supportAcceptMode = supportAcceptMode;
    }

    /**
     * Replaces the users list. The counting methods read its size on each call, so setting null
     * here makes them throw.
     */
    public void setMatchUserResponseList(List<GetOldOtherUserV2Response> matchUserResponseList) {
        this.matchUserResponseList = matchUserResponseList;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setChannelKey(String channelKey) {
        this.channelKey = channelKey;
    }

    /**
     * groupCount is added to the users list size in getAllChannelUserCount.
     */
    public void setGroupCount(int groupCount) {
        this.groupCount = groupCount;
    }

    public void setMatchToken(String matchToken) {
        this.matchToken = matchToken;
    }

    public String getSession() {
        return session;
    }

    public void setSession(String session) {
        this.session = session;
    }

    public boolean isSupportAgoraMessage() {
        return supportAgoraMessage;
    }

    public void setSupportAgoraMessage(boolean supportAgoraMessage) {
        this.supportAgoraMessage = supportAgoraMessage;
    }

    public int getTag() {
        return tag;
    }

    public void setTag(int tag) {
        this.tag = tag;
    }

    public String getTagList() {
        return tagList;
    }

    public void setTagList(String tagList) {
        this.tagList = tagList;
    }

    public int getMatchMode() {
        return matchMode;
    }

    public boolean isPicking() {
        return isPicking;
    }

    public boolean isNeedNewAccept() {
        return needNewAccept;
    }

    public void setReceiveSmile(boolean receiveSmile) {
        this.receiveSmile = receiveSmile;
    }

    /**
     * True when the first matched partner's gender differs from the given user's: the pairing
     * the nearby moderation notice (status 7 for age-reduced non-female users) is about.
     */
    public boolean isModerationGenderMatch(OldUser user) {
        // Any missing link, whether the user, the room or the first wrapper, gives false rather
        // than throwing.
        if (user == null || getMatchRoom() == null || getMatchRoom().getFirstMatchUserWrapper() == null) {
            return false;
        }
        // A null partner gender gives false. A known partner gender with a null user gender gives
        // true, because equals against null is false.
        String partnerGender = getMatchRoom().getFirstMatchUserWrapper().getGender();
        return partnerGender != null && !partnerGender.equals(user.getGender());
    }
}
