/*
 * Gson model splitting login channels into a first list and a more list.
 */
package com.quasaza.chacha.app.data.response

import com.google.gson.annotations.SerializedName

data class LoginMethodsNew(
    @SerializedName("first") val first: List<LoginChannel>,
    @SerializedName("more") val more: List<LoginChannel>
)
