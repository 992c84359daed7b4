package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * Reply to a talent-message trigger: how many seconds must pass before the next trigger. Absent
 * reads as 0, which leaves the caller's cool-down as it was.
 */
public class TalentMessageResponse extends BaseResponse {
    @SerializedName("expire")
    private long expire;

    public long getExpire() {
        return expire;
    }
}
