package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;
import com.quasaza.chacha.app.data.Media;

import java.util.ArrayList;
import java.util.List;

/**
 * A user's secret media: each item's sid and url. A missing list reads as empty.
 */
public class SecretMediaListResponse {
    @SerializedName("list")
    private List<Media> list;

    public List<Media> getList() {
        return list == null ? new ArrayList<>() : list;
    }

    public void setList(List<Media> list) {
        this.list = list;
    }
}
