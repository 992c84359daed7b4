/*
 * Only sends the image extension, which is fixed at "jpeg" because there is no setter.
 */
package com.quasaza.chacha.app.data.request;

import com.google.gson.annotations.SerializedName;

public class GetPreMatchShootRequest extends BaseRequest {

    @SerializedName("extension")
    private String extension = "jpeg";
}
