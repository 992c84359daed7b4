/*
 * Match preferences: a gender string, a list of tag ids and a location string, sent as gender,
 * pref_tags_array and pref_loc.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SetVideoMatchOptionV2Request extends BaseRequest{

    @SerializedName("gender")
    private String gender;

    /**
     * Serialized as a JSON array of numbers. Under Gson's default settings a null list leaves the
     * key out, while an empty list sends [].
     */
    @SerializedName("pref_tags_array")
    private List<Integer> tagList;

    @SerializedName("pref_loc")
    private String location;

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setTagList(List<Integer> tagList) {
        this.tagList = tagList;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    @Override
    public String toString() {
        return "SetVideoMatchOptionV2Request{" +
                "gender='" + gender + '\'' +
                ", tagList=" + tagList +
                ", location='" + location + '\'' +
                '}';
    }
}
