/*
 * Hides the keyboard when the input area is clicked; if enabled is null or false, a click within
 * intervalMillis of the previous accepted one is ignored.
 */
package com.apkfuns.publicroomlibrary.room

import android.view.View
import com.apkfuns.publicroomlibrary.R

/**
 * EditTextClickListener - 输入区域的防重复点击监听
 */
class EditTextClickListener(
    private val enabled: Boolean?,
    private val targetView: View,
    private val intervalMillis: Int,
    private val activity: PublicRoomActivity
) : View.OnClickListener {

    override fun onClick(view: View?) {
        if (enabled != true) {
            // A missing tag, or one that is not a Long, reads as 0, so the first click is measured
            // against epoch 0.
            val lastTime = targetView.getTag(R.id.c) as? Long ?: 0L
            val now = System.currentTimeMillis()
            if (Math.abs(now - lastTime) <= intervalMillis) {
                return
            } else {
                // Only accepted clicks move the timestamp, so the window runs from the last click
                // that passed, not from the latest tap.
                targetView.setTag(R.id.c, now)
            }
        }
        activity.hideKeyboard()
    }
}
