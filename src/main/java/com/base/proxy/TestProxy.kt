package com.base.proxy

import android.content.Context
import android.content.Intent
import android.util.Log

/**
 * Opens a test page of a debug module by name, e.g. "adsTestUI" from the debug test screen.
 * A page is an activity that answers the action "<package>.test.<name>"; a build without it
 * (as this one, like FlipperSdk) only logs that the page is not there.
 */
object TestProxy {

    fun open(context: Context, name: String) {
        val intent = Intent(context.packageName + ".test." + name).setPackage(context.packageName)
        if (intent.resolveActivity(context.packageManager) != null) {
            if (context !is android.app.Activity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            }
            context.startActivity(intent)
        } else {
            Log.w("TestProxy", "no test page: $name")
        }
    }
}
