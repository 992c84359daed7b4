package com.quasaza.chacha.app.data.parameter;

import com.google.gson.annotations.SerializedName;

/**
 * holla team gender-verify message: its title, and the id of the verify item whose check status
 * the message shows.
 */
public class HollaTeamGenderVerifyMessageParameter {
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
