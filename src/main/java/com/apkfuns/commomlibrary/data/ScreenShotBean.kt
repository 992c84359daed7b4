/*
 * Pairs a file with a mutable face count; hasFaces is true only above zero.
 */
package com.apkfuns.commomlibrary.data

import java.io.File

data class ScreenShotBean(
    val file: File,
    var faceCount: Int
) {

    fun hasFaces(): Boolean {
        return faceCount > 0
    }
}
