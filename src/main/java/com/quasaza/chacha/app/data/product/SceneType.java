/*
 * Gson maps the JSON strings 1 and black_friday to these two constants.
 */
package com.quasaza.chacha.app.data.product;

import com.google.gson.annotations.SerializedName;

public enum SceneType {
    @SerializedName("1")
    rvc2Pc,
    @SerializedName("black_friday")
    BlackFriday,
}
