/*
 * Holds per-user private call settings: fee, free-call flag and fee flag for each user id.
 */
package com.quasaza.chacha.app.data.response;

import java.util.List;

public class GetOthersPrivateCallFeeResponse extends BaseResponse {

    private List<OtherPrivateFee> list;

    public List<OtherPrivateFee> getList() {
        return list;
    }

    public void setList(List<OtherPrivateFee> list) {
        this.list = list;
    }

    public static class OtherPrivateFee {
        /**
         * These snake_case field names are the JSON keys themselves, so renaming a field breaks
         * parsing.
         */
        private int user_id;
        private boolean is_free_call;
        private boolean is_private_call_fee;
        private int private_call_fee;

        public int getPrivateCallFee() {
            return private_call_fee;
        }

        public int getUserId() {
            return user_id;
        }

        public boolean isFreeCall() {
            return is_free_call;
        }

        public boolean isPrivateCallFee() {
            return is_private_call_fee;
        }
    }
}
