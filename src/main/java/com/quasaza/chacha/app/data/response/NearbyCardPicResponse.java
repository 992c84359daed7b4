/*
 * Holds one picture record of a nearby user as Gson parses it, and turns it into the app's
 * NearbyCardUser.NearbyUserPicture model through the static convert method. The JSON key "id"
 * lands in pic_id, so the picture id and the owning user_id stay in separate fields. Fields absent
 * from the JSON keep Java defaults: 0 for the two ints and null for the strings.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.NearbyCardUser;
import com.google.gson.annotations.SerializedName;

public class NearbyCardPicResponse {

    @SerializedName("user_id")
    private int user_id;
    @SerializedName("id")
    private int pic_id;
    @SerializedName("fullsize")
    private String fullsize;
    @SerializedName("thumbnail")
    private String thumbnail;
    @SerializedName("pic_index")
    private String pic_index;
    @SerializedName("pic_token")
    private String pic_token;
    @SerializedName("pic_group_token")
    private String pic_group_token;
    @SerializedName("explicit_status")
    private String explicit_status;
    @SerializedName("face_check_status")
    private String face_check_status;

    @SerializedName("created_at")
    private String created_at;
    @SerializedName("updated_at")
    private String updated_at;

    /**
     * Builds a fresh picture model by copying the parsed values through the getters. pic_index is
     * parsed but not passed on, so a caller that needs it must read getPic_index on the response.
     * A null response throws NullPointerException at the first getter.
     */
    public static NearbyCardUser.NearbyUserPicture convert(NearbyCardPicResponse response){
        NearbyCardUser.NearbyUserPicture result = new NearbyCardUser.NearbyUserPicture();
        result.setPic_id(response.getPic_id());
        result.setUser_id(response.getUser_id());
        result.setFullsize(response.getFullsize());
        result.setThumbnail(response.getThumbnail());

        result.setPic_token(response.getPic_token());
        result.setPic_group_token(response.getPic_group_token());
        result.setExplicit_status(response.getExplicit_status());
        result.setFace_check_status(response.getFace_check_status());

        result.setCreated_at(response.getCreated_at());
        result.setUpdated_at(response.getUpdated_at());
        return result;
    }

    public String getCreated_at() {
        return created_at;
    }

    public String getExplicit_status() {
        return explicit_status;
    }

    public String getFace_check_status() {
        return face_check_status;
    }

    public String getFullsize() {
        return fullsize;
    }

    public String getPic_group_token() {
        return pic_group_token;
    }

    public int getPic_id() {
        return pic_id;
    }

    public String getPic_index() {
        return pic_index;
    }

    public String getPic_token() {
        return pic_token;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public int getUser_id() {
        return user_id;
    }

    @Override
    public String toString() {
        // Prints only the two URLs, pic_token and the two timestamps, so ids, pic_index and the
        // status strings do not appear in log output.
        return "NearbyCardPicResponse{" +
                "fullsize='" + fullsize + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", pic_token='" + pic_token + '\'' +
                ", created_at='" + created_at + '\'' +
                ", updated_at='" + updated_at + '\'' +
                '}';
    }
}
