/*
 * Saves profile tags as two lists of integer ids, tags and activity_tags, plus an activity_key
 * string. Each setter stores its value directly and the three are independent, so any of them may
 * be left null.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveProfileTagsRequest extends BaseRequest {

    @SerializedName("tags")
    private List<Integer> mList;
    /**
     * Event tag ids are kept apart from the profile tags in mList and go with the key stored in
     * eventKey.
     */
    @SerializedName("activity_tags")
    private List<Integer> mEventList;
    @SerializedName("activity_key")
    private String eventKey;

    public void setEventKey(String eventKey) {
        this.eventKey = eventKey;
    }

    public void setEventList(List<Integer> mEventList) {
        this.mEventList = mEventList;
    }

    public void setList(List<Integer> mList) {
        this.mList = mList;
    }

}
