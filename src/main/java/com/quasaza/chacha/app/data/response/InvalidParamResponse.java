/*
 * Gson reads a separate list of reason strings for each of user_name, first_name and introduction.
 * Any of these lists is null when the server omits its key, so each getter can return null.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InvalidParamResponse extends BaseResponse {

    @SerializedName("user_name")
    private List<String> invalidUsernameReasons;

    @SerializedName("first_name")
    private List<String> invalidFirstNameReasons;

    @SerializedName("introduction")
    private List<String> invalidIntroductionReasons;

    public List<String> getInvalidFirstNameReasons() {
        return invalidFirstNameReasons;
    }

    public List<String> getInvalidIntroductionReasons() {
        return invalidIntroductionReasons;
    }

    public List<String> getInvalidUsernameReasons() {
        return invalidUsernameReasons;
    }
}
