package com.quasaza.chacha.app.data;

import com.google.gson.annotations.SerializedName;

/**
 * A profile label a card filter offers (FilterInfo) and a stored user carries (UserDao): its id
 * and the name shown. A card filter sends the ids of the labels chosen.
 */
public class LabelInfo {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }
}
