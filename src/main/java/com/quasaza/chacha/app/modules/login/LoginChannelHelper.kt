/*
 * Forwards login calls to an optional login implementation that is found by class name at runtime,
 * so this helper works whether or not that class is present. Each forwarding method loads the
 * class, takes its Kotlin object instance, casts it to LoginChannelImpl and calls the matching
 * method. Any failure along the way is caught, so calls become no-ops when the class is missing.
 * Only loginHms logs its failure.
 */
package com.quasaza.chacha.app.modules.login

import android.app.Activity
import android.content.Intent
import org.slf4j.Logger
import org.slf4j.LoggerFactory

object LoginChannelHelper {

    private val logger: Logger = LoggerFactory.getLogger(LoginChannelHelper::class.java.simpleName)

    /**
     * This only checks that the class can be loaded. It does not check that the class is a Kotlin
     * object or implements LoginChannelImpl, so the forwarding calls can still fail silently when
     * this returns true.
     */
    fun isHmsAvailable(): Boolean {
        return try {
            Class.forName("com.quasaza.chacha.app.modules.hms.login.HmsLoginHelper")
            true
        } catch (e: Exception) {
            false
        }
    }

    fun loginHms(activity: Activity) {
        try {
            val clazz = Class.forName("com.quasaza.chacha.app.modules.hms.login.HmsLoginHelper")
            // objectInstance is null unless the class is declared as a Kotlin object, and casting
            // null to this non-null type throws, which lands in the catch below.
            val impl = clazz.kotlin.objectInstance as LoginChannelImpl
            impl.let {
                logger.debug("loginHms :{}", it)
                it.loginHms(activity)
            }
        } catch (e: Exception) {
            logger.debug("loginHms error:{}", e.toString())
        }
    }

    /**
     * The nullable arguments are passed through unchanged. Exceptions are swallowed without
     * logging.
     */
    fun onActivityResult(requestCode: Int?, resultCode: Int?, data: Intent?) {
        try {
            val clazz = Class.forName("com.quasaza.chacha.app.modules.hms.login.HmsLoginHelper")
            val impl = clazz.kotlin.objectInstance as LoginChannelImpl
            impl.let {
                logger.debug("onActivityResult :{}", it)
                it.handleActivityResult(requestCode, resultCode, data)
            }
        } catch (e: Exception) {
        }
    }


    fun setLoginChannelListener(listener: LoginChannelListener) {
        try {
            val clazz = Class.forName("com.quasaza.chacha.app.modules.hms.login.HmsLoginHelper")
            val impl = clazz.kotlin.objectInstance as LoginChannelImpl
            impl.let {
                logger.debug("setLoginChannelListener :{}", it)
                it.setLoginChannelListener(listener)
            }
        } catch (e: Exception) {
        }
    }

    fun signOut() {
        try {
            val clazz = Class.forName("com.quasaza.chacha.app.modules.hms.login.HmsLoginHelper")
            val impl = clazz.kotlin.objectInstance as LoginChannelImpl
            impl.let {
                logger.debug("signOut :{}", it)
                it.signOut()
            }
        } catch (e: Exception) {
        }
    }

    /**
     * This interface has no members. Its value is only passed through to the loaded
     * implementation.
     */
    interface LoginChannelListener {

    }

}
