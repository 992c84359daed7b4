/*
 * Wraps a list of InviteSms entries, sent as the JSON array user_list. The list is held by
 * reference, so changes made after setList still reach the serialized body.
 */
package com.quasaza.chacha.app.data.request;

import com.quasaza.chacha.app.data.InviteSms;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteSmsRequest extends BaseRequest {

    @SerializedName("user_list")
    private List<InviteSms> mList;


    public List<InviteSms> getList() {
        return mList;
    }

    public void setList(List<InviteSms> mList) {
        this.mList = mList;
    }

    @Override
    public String toString() {
        // The text depends on the list's toString and on each entry's toString.
        return "InviteSmsRequest{" +
                "mList=" + mList +
                '}';
    }
}
