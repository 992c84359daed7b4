/*
 * Gson reads the "users" array into a list of UserInfo, returned as is. The list is null when that
 * key is missing.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.modules.staggeredcard.data.UserInfo;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 服务返回其他用户信息
 */
public class GetOtherUsersToUserInfoResponse extends BaseResponse {

    @SerializedName("users")
    private List<UserInfo> mUserInfoList;

    public List<UserInfo> getUserInfoList() {
        return mUserInfoList;
    }
}
