/*
 * Request body holding a session duration that defaults to 10.
 */
package common.safety.tongdun

import com.google.gson.annotations.SerializedName

data class TestRequest(@SerializedName("session_duration") private val time: Int = 10)
