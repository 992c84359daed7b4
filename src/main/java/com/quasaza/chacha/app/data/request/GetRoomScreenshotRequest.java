/*
 * Describes a room screenshot upload with the same fields as the remote variant: extension, room
 * id, matched uid, face count, two float scores and the shoot second.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRoomScreenshotRequest extends BaseRequest {

    @SerializedName("extension")
    private String extension = "jpeg";

    /**
     * Sent as "matched_uid", unlike the "matched_union_id" key of the remote screenshot request,
     * even though both classes fill it through setMatchedUid.
     */
    @SerializedName("matched_uid")
    private long matchedUid;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("face_count")
    private int faceCount;

    @SerializedName("porn_score")
    private float pornScore;

    @SerializedName("minor_score")
    private float minorScore;

    /**
     * Sent as "shoot_second"; setScreenshotSecond fills it, and it stays 0 otherwise.
     */
    @SerializedName("shoot_second")
    private int screenshotSecond;

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public void setMatchedUid(long matchedUid) {
        this.matchedUid = matchedUid;
    }

    public void setMinorScore(float minorScore) {
        this.minorScore = minorScore;
    }

    public void setPornScore(float pornScore) {
        this.pornScore = pornScore;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setScreenshotSecond(int screenshotSecond) {
        this.screenshotSecond = screenshotSecond;
    }
}
