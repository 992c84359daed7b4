/*
 * Declares the four operations that the runtime-loaded login object must implement so that
 * LoginChannelHelper can forward its calls to it.
 */
package com.quasaza.chacha.app.modules.login

import android.app.Activity
import android.content.Intent

interface LoginChannelImpl {

    fun loginHms(activity: Activity)

    fun handleActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?)

    fun setLoginChannelListener(listener: LoginChannelHelper.LoginChannelListener)

    fun signOut()
}
