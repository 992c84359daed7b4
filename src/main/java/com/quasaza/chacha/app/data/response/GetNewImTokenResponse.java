/*
 * Its two token fields have no @SerializedName, so Gson matches them to the JSON keys "mbx_uid"
 * and "tx_token" by field name. The getters return "" for a null field and the setters store ""
 * for a null argument, so neither getter ever returns null.
 */
package com.quasaza.chacha.app.data.response;

public class GetNewImTokenResponse extends BaseResponse {
    private String mbx_uid;

    private String tx_token;

    public String getMbx_uid() {
        return mbx_uid == null ? "" : mbx_uid;
    }

    public String getTx_token() {
        return tx_token == null ? "" : tx_token;
    }

    public void setMbx_uid(String mbx_uid) {
        this.mbx_uid = mbx_uid == null ? "" : mbx_uid;
    }

    public void setTx_token(String tx_token) {
        this.tx_token = tx_token == null ? "" : tx_token;
    }
}
