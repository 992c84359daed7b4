/*
 * Write-only request body that reports how a voice match ended: a nested match_event object plus
 * the stop reason, the timezone and three flags. Every field has only a setter, so a caller builds
 * a MatchEvent, fills it, and passes it in with setMatchEvent. Unset numbers and flags keep Java
 * defaults, zero and false; unset strings stay null.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class EndOfVoiceMatchRequest extends BaseRequest {

    /**
     * Serialized as a nested JSON object under match_event, not flattened into this body.
     */
    @SerializedName("match_event")
    private MatchEvent mMatchEvent;

    @SerializedName("stop_reason")
    private String stopReason;

    /**
     * A plain int; the class does no conversion, so the caller supplies the number exactly as it
     * should be sent.
     */
    @SerializedName("timezone")
    private int timezone;

    /**
     * The field name starts with is, but JSON sees only voice_connected, so renaming the field
     * does not change the key.
     */
    @SerializedName("voice_connected")
    private boolean isVoiceConnected;

    @SerializedName("was_reported")
    private boolean wasReported;

    @SerializedName("was_skipped")
    private boolean wasSkipped;

    /**
     * Match details for the match_event object; ban, skip and user_suspicious are ints rather than
     * booleans.
     */
    public static class MatchEvent {
        @SerializedName("ban")
        private int ban;
        @SerializedName("duration")
        private long duration;
        @SerializedName("gender_option")
        private String genderOption;
        /**
         * A single string, not a list, so any joining of several ids happens before setMatchedIds.
         */
        @SerializedName("matched_ids")
        private String matchedIds;
        @SerializedName("room_id")
        private String roomId;
        @SerializedName("skip")
        private int skip;
        @SerializedName("user_suspicious")
        private int userSuspicious;

        public void setBan(int ban) {
            this.ban = ban;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setGenderOption(String genderOption) {
            this.genderOption = genderOption;
        }

        public void setMatchedIds(String matchedIds) {
            this.matchedIds = matchedIds;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setSkip(int skip) {
            this.skip = skip;
        }

        public void setUserSuspicious(int userSuspicious) {
            this.userSuspicious = userSuspicious;
        }
    }

    public void setMatchEvent(MatchEvent mMatchEvent) {
        this.mMatchEvent = mMatchEvent;
    }

    public void setStopReason(String stopReason) {
        this.stopReason = stopReason;
    }

    public void setTimezone(int timezone) {
        this.timezone = timezone;
    }

    public void setVoiceConnected(boolean isVoiceConnected) {
        this.isVoiceConnected = isVoiceConnected;
    }

    public void setWasReported(boolean wasReported) {
        this.wasReported = wasReported;
    }

    public void setWasSkipped(boolean wasSkipped) {
        this.wasSkipped = wasSkipped;
    }
}
