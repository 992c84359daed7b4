/*
 * Wraps the "res" array of HollaTeamFeedbackItem entries together with BaseResponse's fields.
 * getList returns the parsed list, or null if the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.HollaTeamFeedbackItem;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetFeedbackListResponse extends BaseResponse {
    @SerializedName("res")
    private List<HollaTeamFeedbackItem> mList;

    public List<HollaTeamFeedbackItem> getList() {
        return mList;
    }
}
