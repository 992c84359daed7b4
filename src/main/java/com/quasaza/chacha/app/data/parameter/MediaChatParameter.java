/*
 * Holds a chat media item that Gson reads from JSON and that Android components pass around as a
 * Parcelable. The parcel constructor reads fields in exactly the order writeToParcel writes them.
 * getThumbnail falls back to the full-size URL when no thumbnail is set.
 */
package com.quasaza.chacha.app.data.parameter;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class MediaChatParameter implements Parcelable {

    @SerializedName("fullsize")
    private String fullSize;

    /**
     * The media_id key fills id, and agency_series_id fills agentId.
     */
    @SerializedName("media_id")
    private String id;

    @SerializedName("duration")
    private int duration;

    @SerializedName("height")
    private int height;

    @SerializedName("width")
    private int width;

    @SerializedName("agency_series_id")
    private String agentId;

    @SerializedName("answer")
    private String answer;

    @SerializedName("question")
    private String question;

    @SerializedName("message_type")
    private int messageType;

    @SerializedName("route_index")
    private int routeIndex;

    @SerializedName("source")
    private String source;

    @SerializedName("audio_url")
    private String audioUrl;

    @SerializedName("video_url")
    private String videoUrl;

    /**
     * unlock and thumbnail have no serialized name, so Gson uses the field names. Both are still
     * written to and read from the parcel.
     */
    private boolean unlock;

    private String thumbnail;

    public String getAgentId() {
        return agentId;
    }

    public String getAnswer() {
        return answer;
    }

    public void setFullSize(String fullSize) {
        this.fullSize = fullSize;
    }

    public void setMessageType(int messageType) {
        this.messageType = messageType;
    }

    public String getQuestion() {
        return question;
    }

    public String getAudioUrl() {
        return audioUrl;
    }

    public String getVideoUrl() {
        return videoUrl;
    }

    public String getId() {
        return id;
    }

    public String getFullSize() {
        return fullSize;
    }

    public String getThumbnail() {
        // A null or empty thumbnail returns fullSize, so the result is null only when the
        // thumbnail is empty and fullSize is null.
        if (TextUtils.isEmpty(thumbnail)) {
            return fullSize;
        }
        return thumbnail;
    }

    public int getDuration() {
        return duration;
    }

    public int getHeight() {
        return height;
    }

    public int getWidth() {
        return width;
    }

    public int getMessageType() {
        return messageType;
    }

    public boolean isPublic() {
        // Message types 1 and 2 count as public. Any other value, including 0 when the key is
        // absent, does not.
        return messageType == 1 || messageType == 2;
    }

    public int getRouteIndex() {
        return routeIndex;
    }

    public boolean getUnlock() {
        return unlock;
    }

    public String getSource() {
        return source;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public void setVideoUrl(String videoUrl) {
        this.videoUrl = videoUrl;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * No-argument constructor for Gson and for direct creation; all fields keep their Java
     * defaults.
     */
    public MediaChatParameter() {
    }

    /**
     * Reads in the same order writeToParcel writes. Adding, removing or moving a field on only one
     * side shifts every later read.
     */
    protected MediaChatParameter(Parcel in) {
        fullSize = in.readString();
        id = in.readString();
        duration = in.readInt();
        height = in.readInt();
        width = in.readInt();
        agentId = in.readString();
        answer = in.readString();
        question = in.readString();
        messageType = in.readInt();
        routeIndex = in.readInt();
        source = in.readString();
        audioUrl = in.readString();
        videoUrl = in.readString();
        // The boolean travels as one byte; any non-zero byte reads back as true.
        unlock = in.readByte() != 0;
        thumbnail = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fullSize);
        dest.writeString(id);
        dest.writeInt(duration);
        dest.writeInt(height);
        dest.writeInt(width);
        dest.writeString(agentId);
        dest.writeString(answer);
        dest.writeString(question);
        dest.writeInt(messageType);
        dest.writeInt(routeIndex);
        dest.writeString(source);
        dest.writeString(audioUrl);
        dest.writeString(videoUrl);
        dest.writeByte((byte) (unlock ? 1 : 0));
        dest.writeString(thumbnail);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written into the parcel.
        return 0;
    }

    /**
     * Android looks up CREATOR to rebuild single instances and arrays from a parcel.
     */
    public static final Creator<MediaChatParameter> CREATOR = new Creator<MediaChatParameter>() {
        @Override
        public MediaChatParameter createFromParcel(Parcel in) {
            return new MediaChatParameter(in);
        }

        @Override
        public MediaChatParameter[] newArray(int size) {
            return new MediaChatParameter[size];
        }
    };
}
