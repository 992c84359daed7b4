/*
 * Gson envelope for a match message: a type string plus a nested payload. convert copies the
 * payload into an OldMatchMessage, parsing the numeric sender id on the way. The payload's target
 * list is not carried over.
 */
package com.quasaza.chacha.app.data;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.util.StringUtil;
import com.google.gson.annotations.SerializedName;

public class CrossMatchMessage {

    @SerializedName("msg")
    public Message data;

    @SerializedName("type")
    public String type;

    /**
     * Needs data to be non-null, since data is dereferenced at once. Body, type, time and match id
     * are copied unchanged.
     */
    public OldMatchMessage convert() {
        OldMatchMessage oldMatchMessage = new OldMatchMessage();
        oldMatchMessage.setBody(data.getBody());
        oldMatchMessage.setType(data.getType());
        oldMatchMessage.setTime(data.getTime());
        oldMatchMessage.setMatchId(data.getMatchId());
        // An empty or missing sender means setUid is not called. A non-numeric sender makes
        // Long.parseLong throw NumberFormatException, which leaves convert.
        if (!StringUtil.isNullOrEmpty(data.sender)) {
            oldMatchMessage.setUid(Long.parseLong(data.getSender()));
        }
        return oldMatchMessage;
    }

    public String getType() {
        return type;
    }

    public void setData(Message data) {
        this.data = data;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Payload decoded from the msg key. The sender is kept as text and turned into a number only
     * in convert.
     */
    public static class Message {

        @SerializedName("sender")
        private String sender;

        @SerializedName("target")
        private String[] target;

        @SerializedName("body")
        private String body;

        @SerializedName("type")
        private int type;

        /**
         * Decoded as a double, so a fractional time keeps its fraction.
         */
        @SerializedName("time")
        @NonNull
        private double time;

        @SerializedName("match_id")
        private String matchId;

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
