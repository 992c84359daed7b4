/*
 * Carries one in-match message as Gson maps it: a sender uid, a numeric type, a text body, a
 * timestamp, a match id and a parameter string that holds further JSON. The parameter string is
 * parsed on demand into the nested Parameter class, which maps room, price, gift, emoji, reaction
 * and risk-label keys. SpeechTextParameter, the other BaseParameter, maps only a transcription.
 * The key is kept out of serialization and has to be set by the caller.
 */
package com.quasaza.chacha.app.data;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class OldMatchMessage implements Serializable {
    @SerializedName("time")
    @NonNull
    private double time;

    @SerializedName("match_id")
    private String matchId;

    @SerializedName("body")
    private String body;

    @SerializedName("type")
    private int type;

    @SerializedName("uid")
    @NonNull
    private long uid;

    /**
     * Holds JSON as a plain string; getParameterFromJson turns it into a Parameter.
     */
    @SerializedName("parameter")
    private String parameter;

    /**
     * Being transient, it is skipped by Java serialization and by Gson with its default settings.
     * It therefore stays null after parsing until setKey runs.
     */
    @NonNull
    private transient String key;

    public String getBody() {
        return body;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getParameter() {
        return parameter;
    }

    /**
     * Parses parameter through GsonConverter on every call, and nothing caches the result.
     * Changing parameter with setParameter changes what the next call returns.
     */
    public Parameter getParameterFromJson() {
        return GsonConverter.fromJson(parameter, Parameter.class);
    }

    @NonNull
    public double getTime() {
        return time;
    }

    public int getType() {
        return type;
    }

    public long getUid() {
        return uid;
    }

    /**
     * The decimal text of uid, so 1024 becomes "1024".
     */
    @NonNull
    public String getUidAsString() {
        return String.valueOf(uid);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setParameter(String parameter) {
        this.parameter = parameter;
    }

    public void setTime(@NonNull double time) {
        this.time = time;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setUid(@NonNull long uid) {
        this.uid = uid;
    }

    @Override
    public String toString() {
        return "OldMatchMessage{" +
                "key='" + key + '\'' +
                ", uid=" + uid +
                ", body='" + body + '\'' +
                ", type=" + type +
                ", time=" + time +
                ", parameter='" + parameter + '\'' +
                '}';
    }

    /**
     * A marker with no methods, shared by Parameter and SpeechTextParameter so that either can
     * stand where a parsed parameter is expected.
     */
    public interface BaseParameter {

    }

    /**
     * A key missing from the JSON leaves its field null, or 0 for emojiId, emojiType and
     * riskLevel, since no field has an initializer.
     */
    public static class Parameter implements BaseParameter{
        @SerializedName("room_id")
        private String roomId;

        @SerializedName("price")
        private String price;

        @SerializedName("target_uid")
        private String targetUid;

        @SerializedName("gift_id")
        private String giftId;

        @SerializedName("emoji_id")
        private int emojiId;

        @SerializedName("emoji_type")
        private int emojiType;

        @SerializedName("gem_type")
        private String gemType;

        @SerializedName("reason")
        private String reason;

        @SerializedName("risk_label")
        private String riskLabel;

        @SerializedName("risk_label_key")
        private String riskLabelKey;

        @SerializedName("risk_level")
        private int riskLevel;

        /**
         * The reaction a partner sent, as its event name.
         */
        @SerializedName("reaction_event")
        private String reactionEvent;

        public String getReactionEvent() {
            return reactionEvent;
        }

        public int getEmojiId() {
            return emojiId;
        }

        public int getEmojiType() {
            return emojiType;
        }

        public String getGiftId() {
            return giftId;
        }

        public String getPrice() {
            return price;
        }

        public String getReason() {
            return reason;
        }

        public String getRiskLabel() {
            return riskLabel;
        }

        public String getRiskLabelKey() {
            return riskLabelKey;
        }

        public int getRiskLevel() {
            return riskLevel;
        }

        public String getRoomId() {
            return roomId;
        }

        public String getTargetUid() {
            return targetUid;
        }

        /**
         * True for any emojiId above 0; an absent emoji_id stays 0 and gives false.
         */
        public boolean invalidEmoji() {
            return getEmojiId() > 0;
        }

        /**
         * Adds emojiType 2 to the check above: id 5 with type 2 gives true, while id 5 with type
         * 1, or id 0 with type 2, gives false.
         */
        public boolean invalidRoomEmoji() {
            return invalidEmoji() && getEmojiType() == 2;
        }

        public void setEmojiId(int emojiId) {
            this.emojiId = emojiId;
        }

        public void setEmojiType(int emojiType) {
            this.emojiType = emojiType;
        }

        public void setReactionEvent(String reactionEvent) {
            this.reactionEvent = reactionEvent;
        }

        public void setGemType(String gemType) {
            this.gemType = gemType;
        }

        public void setGiftId(String giftId) {
            this.giftId = giftId;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public void setTargetUid(String targetUid) {
            this.targetUid = targetUid;
        }
    }

    /**
     * Maps only transcribe; getParameterFromJson parses into Parameter, never into this class.
     */
    public static class SpeechTextParameter implements BaseParameter{
        @SerializedName("transcribe")
        private String transcribe;

        public String getTranscribe() {
            return transcribe;
        }

        public void setTranscribe(String transcribe) {
            this.transcribe = transcribe;
        }
    }
}
