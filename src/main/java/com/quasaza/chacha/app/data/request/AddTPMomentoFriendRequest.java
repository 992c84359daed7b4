/*
 * Request body carrying a target user id and a source code string.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class AddTPMomentoFriendRequest extends BaseRequest {

    @SerializedName("target_uid")
    long targetUid;

    @SerializedName("source")
    String source;

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }


    /**
     * Sends the ordinal plus one as a string: TALENT gives 1 and USER gives 2. Reordering or
     * inserting constants therefore changes the value sent.
     */
    public void setSourceType(SourceType sourceType) {
        this.source = String.valueOf(sourceType.ordinal() + 1);
    }

    public enum SourceType {
        TALENT,
        USER,
    }
}
