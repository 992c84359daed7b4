/*
 * Describes an incoming video call request: room name and media key, caller, notification and
 * conversation ids, sent time and speech-text config. isInvalidSendTime checks whether the request
 * has waited too long.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.quasaza.chacha.app.helper.FirebaseRemoteConfigHelper;
import com.quasaza.chacha.app.util.TimeUtil;
import com.google.gson.annotations.SerializedName;

public class GetVideoCallResponse {

    @SerializedName("room_id")
    private String channelName;

    @SerializedName("media_key")
    private String channelKey;

    @SerializedName("user")
    private InnerUser user;

    @SerializedName("notification_id")
    private String notificationId;

    @SerializedName("conv_id")
    private String convId;

    @SerializedName("sent_time")
    private long sendTime;

    @SerializedName("speech_text_config")
    private SpeechTextConfig speechTextConfig;

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public String getConvId() {
        return convId;
    }

    public String getNotificationId() {
        return notificationId;
    }

    public SpeechTextConfig getSpeechTextConfig() {
        return speechTextConfig;
    }

    /**
     * Reads the uid from the nested "user" object, so the response must contain that object.
     */
    public long getUid() {
        return user.getUid();
    }

    /**
     * The request is stale only when its age strictly exceeds the remote-config limit. With
     * current time 1000, sent time 400 and limit 500, the age is 600, so it returns true; at an
     * age of exactly 500 it returns false. The sent time must use the same unit as TimeUtil and
     * the limit.
     */
    public boolean isInvalidSendTime() {
        return TimeUtil.getCurrentTime() - sendTime > FirebaseRemoteConfigHelper.getInstance().getPcRequestWaitTime1();
    }

    public GetVideoCallResponse(){

    }

    @Override
    public String toString() {
        return "GetVideoCallResponse{" +
                "channelName='" + channelName + '\'' +
                ", channelKey='" + channelKey + '\'' +
                ", user=" + user +
                ", notificationId='" + notificationId + '\'' +
                ", convId='" + convId + '\'' +
                '}';
    }

    public static class InnerUser{
        @SerializedName("uid")
        private long uid;

        public long getUid() {
            return uid;
        }
    }
}
