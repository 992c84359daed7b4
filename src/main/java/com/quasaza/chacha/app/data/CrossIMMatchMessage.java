/*
 * Models a JSON message envelope as a type string plus a nested payload, and turns that payload
 * into an OldMatchMessage. Gson fills the public fields from the keys "type" and "data".
 */
package com.quasaza.chacha.app.data;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.util.StringUtil;
import com.google.gson.annotations.SerializedName;

public class CrossIMMatchMessage {

    @SerializedName("type")
    public String type;

    @SerializedName("data")
    public Message data;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setData(Message data) {
        this.data = data;
    }

    /**
     * Copies body, type, time and match id from the payload. If data is null, the first getter
     * call throws NullPointerException.
     */
    public OldMatchMessage convert() {
        OldMatchMessage oldMatchMessage = new OldMatchMessage();
        oldMatchMessage.setBody(data.getBody());
        oldMatchMessage.setType(data.getType());
        oldMatchMessage.setTime(data.getTime());
        oldMatchMessage.setMatchId(data.getMatchId());
        // Sets the uid only when StringUtil.isLong accepts the sender. For example, "12345"
        // becomes uid 12345L, while a sender like "abc" or null leaves the uid at its default.
        if (StringUtil.isLong(data.getSender())) {
            oldMatchMessage.setUid(Long.parseLong(data.getSender()));
        }

        return oldMatchMessage;
    }

    /**
     * The payload Gson reads from "data". The key "match_id" maps to matchId, and target holds an
     * array of strings.
     */
    public static class Message {
        @SerializedName("target")
        private String[] target;
        @SerializedName("sender")
        private String sender;
        @SerializedName("body")
        private String body;
        @SerializedName("match_id")
        private String matchId;
        @SerializedName("type")
        private int type;
        /**
         * Time is a primitive double, so a missing "time" key leaves it at 0.0.
         */
        @SerializedName("time")
        @NonNull
        private double time;

        public String getBody() {
            return body;
        }

        public String getMatchId() {
            return matchId;
        }

        public String getSender() {
            return sender;
        }

        public String[] getTarget() {
            return target;
        }

        public double getTime() {
            return time;
        }

        public int getType() {
            return type;
        }

        public void setBody(String body) {
            this.body = body;
        }

        public void setMatchId(String matchId) {
            this.matchId = matchId;
        }

        public void setSender(String sender) {
            this.sender = sender;
        }

        public void setTarget(String[] target) {
            this.target = target;
        }

        public void setTime(double time) {
            this.time = time;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
