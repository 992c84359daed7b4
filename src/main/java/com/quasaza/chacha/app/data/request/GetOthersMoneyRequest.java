/*
 * Sends a list of target user ids under "target_uids"; the getter returns the same list reference
 * the setter stored.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetOthersMoneyRequest extends BaseRequest {

    @SerializedName("target_uids")
    private List<Long> targetUids;

    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }

    public List<Long> getTargetUids() {
        return targetUids;
    }
}
