/*
 * Holds editing limits from the server: the next allowed username edit time as a string, and an
 * int flag for age edits, alongside BaseResponse's fields.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class GetEditFromInfoResponse extends BaseResponse {
    @SerializedName("username_next_edit_time")
    private String nextEditTime;
    @SerializedName("age_can_edit")
    private int ageCanEdit;

    public String getNextEditTime() {
        return nextEditTime;
    }

    /**
     * Only the value 1 counts as editable. For example, 0, 2 and a missing key (which leaves 0)
     * all return false.
     */
    public boolean canEditAge() {
        return ageCanEdit == 1;
    }

    public int getAgeCanEdit() {
        return ageCanEdit;
    }
}
