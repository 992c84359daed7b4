/*
 * Request body that uploads the user's contact entries as a string list under "friend_list",
 * alongside the inherited BaseRequest fields.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UploadContactRequest extends BaseRequest {
    @SerializedName(value = "friend_list")
    private List<String> contactList;

    public void setContactList(List<String> contactList) {
        this.contactList = contactList;
    }
}
