/*
 * Parses the money_list array straight into OtherMoney objects. getList returns that parsed list
 * itself, with no conversion step.
 */
package com.quasaza.chacha.app.data.response;

import com.quasaza.chacha.app.data.OtherMoney;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 其他人价格返回体
 */
public class GetOthersMoneyResponse extends BaseResponse {
    @SerializedName("money_list")
    private List<OtherMoney> mList;

    public List<OtherMoney> getList() {
        return mList;
    }
}
