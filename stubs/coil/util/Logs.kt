// Stand-in for coil internals (coil, not usable as served: the two coil files in the tree need them in-module): logs a throwable at ERROR when the logger's level lets it through.
package coil.util

import android.util.Log

internal fun Logger.log(tag: String, throwable: Throwable) {
    if (level <= Log.ERROR) {
        log(tag, Log.ERROR, null, throwable)
    }
}
