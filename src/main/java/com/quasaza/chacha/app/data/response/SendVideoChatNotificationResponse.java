/*
 * Parses the reply to a video chat notification, mapping "media_key" to channelKey and "room_id"
 * to channelName, along with accept_path and a SpeechTextConfig. As a Parcelable, the result can
 * pass between Android components. Parcel data travels in a fixed order: writeToParcel writes the
 * three strings and then the config, and the protected constructor reads them back in that same
 * order. Adding a field therefore means changing both methods in step.
 */
package com.quasaza.chacha.app.data.response;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.quasaza.chacha.app.data.SpeechTextConfig;
import com.google.gson.annotations.SerializedName;

public class SendVideoChatNotificationResponse extends BaseResponse implements Parcelable {
    @SerializedName("media_key")
    private String channelKey;
    @SerializedName("room_id")
    private String channelName;
    @SerializedName("accept_path")
    private String acceptPath;

    @SerializedName("speech_text_config")
    private SpeechTextConfig mSpeechTextConfig;

    /**
     * Called from CREATOR. Passing SpeechTextConfig's class loader lets readParcelable find the
     * class of the nested config.
     */
    protected SendVideoChatNotificationResponse(Parcel in) {
        channelKey = in.readString();
        channelName = in.readString();
        acceptPath = in.readString();
        mSpeechTextConfig = in.readParcelable(SpeechTextConfig.class.getClassLoader());
    }

    public static final Creator<SendVideoChatNotificationResponse> CREATOR = new Creator<SendVideoChatNotificationResponse>() {
        @Override
        public SendVideoChatNotificationResponse createFromParcel(Parcel in) {
            return new SendVideoChatNotificationResponse(in);
        }

        @Override
        public SendVideoChatNotificationResponse[] newArray(int size) {
            return new SendVideoChatNotificationResponse[size];
        }
    };


    public String getAcceptPath() {
        return acceptPath;
    }

    public String getChannelKey() {
        return channelKey;
    }

    public String getChannelName() {
        return channelName;
    }

    public SpeechTextConfig getSpeechTextConfig() {
        return mSpeechTextConfig;
    }

    @Override
    public String toString() {
        return "SendVideoChatNotificationResponse{" +
                "channelKey='" + channelKey + '\'' +
                ", channelName='" + channelName + '\'' +
                ", acceptPath='" + acceptPath + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only the four fields declared in this class, so any state inherited from BaseResponse
     * is not written here.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(channelKey);
        dest.writeString(channelName);
        dest.writeString(acceptPath);
        dest.writeParcelable(mSpeechTextConfig, flags);
    }
}
