package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * Parameter of a video chat finished conversation message (type 6): the chat's duration, written
 * by ConversationMessageHelper.sendVideoChatFinishedConversationMessage and read back when the
 * message arrives to build its body.
 */
public class VideoChatFinishMessageParameter {

    @SerializedName("duration")
    private long duration;

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "VideoChatFinishMessageParameter{duration=" + duration + '}';
    }
}
