/*
 * Request body carrying a lottery type string and a target user id, which Gson serializes under
 * the keys "type" and "target_uid".
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class StartLotteryRequest extends BaseRequest {

    /**
     * Marker annotation with source retention and no members, so it is dropped at compile time and
     * checks nothing at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LotteryType {

    }

    public final static String LOTTERY_TYPE_FREE = "free";
    public final static String LOTTERY_TYPE_UNFREE = "unfree";
    public final static String LOTTERY_TYPE_TREASURE = "pc_treasure_box";
    public final static String LOTTERY_TYPE_PCGAME = "pcgame";

    @SerializedName("type")
    private String lotteryType;
    @SerializedName("target_uid")
    private long targetUid;


    /**
     * Accepts any string, so nothing limits callers to the four constants above.
     */
    public void setLotteryType(String lotteryType) {
        this.lotteryType = lotteryType;
    }

    public void setTargetUid(long targetUid) {
        this.targetUid = targetUid;
    }
}
