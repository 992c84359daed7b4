/*
 * Exposes a null interceptor and an init that does nothing, so callers can use both without
 * effect.
 */
package com.base.flipper

import android.app.Application
import okhttp3.Interceptor

object FlipperSdk {
    val interceptor: Interceptor? = null

    fun init(application: Application) {

    }
}
