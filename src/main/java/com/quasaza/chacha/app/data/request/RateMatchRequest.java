/*
 * Rates the match in room_id with an integer rating. No range is enforced here, so any int is sent
 * as given.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RateMatchRequest extends BaseRequest{
    @SerializedName("room_id")
    private String roomId;

    @SerializedName("rating")
    private int rating;

    public void setRoomId(String roomId) {
        this.roomId = roomId;
    }

    public void setRating(int rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        return "RateMatchRequest{" +
                "roomId='" + roomId + '\'' +
                ", rating=" + rating +
                '}';
    }
}
