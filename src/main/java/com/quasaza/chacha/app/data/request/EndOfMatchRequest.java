/*
 * Builds the report sent when a match ends. It has top-level values describing the match, plus a
 * nested MatchEvent with per-session detail. Callers fill this object through its setters, build a
 * MatchEvent separately and attach it with setMatchEvent. The event is stored by reference, so
 * changes made to it after attaching still reach the serialized body. Every other field is a
 * primitive or a String, so unset flags go out as false and unset numbers as 0.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class EndOfMatchRequest extends BaseRequest {

    /**
     * The face and voice flags are plain booleans, so the body says false whenever the caller
     * never set them.
     */
    @SerializedName("has_face")
    private boolean hasFace;
    @SerializedName("has_voice")
    private boolean hasVoice;
    @SerializedName("live_room_id")
    private String liveRoomId;
    @SerializedName("net_quality")
    private int netQuality;
    /**
     * Stop reason is free text chosen by the caller; it stays null if unset.
     */
    @SerializedName("stop_reason")
    private String stopReason;
    /**
     * An int timezone, matching the type in AccountBaseRequest rather than the float in
     * ClaimDailyCoinsRequest.
     */
    @SerializedName("timezone")
    private int timezone;
    @SerializedName("was_reported")
    private boolean wasReported;
    @SerializedName("was_skipped")
    private boolean wasSkipped;
    /**
     * The Java field isVideoConnected is sent as video_connected, and its setter is named
     * setVideoConnected.
     */
    @SerializedName("video_connected")
    private boolean isVideoConnected;
    /**
     * Holds the nested event. It is null until setMatchEvent is called.
     */
    @SerializedName("match_event")
    private MatchEvent mMatchEvent;
    /**
     * This top-level match_duration is separate from the duration inside MatchEvent. The two are
     * set independently, and nothing keeps them equal.
     */
    @SerializedName("match_duration")
    private long matchDuration;

    public void setHasFace(boolean hasFace) {
        this.hasFace = hasFace;
    }

    public void setHasVoice(boolean hasVoice) {
        this.hasVoice = hasVoice;
    }

    public void setLiveRoomId(String liveRoomId) {
        this.liveRoomId = liveRoomId;
    }

    public void setMatchDuration(long matchDuration) {
        this.matchDuration = matchDuration;
    }

    public void setMatchEvent(MatchEvent mMatchEvent) {
        this.mMatchEvent = mMatchEvent;
    }

    public void setNetQuality(int netQuality) {
        this.netQuality = netQuality;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setVideoConnected(boolean videoConnected) {
        isVideoConnected = videoConnected;
    }

    public void setWasReported(boolean wasReported) {
        this.wasReported = wasReported;
    }

    public void setWasSkipped(boolean wasSkipped) {
        this.wasSkipped = wasSkipped;
    }

    /**
     * Nested body sent under match_event. Flags such as ban, report, skip, show_face and text_mode
     * are ints rather than booleans, so the body carries numbers for them.
     */
    public static class MatchEvent {
        @SerializedName("duration")
        private long duration;
        /**
         * face_detect_time is a long, and it is the one field in this class that can be read back.
         */
        @SerializedName("face_detect_time")
        private long faceDetectTime;
        @SerializedName("face_num")
        private int faceNum;
        @SerializedName("gender_option")
        private String genderOption;
        @SerializedName("show_face")
        private int showFace;
        @SerializedName("room_id")
        private String roomId;
        @SerializedName("request_type")
        private String requestType;
        @SerializedName("friend_request")
        private int friendRequest;
        @SerializedName("friend_requested")
        private int friendRequested;
        @SerializedName("ban")
        private int ban;
        /**
         * Matched ids travel as a single String, so a caller with several ids must join them
         * before calling setMatchedIds.
         */
        @SerializedName("matched_ids")
        private String matchedIds;
        @SerializedName("report")
        private int report;
        @SerializedName("report_type")
        private String reportType;
        @SerializedName("skip")
        private int skip;
        @SerializedName("user_suspicious")
        private int userSuspicious;
        @SerializedName("text_mode")
        private int textMode;

        public void setTextMode(int textMode) {
            this.textMode = textMode;
        }

        /**
         * The only getter in MatchEvent, so callers can check faceDetectTime after setting it.
         */
        public long getFaceDetectTime() {
            return faceDetectTime;
        }

        public void setBan(int ban) {
            this.ban = ban;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setFaceDetectTime(long faceDetectTime) {
            this.faceDetectTime = faceDetectTime;
        }

        public void setFaceNum(int faceNum) {
            this.faceNum = faceNum;
        }

        public void setFriendRequest(int friendRequest) {
            this.friendRequest = friendRequest;
        }

        public void setFriendRequested(int friendRequested) {
            this.friendRequested = friendRequested;
        }

        public void setGenderOption(String genderOption) {
            this.genderOption = genderOption;
        }

        public void setMatchedIds(String matchedIds) {
            this.matchedIds = matchedIds;
        }

        public void setReport(int report) {
            this.report = report;
        }

        public void setReportType(String reportType) {
            this.reportType = reportType;
        }

        public void setRequestType(String requestType) {
            this.requestType = requestType;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setShowFace(int showFace) {
            this.showFace = showFace;
        }

        public void setSkip(int skip) {
            this.skip = skip;
        }

        public void setUserSuspicious(int userSuspicious) {
            this.userSuspicious = userSuspicious;
        }
    }
}
