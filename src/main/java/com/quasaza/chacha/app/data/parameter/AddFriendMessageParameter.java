/*
 * Carries whether a friend addition is mutual, read from the is_mutual key.
 */
package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

public class AddFriendMessageParameter {
    @SerializedName("is_mutual")
    private boolean isMutual;

    public boolean isMutual() {
        return isMutual;
    }
}
