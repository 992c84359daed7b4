/*
 * Reward list response holding daily records, claimable rewards and a total amount. Amounts arrive
 * as strings and are passed through unparsed, while reward points and bonus are ints. The getters
 * hand back the parsed arrays themselves, so setter calls on a returned Reward change this
 * response.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

public class FemaleRewardsListResponse extends BaseResponse {
    /**
     * Declared with C-style array brackets; Gson fills it from a JSON array and leaves it null if
     * the key is missing.
     */
    @SerializedName(value = "records")
    private Record records[];
    @SerializedName(value = "rewards")
    private Reward rewards[];
    @SerializedName(value = "amount")
    private String amount;

    public Reward[] getRewards() {
        return rewards;
    }

    public String getAmount() {
        return amount;
    }

    public Record[] getRecords() {
        return records;
    }

    /**
     * One day's entry: the day and its amount, both kept as the strings received.
     */
    public static class Record {
        @SerializedName(value = "day")
        private String day;
        @SerializedName(value = "amount")
        private String amount;

        public String getDay() {
            return day;
        }

        public String getAmount() {
            return amount;
        }
    }

    /**
     * One reward tier. The field names keep the snake_case keys, and the getters and setters
     * mirror them, as in getReceive_id and isCan_receive.
     */
    public static class Reward {

        @SerializedName(value = "receive_id")
        private int receive_id;
        @SerializedName(value = "points")
        private int points;
        @SerializedName(value = "bonus")
        private int bonus;
        @SerializedName(value = "can_receive")
        private boolean can_receive;
        @SerializedName(value = "received")
        private boolean received;

        public int getPoints() {
            return points;
        }

        public void setPoints(int points) {
            this.points = points;
        }

        public int getBonus() {
            return bonus;
        }

        public void setBonus(int bonus) {
            this.bonus = bonus;
        }

        public int getReceive_id() {
            return receive_id;
        }

        public void setReceive_id(int receive_id) {
            this.receive_id = receive_id;
        }

        public boolean isCan_receive() {
            return can_receive;
        }

        public void setCan_receive(boolean can_receive) {
            this.can_receive = can_receive;
        }

        public boolean isReceived() {
            return received;
        }

        public void setReceived(boolean received) {
            this.received = received;
        }
    }

}
