/*
 * Holds a recommendation list response decoded by Gson, and also serves as the entity that
 * RecListRespDao stores, one row per current user. The Gson names map list, refresh_price,
 * refresh_times, refresh_next and money onto fields. The DAO persists only the refresh price,
 * refresh times, id and current user id, so ids, nextTime and money read back from the database
 * stay null or zero.
 */
package com.quasaza.chacha.app.mvp.recommand.forgirl.data;

import androidx.annotation.Nullable;

import com.quasaza.chacha.app.data.WallRefreshPrice;
import com.quasaza.chacha.app.data.WallRefreshTimes;
import com.quasaza.chacha.app.data.response.BaseResponse;
import com.google.gson.annotations.SerializedName;

public class RecListResp extends BaseResponse {
    /**
     * Row key for the DAO; null until an insert, when the DAO writes the generated row id back
     * through setId.
     */
    private Long id;
    @SerializedName("list")
    @Nullable
    Long[] ids;

    @SerializedName("refresh_price")
    WallRefreshPrice refreshPrice;

    @SerializedName("refresh_times")
    WallRefreshTimes refreshTimes;

    @SerializedName("refresh_next")
    long nextTime;

    @SerializedName("money")
    int money;

    private long currentUserId;

    /**
     * Used by the DAO when reading a row, taking exactly the four stored columns; the other fields
     * keep their defaults.
     */
    public RecListResp(WallRefreshPrice refreshPrice, WallRefreshTimes refreshTimes,
            Long id, long currentUserId) {
        this.refreshPrice = refreshPrice;
        this.refreshTimes = refreshTimes;
        this.id = id;
        this.currentUserId = currentUserId;
    }

    public RecListResp() {
    }

    public long getCurrentUserId() {
        return currentUserId;
    }

    public Long getId() {
        return id;
    }

    public Long[] getIds() {
        return ids;
    }

    public int getMoney() {
        return money;
    }

    public long getNextTime() {
        return nextTime;
    }

    public WallRefreshPrice getRefreshPrice() {
        return refreshPrice;
    }

    public WallRefreshTimes getRefreshTimes() {
        return refreshTimes;
    }

    public void setCurrentUserId(long currentUserId) {
        this.currentUserId = currentUserId;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public void setMoney(int money) {
        this.money = money;
    }

    public void setRefreshPrice(WallRefreshPrice refreshPrice) {
        this.refreshPrice = refreshPrice;
    }

    public void setRefreshTimes(WallRefreshTimes refreshTimes) {
        this.refreshTimes = refreshTimes;
    }
}
