/*
 * Login request with a selected id and a password, built without extending BaseRequest.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class RetrieveLoginRequest {
    @SerializedName("selected_id")
    private long uid;
    @SerializedName("password")
    private String passWord;

    public void setPassWord(String passWord) {
        this.passWord = passWord;
    }

    public void setUid( long uid ) {
        this.uid = uid;
    }

    /**
     * Prints the uid but a fixed *** in place of the password, so logging this object through
     * toString does not show the password.
     */
    @Override
    public String toString() {
        return ("RetrieveLoginRequest{" + "uid=" + uid + ", passWord='" + "***" + '\'' + '}');
    }
}
