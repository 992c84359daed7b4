/*
 * Decodes a list of guide reward items, each with a title, an index string, a gem amount and two
 * redemption flags. The outer class only exposes the decoded list. The item class adds plain
 * getters and setters, so callers can change an item after decoding.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetGuideRewardsResponse {
    @SerializedName(value = "list")
    List<GuideRewardItemResponse> items;

    /**
     * Returns the decoded list field, so changes made through it by the caller show here too. It
     * is null if "list" was absent.
     */
    public List<GuideRewardItemResponse> getItems() {
        return items;
    }

    public static class GuideRewardItemResponse {
        @SerializedName(value = "title")
        String title;

        /**
         * The index arrives as a string rather than a number, and toString prints it without
         * quotes.
         */
        @SerializedName(value = "index")
        String index;

        @SerializedName(value = "gem_reward")
        int gem_reward;

        /**
         * Both flags decode from JSON booleans and stay false when their keys are absent.
         */
        @SerializedName(value = "can_redeem")
        boolean can_redeem;

        @SerializedName(value = "redeemed")
        boolean redeemed;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getIndex() {
            return index;
        }

        public void setIndex(String index) {
            this.index = index;
        }

        public int getGem_reward() {
            return gem_reward;
        }

        public void setGem_reward(int gem_reward) {
            this.gem_reward = gem_reward;
        }

        public boolean isCan_redeem() {
            return can_redeem;
        }

        public void setCan_redeem(boolean can_redeem) {
            this.can_redeem = can_redeem;
        }

        public boolean isRedeemed() {
            return redeemed;
        }

        public void setRedeemed(boolean redeemed) {
            this.redeemed = redeemed;
        }

        @Override
        public String toString() {
            return "GuideRewardItem{" +
                    "title='" + title + '\'' +
                    ", index=" + index +
                    ", gem_reward=" + gem_reward +
                    ", can_redeem=" + can_redeem +
                    ", redeemed=" + redeemed +
                    '}';
        }
    }
}
