package com.quasaza.chacha.app.util

import android.content.Context
import org.slf4j.LoggerFactory

/**
 * Start-up and user tagging for the app-performance monitor. The monitor's agent is not part of
 * this build: start marks monitoring as started and setUserId keeps the uid reports are tagged
 * with, both only logged.
 */
object TingyunUtils {
    private val logger = LoggerFactory.getLogger(TingyunUtils::class.java)

    @Volatile
    var isStarted: Boolean = false
        private set

    @Volatile
    var userId: Long = 0
        private set

    fun start(context: Context) {
        if (isStarted) {
            return
        }
        isStarted = true
        logger.debug("performance monitor started for {}", context.packageName)
    }

    fun setUserId(uid: Long) {
        userId = uid
        logger.debug("performance monitor user {}", uid)
    }
}
