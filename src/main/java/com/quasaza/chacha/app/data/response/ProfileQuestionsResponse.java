/*
 * Adds to BaseResponse the "datas" array parsed as ProfileQuestion items, and getQuestionList
 * returns that list, or null if the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.ProfileQuestion;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProfileQuestionsResponse extends BaseResponse {

    @SerializedName("datas")
    private List<ProfileQuestion> mQuestionList;

    public List<ProfileQuestion> getQuestionList() {
        return mQuestionList;
    }
}
