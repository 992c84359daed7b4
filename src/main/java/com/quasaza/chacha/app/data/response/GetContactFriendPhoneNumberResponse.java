/*
 * Response listing hashed contact phone numbers as strings; the getter returns that parsed list
 * itself.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetContactFriendPhoneNumberResponse extends BaseResponse {
    @SerializedName(value = "hashed_phone_numbers")
    List<String> contactPhoneNums;

    public List<String> getContactPhoneNums() {
        return contactPhoneNums;
    }
}
