/*
 * Wraps a list of users parsed as GetOldOtherUserV3Response entries and maps them to UserInfo
 * objects.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class GetOtherInformationResponse extends BaseResponse {

    @SerializedName("users")
    private List<GetOldOtherUserV3Response> mGetOldOtherUserV3ResponseList;

    public List<GetOldOtherUserV3Response> getGetOldOtherUserV3ResponseList() {
        return mGetOldOtherUserV3ResponseList;
    }

    /**
     * Returns null, not an empty list, when "users" is absent; otherwise it returns one UserInfo
     * per entry in the same order, and a null entry would throw when getUserInfo is called on it.
     */
    public List<UserInfo> getUserInfoList() {
        if (mGetOldOtherUserV3ResponseList == null) {
            return null;
        }

        List<UserInfo> userInfoList = new ArrayList<>(mGetOldOtherUserV3ResponseList.size());
        for (GetOldOtherUserV3Response userV3Response : mGetOldOtherUserV3ResponseList) {
            userInfoList.add(userV3Response.getUserInfo());
        }
        return userInfoList;
    }
}
