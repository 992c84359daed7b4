/*
 * Response to a lottery draw: a claim_id and a prize object of three ints. Keys missing from the
 * JSON leave these numbers at zero under Gson.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class EasterMatchLotteryResponse extends BaseResponse {

    @SerializedName("claim_id")
    private long claimId;

    /**
     * Null when the response has no prize object, so check getMatchLottery before reading its
     * fields.
     */
    @SerializedName("prize")
    private MatchLottery mMatchLottery;

    public static class MatchLottery {
        @SerializedName("id")
        private int id;
        @SerializedName("relation_type")
        private int relationType;
        @SerializedName("relation_value")
        private int relationValue;

        public int getId() {
            return id;
        }

        public int getRelationType() {
            return relationType;
        }

        public int getRelationValue() {
            return relationValue;
        }
    }

    public long getClaimId() {
        return claimId;
    }

    public MatchLottery getMatchLottery() {
        return mMatchLottery;
    }
}
