/*
 * Wraps a list of SaveProfileQuestion entries sent under new_qas. setList keeps the caller's list
 * itself, so later changes to that list show up in the request.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.SaveProfileQuestion;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SaveProfileQuestionRequest extends BaseRequest {

    @SerializedName("new_qas")
    List<SaveProfileQuestion> list;

    public void setList(List<SaveProfileQuestion> list) {
        this.list = list;
    }
}
