/*
 * Read-only Gson model for a titled group of gift-wall items, with the items read from the gifts
 * key.
 */
package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GiftWallGroup {

    @SerializedName("gifts")
    private List<GiftWallGroupItem> mGroupItemList;

    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    public List<GiftWallGroupItem> getGroupItemList() {
        return mGroupItemList;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

}
