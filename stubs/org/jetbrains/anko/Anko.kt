// Stand-in for Anko Commons (org.jetbrains.anko, not served): the two helpers the app uses.
package org.jetbrains.anko

import android.content.Context
import android.os.Handler
import android.os.Looper

/** dp to pixels, rounded as Anko rounds. */
fun Context.dip(value: Int): Int = (value * resources.displayMetrics.density).toInt()

/** Runs f on the main thread: at once when already there, else posted. */
fun Context.runOnUiThread(f: Context.() -> Unit) {
    if (Looper.getMainLooper() == Looper.myLooper()) {
        f()
    } else {
        Handler(Looper.getMainLooper()).post { f() }
    }
}
