/*
 * Describes a room screenshot upload: the image extension, room id, matched user id, face count,
 * two float scores and the second at which the shot was taken. All of these except the extension
 * come from setters.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetRoomRemoteScreenshotRequest extends BaseRequest {

    @SerializedName("extension")
    private String extension = "jpeg";

    /**
     * setMatchedUid writes this field, so the id goes out as "matched_union_id";
     * GetRoomScreenshotRequest sends the same setter's value as "matched_uid" instead.
     */
    @SerializedName("matched_union_id")
    private long matchedUnionId;

    @SerializedName("room_id")
    private String roomId;

    @SerializedName("face_count")
    private int faceCount;

    /**
     * The float scores default to 0.0, and the face count and shoot second to 0, when their
     * setters are not called.
     */
    @SerializedName("porn_score")
    private float pornScore;

    @SerializedName("minor_score")
    private float minorScore;

    @SerializedName("shoot_second")
    private int screenshotSecond;

    public void setFaceCount(int faceCount) {
        this.faceCount = faceCount;
    }

    public void setMatchedUid(long matchedUnionId) {
        this.matchedUnionId = matchedUnionId;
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
