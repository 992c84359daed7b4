/*
 * Response holding the RongCloud connection token, which Gson reads from the rongyun_token key
 * alongside the BaseResponse fields.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * 获取融云Token接口结果
 */
public class GetRongYunTokenResponse extends BaseResponse {

    /**
     * 融云连接Token
     */
    @SerializedName("rongyun_token")
    private String rongyunToken;

    public String getRongyunToken() {
        return rongyunToken;
    }

}
