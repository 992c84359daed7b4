/*
 * Process-wide hub that every activity's KeyboardObserver reports to. It turns raw heights into
 * opened, closed and height-changed events for app callbacks. register installs the lifecycle hook
 * once.
 */
package com.quasaza.chacha.app.util.keyboard

import android.app.Application
import java.util.LinkedList

object SoftKeyboardGlobal : KeyboardObserver.Callback {
    private var registered = false
    private var debugMode = false
    private val callbacks by lazy { LinkedList<SoftKeyboardCallback>() }
    private var lastHeight: Int = 0

    interface SoftKeyboardCallback {
        fun onOpened(openHeight: Int)
        fun onClose()
        fun onHeightChanged(height: Int)
    }

    fun addCallback(callback: SoftKeyboardCallback) {
        if (callbacks.contains(callback)) {
            return
        }
        callbacks.add(callback)
    }

    fun removeCallback(callback: SoftKeyboardCallback) {
        callbacks.remove(callback)
    }

    /**
     * debugMode changes on every call, but only observers created afterwards read it. The manager
     * itself is registered once.
     */
    fun register(app: Application, debug: Boolean) {
        debugMode = debug
        if (registered) return
        app.registerActivityLifecycleCallbacks(ObserverManager())
        registered = true
    }

    fun isDebug(): Boolean {
        return debugMode
    }

    /**
     * Every height goes to onHeightChanged. For example, 0 to 800 also fires onOpened, 800 to 600
     * fires only the change, and 600 to 0 also fires onClose. lastHeight is shared by all
     * activities.
     */
    override fun onKeyboardHeight(height: Int) {
        val list = ArrayList(callbacks)
        list.forEach {
            it.onHeightChanged(height)
        }
        if (lastHeight == 0 && height > 0) {
            list.forEach {
                it.onOpened(height)
            }
        } else if (lastHeight > 0 && height == 0) {
            list.forEach {
                it.onClose()
            }
        }
        list.clear()
        lastHeight = height
    }
}
