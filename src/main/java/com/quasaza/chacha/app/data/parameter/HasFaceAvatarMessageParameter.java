/*
 * Carries an analysed icon and a face-found result read from JSON.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class HasFaceAvatarMessageParameter {
    @SerializedName("icon_analysed")
    private String iconAnalysed;

    /**
     * This is a boxed Boolean, so it is null when the key is absent. Callers that unbox it must
     * check for null first.
     */
    @SerializedName("face_found_result")
    private Boolean isFaceFound;

    public String getIconAnalysed() {
        return iconAnalysed;
    }

    public Boolean isFaceFound() {
        return isFaceFound;
    }
}
