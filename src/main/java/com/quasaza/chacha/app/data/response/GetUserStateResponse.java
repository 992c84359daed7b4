/*
 * Maps the server's guide state into an AppUserStateInformation.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.AppUserStateInformation;
import com.google.gson.annotations.SerializedName;

public class GetUserStateResponse {
    @SerializedName("rvc_guide_state")
    String guideState;

    public String getGuideState() {
        return guideState;
    }

    /**
     * Only "1" marks the guide as shown; null or any other string gives false. A null response
     * leaves the new object's default.
     */
    public static AppUserStateInformation convert(GetUserStateResponse response) {
        AppUserStateInformation appUserStateInformation = new AppUserStateInformation();
        if (response != null) {
            appUserStateInformation.setGuideShown("1".equals(response.getGuideState()));
        }
        return appUserStateInformation;
    }
}
