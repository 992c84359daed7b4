/*
 * Sends read_new_user_source_tips as 1, and with no setter every instance sends 1.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class NewUserSourceCollectionRequest extends BaseRequest {
    @SerializedName("read_new_user_source_tips")
    private int status = 1;
}
