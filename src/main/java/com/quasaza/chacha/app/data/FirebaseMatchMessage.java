/*
 * Gson model of a match message. The JSON supplies uid, body, type, time and a parameter string.
 * The key is kept outside the JSON and set separately. The parameter string can hold nested JSON,
 * which is parsed on demand into a Parameter.
 */
package com.quasaza.chacha.app.data;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.util.GsonConverter;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FirebaseMatchMessage {
    /**
     * Transient, so Gson neither reads nor writes it. It must be filled in with setKey after
     * decoding.
     */
    @NonNull
    private transient String key;

    @SerializedName("uid")
    @NonNull
    private long uid;

    // 消息内容
    @SerializedName("body")
    private String body;

    // 消息type
    @SerializedName("type")
    private int type;

    @SerializedName("time")
    @NonNull
    private double time;

    /**
     * Stored as raw text. Call getParameterFromJson to get the structured form.
     */
    @SerializedName("parameter")
    private String parameter;

    public String getBody() {
        return body;
    }

    @NonNull
    public String getKey() {
        return key;
    }

    public String getParameter() {
        return parameter;
    }

    public Parameter getParameterFromJson() {
        // Parses the string again on each call, so callers that need the result repeatedly should
        // keep it.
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

    @NonNull
    public String getUidAsString() {
        // Gives the decimal digits of uid, for example 42 becomes "42".
        return String.valueOf(uid);
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setKey(@NonNull String key) {
        this.key = key;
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
        return "FirebaseMatchMessage{" +
                "key='" + key + '\'' +
                ", uid=" + uid +
                ", body='" + body + '\'' +
                ", type=" + type +
                ", time=" + time +
                ", parameter='" + parameter + '\'' +
                '}';
    }

    /**
     * Structure parsed from the parameter string. Its uids key holds the user ids as strings.
     */
    public static class Parameter {
        @SerializedName("uids")
        private List<String> matchUserUids;

        public List<String> getMatchUserUids() {
            return matchUserUids;
        }

        public void setMatchUserUids(List<String> matchUserUids) {
            this.matchUserUids = matchUserUids;
        }
    }
}
