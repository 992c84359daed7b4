/*
 * Carries an integer identify status from the identify_status key, 0 when the key is absent.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class InformationIdentifyStatusParameter {
    @SerializedName("identify_status")
    private int identifyStatus;

    public int getIdentifyStatus() {
        return identifyStatus;
    }
}
