/*
 * Collects several product catalogues from one server payload: gem store, matching break-limit
 * products, start_pc talent call products, unlimited match and four coin stores. The same class is
 * the entity row stored by AllProductsResponseDao. Only id, the store, break-limit and
 * unlimited-match responses, user_type and currentUserId have columns. The talent call and
 * coin-store fields live only in memory after Gson parsing and are null on a row read back from
 * the table. currentUserId carries no JSON key annotation, and the table allows one row per value
 * of it.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.request.TalentCallProductsResponse;
import com.google.gson.annotations.SerializedName;

public class AllProductsResponse {

    /**
     * Row key that the DAO fills in after insert. It is null on an unsaved instance, which lets
     * SQLite choose the key.
     */
    private Long id;
    @SerializedName("gem")
    GetStoreListResponse storeResponse;

    @SerializedName("matching_product")
    BreakLimitProductsResponse breakLimitResponse;

    @SerializedName("start_pc")
    TalentCallProductsResponse talentCallResponse;

    /**
     * Only the value 1 turns on enableMultiOneLife.
     */
    @SerializedName("user_type")
    int user_type;

    @SerializedName("unlimited_match")
    UnlimitedMatchProductsResponse mUnlimitedMatchProductsResponse;

    /**
     * Unique per stored row through the CURRENT_USER_ID index that the DAO creates.
     */
    private long currentUserId;

    // Coin products of the like-me, reconnect, spotlight and super-message stores. Like
    // start_pc, no column stores them.
    @SerializedName("like_me")
    GetCoinProductsResponse likeMeResponse;
    @SerializedName("reconnect")
    GetCoinProductsResponse reconnectResponse;
    @SerializedName("spotlight")
    GetCoinProductsResponse spotlightResponse;
    @SerializedName("super_message")
    GetCoinProductsResponse supMsgResponse;

    public GetCoinProductsResponse getLikeMeResponse() {
        return likeMeResponse;
    }

    public GetCoinProductsResponse getReconnectResponse() {
        return reconnectResponse;
    }

    public GetCoinProductsResponse getSpotlightResponse() {
        return spotlightResponse;
    }

    public GetCoinProductsResponse getSupMsgResponse() {
        return supMsgResponse;
    }

    /** Same field as getStoreResponse. */
    public GetStoreListResponse getStoreListResponse() {
        return storeResponse;
    }

    /**
     * True only when user_type is exactly 1. A missing key leaves the int at 0, which returns
     * false, as does any other value.
     */
    public boolean enableMultiOneLife() {
        return user_type == 1;
    }

    public BreakLimitProductsResponse getBreakLimitResponse() {
        return breakLimitResponse;
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public Long getId() {
        return id;
    }

    /**
     * This getter and getUnlimitedMatchProductsResponse return the same field. The DAO reads and
     * writes through this M-prefixed pair.
     */
    public UnlimitedMatchProductsResponse getMUnlimitedMatchProductsResponse() {
        return mUnlimitedMatchProductsResponse;
    }

    public GetStoreListResponse getStoreResponse() {
        return storeResponse;
    }

    public TalentCallProductsResponse getTalentCallResponse() {
        return talentCallResponse;
    }

    public UnlimitedMatchProductsResponse getUnlimitedMatchProductsResponse() {
        return mUnlimitedMatchProductsResponse;
    }

    public int getUser_type() {
        return user_type;
    }

    public void setBreakLimitResponse(BreakLimitProductsResponse breakLimitResponse) {
        this.breakLimitResponse = breakLimitResponse;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMUnlimitedMatchProductsResponse(UnlimitedMatchProductsResponse mUnlimitedMatchProductsResponse) {
        this.mUnlimitedMatchProductsResponse = mUnlimitedMatchProductsResponse;
    }

    public void setStoreResponse(GetStoreListResponse storeResponse) {
        this.storeResponse = storeResponse;
    }

    public void setUser_type(int user_type) {
        this.user_type = user_type;
    }

    @Override
    public String toString() {
        // Prints user_type under the label nation_group. The id, user id, unlimited-match and
        // coin-store fields are left out.
        return "AllProductsResponse{" +
                "storeListResponse=" + storeResponse +
                ", limitResponse=" + breakLimitResponse +
                ", talentCallResponse=" + talentCallResponse +
                ", nation_group=" + user_type +
                '}';
    }

    /**
     * Called by the DAO's readEntity to rebuild a stored row. The talent call and coin-store
     * fields stay null because they have no columns.
     */
    public AllProductsResponse(Long id, GetStoreListResponse storeResponse,
            BreakLimitProductsResponse breakLimitResponse, int user_type,
            UnlimitedMatchProductsResponse mUnlimitedMatchProductsResponse,
            long currentUserId) {
        this.id = id;
        this.storeResponse = storeResponse;
        this.breakLimitResponse = breakLimitResponse;
        this.user_type = user_type;
        this.mUnlimitedMatchProductsResponse = mUnlimitedMatchProductsResponse;
        this.currentUserId = currentUserId;
    }

    /**
     * No-arg constructor used to create an empty instance whose fields are then filled by
     * reflection or by setters.
     */
    public AllProductsResponse() {
    }
}
