/*
 * Asks about secret media for one or more user ids, sent as target_uids. setTargetUid and
 * setTargetUids both overwrite the same list, so the last call wins.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class SecretMediaRequest extends BaseRequest {

    @SerializedName("target_uids")
    private List<Long> targetUids;

    public List<Long> getTargetUids() {
        return targetUids;
    }

    /**
     * Replaces any existing list with a new one-element list, so earlier uids are dropped; for
     * example, setTargetUid(7) after setTargetUids([1, 2]) leaves [7].
     */
    public void setTargetUid(long targetUid) {
        targetUids = new ArrayList<>();
        targetUids.add(targetUid);
    }

    public void setTargetUids(List<Long> targetUids) {
        this.targetUids = targetUids;
    }

    /**
     * Also prints the token field inherited from BaseRequest.
     */
    @Override
    public String toString() {
        return "SecretMediaRequest{" +
                "targetUids=" + targetUids +
                ", token='" + token + '\'' +
                '}';
    }
}
