/*
 * Carries the transaction_token string returned when a purchase transaction is created; it stays
 * null if the key is absent.
 */
package com.quasaza.chacha.app.data.response;

import com.google.gson.annotations.SerializedName;

/**
 * 创建交易编号
 */
public class CreatePurchaseResponse extends BaseResponse {

    /**
     * 创建交易编号接口获取的交易码
     */
    @SerializedName("transaction_token")
    private String transactionToken;

    public String getTransactionToken() {
        return transactionToken;
    }
}
