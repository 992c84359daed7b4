/*
 * Gives top-level helpers an Application without a passed Context, holding it in one lazily filled
 * field.
 */
package com.quasaza.chacha.app.exts

import android.annotation.SuppressLint
import android.app.Application

object AppGlobals {
    private var application: Application? = null

    // Resolves the current Application through ActivityThread reflection and caches it.
    @SuppressLint("DiscouragedPrivateApi", "PrivateApi")
    fun getApplication(): Application {
        if (application == null) {
            val atClass = Class.forName("android.app.ActivityThread")
            // The non-null cast throws if no Application exists yet, so the field is never left
            // null on return.
            application = atClass.getDeclaredMethod("currentApplication").invoke(null) as Application
        }
        return application!!
    }
}
