/*
 * Hides the soft keyboard for the window that holds a given view, using the application stored in
 * PublicRoomConfig.
 */
package com.apkfuns.publicroomlibrary.util

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import com.apkfuns.publicroomlibrary.PublicRoomConfig

object KeyboardUtils {
    fun hideKeyboard(view: View) {
        try {
            (PublicRoomConfig.application!!.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                ?: throw NullPointerException("InputMethodManager is null")).hideSoftInputFromWindow(
                view.windowToken, 0
            )
        } catch (e: Exception) {
            // A missing application or manager is printed and swallowed rather than reaching the
            // caller.
            e.printStackTrace()
        }
    }
}
