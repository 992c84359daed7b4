/*
 * Request body with an evaluation score, a duration and a room id, each filled through a setter. A
 * number that is never set is sent as 0.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class EvaluateLastMatchRequest extends BaseRequest {
    @SerializedName("evaluation")
    private int evaluation;
    @SerializedName("duration")
    private long duration;
    @SerializedName("room_id")
    private String roomId;

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setEvaluation(int evaluation) {
        this.evaluation = evaluation;
    }

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }
}
