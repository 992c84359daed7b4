/*
 * Resolves the app cache directory and a "temp" folder inside it, creating that folder if it is
 * absent.
 */
package com.apkfuns.commomlibrary.util

import android.content.Context
import java.io.File

object IOUtil {

    fun getCacheDir(context: Context): File {
        return context.cacheDir
    }

    fun getTempDir(context: Context): File {
        val dir = File(getCacheDir(context), File.separator + "temp")
        if (!dir.exists()) {
            dir.mkdirs()
        }
        return dir
    }
}
