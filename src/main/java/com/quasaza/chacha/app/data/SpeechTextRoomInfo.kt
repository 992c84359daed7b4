/*
 * Gson model of a status code, a task id and a builder token, using camelCase keys.
 */
package com.quasaza.chacha.app.data

import com.google.gson.annotations.SerializedName

class SpeechTextRoomInfo {
    @SerializedName("status")
    var status: Int = 0

    @SerializedName("taskId")
    var taskId: String = ""

    @SerializedName("builderToken")
    var builderToken: String = ""
}
