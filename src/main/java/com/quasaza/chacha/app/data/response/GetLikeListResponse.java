/*
 * Parses one page of likes with a total and a next_token. getLikeList converts each item to a
 * LikeBean when it is called.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.mvp.likelist.forboy.LikeBean;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Get like list response
 */
public class GetLikeListResponse {
    @SerializedName("total")
    private Integer total;
    @SerializedName("next_token")
    private String nextToken;
    @SerializedName("list")
    private List<LikeItemResponse> likeList;

    /**
     * Builds a new list on every call through each item's convert, so changes to the result do not
     * touch the parsed data. A missing list gives an empty list, not null.
     */
    public List<LikeBean> getLikeList() {
        List<LikeBean> list = new ArrayList<>();
        if (likeList != null) {
            for (LikeItemResponse response : likeList) {
                list.add(response.convert());
            }
        }
        return list;
    }

    public String getNextToken() {
        return nextToken;
    }

    /**
     * total is boxed, so a missing key reads as null, and that null is reported here as 0.
     */
    public int getTotal() {
        return total == null ? 0 : total;
    }

    @Override
    public String toString() {
        return "GetLikeListResponse{" +
                "total=" + total +
                ", nextToken='" + nextToken + '\'' +
                ", likeList=" + likeList +
                '}';
    }
}
