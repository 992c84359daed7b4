/*
 * Wraps a user-mode integer and broadcasts it as an event on the default EventBus, so subscribers
 * to this type receive it.
 */
package com.quasaza.chacha.app.data.parameter

import com.google.gson.annotations.SerializedName
import org.greenrobot.eventbus.EventBus

data class UserModeChangeParameter(@SerializedName("user_mode") val userMode: Int) {
    /**
     * True only when userMode is exactly 1; every other value reads as false.
     */
    val isTPMode: Boolean
        get() = userMode == 1

    companion object{
        /**
         * 1:TP
         */
        @JvmStatic
        fun post(userMode:Int){
            EventBus.getDefault().post(UserModeChangeParameter(userMode))
        }
    }
}
