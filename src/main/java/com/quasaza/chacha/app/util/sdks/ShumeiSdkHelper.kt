package com.quasaza.chacha.app.util.sdks

import android.content.Context
import org.slf4j.LoggerFactory

/**
 * Holds the device id of the device-fingerprint service. That service's SDK is not part of this
 * build, so initSdk only records that the app asked for it and the id stays empty: callers send
 * an empty fingerprint id, as they do before the SDK has answered.
 */
object ShumeiSdkHelper {
    private val logger = LoggerFactory.getLogger(ShumeiSdkHelper::class.java)

    @Volatile
    private var deviceId: String = ""

    @Volatile
    var isInitialized: Boolean = false
        private set

    fun initSdk(context: Context) {
        if (isInitialized) {
            return
        }
        isInitialized = true
        logger.debug("device fingerprint service not present; id stays empty ({})", context.packageName)
    }

    fun getDeviceId(): String = deviceId
}
