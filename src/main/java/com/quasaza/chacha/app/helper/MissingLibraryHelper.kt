/*
 * Holds one process-wide missing-library flag, and a null value reads as false.
 */
package com.quasaza.chacha.app.helper

object MissingLibraryHelper {
    private var missingLibrary: Boolean? = false
    fun isMissingLibrary(): Boolean {
        return missingLibrary ?: false
    }

    fun setMissingLibrary(missingLibrary: Boolean?) {
        MissingLibraryHelper.missingLibrary = missingLibrary
    }
}
